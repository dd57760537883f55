// Stand-in for MPAndroidChart's XAxisRenderer (not served): draws the x axis line and its labels below the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLabelPaint.setColor(Color.DKGRAY);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void renderAxisLine(Canvas c) {
        if (c == null || !mXAxis.isEnabled()) return;
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(mXAxis.getAxisLineWidth()));
        // Always drawn along the content bottom whatever getPosition says, where the library draws
        // at the top, the bottom or both.
        float y = mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.getContentRect().right, y, mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (c == null || !mXAxis.isEnabled()) return;
        float[] pts = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) pts[i * 2] = mXAxis.mEntries[i];
        mTrans.pointValuesToPixel(pts);
        // Labels sit 16 dp below the content for every position, and unlike the library none are
        // skipped when out of bounds.
        float y = mViewPortHandler.contentBottom() + Utils.convertDpToPixel(16f);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            c.drawText(mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i], mXAxis), pts[i * 2], y, mAxisLabelPaint);
        }
    }
}
