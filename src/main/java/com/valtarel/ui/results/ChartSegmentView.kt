/*
 * Defines a chart view that starts with zero viewport offsets, and an x-axis renderer that adds
 * short vertical ticks under the content area. After the base class draws the axis line, the
 * renderer collects the position of each axis entry, or of each centered entry when labels are
 * centered. It converts these positions to pixels with the axis transformer. It then draws a tick
 * downward from the content bottom for every position whose x lies inside the viewport.
 */
package com.valtarel.ui.results

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import results.chart.ChartSegmentViewBase

/**
 * Chart view for a single results segment.
 */
class ChartSegmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : ChartSegmentViewBase(context, attrs, 0) {

    init {
           setViewPortOffsets(0f,0f,0f,0f)
    }
class SegmentAxisRenderer(viewPortHandler:ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(viewPortHandler,xAxis,trans) {
    /**
     * Tick length in pixels, added to the content bottom to find the lower end of each tick.
     */
    var tickLength=10f
        override fun renderAxisLine(c: Canvas?) {
            super.renderAxisLine(c)
            // Two floats per entry, because pointValuesToPixel transforms x,y pairs; the y value
            // is 0 and is ignored afterwards.
            val newArray=FloatArray(mXAxis.mEntryCount*2)
            val shouldOffset= mXAxis.isCenterAxisLabelsEnabled
            var step=0
            var i=0
            while (i<newArray.size){
                if(shouldOffset){
                    newArray[i]=mXAxis.mCenteredEntries[i/2]
                }else{
                    newArray[i]=mXAxis.mEntries[i/2]
                }
                newArray[i+1]=0f
                i+=2
            }
            mTrans.pointValuesToPixel(newArray)
            // The width is set after super has drawn the axis line, so in this pass the 1.4 dp
            // stroke applies to the ticks.
            mAxisLinePaint.strokeWidth= Utils.convertDpToPixel(1.4f)

            // Steps over the pairs and reads only the x pixel of each.
            while (step<newArray.size){
                val x=newArray[step]
                if(mViewPortHandler.isInBoundsX(x)){
                    val y0=mViewPortHandler.contentBottom()
                    val y1=y0+tickLength
                    c?.drawLine(x,y0,x,y1,mAxisLinePaint)
                }
                step+=2

            }
        }

    }
}
