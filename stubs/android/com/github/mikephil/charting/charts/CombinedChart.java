// Stand-in for MPAndroidChart's CombinedChart (not served): keeps the bar and line data it is given and the
// axes' settings, draws them plainly (bars on their axis's range, the line with its segment and circle colours,
// the x axis through its renderer with the formatter's labels), selects the value under a tap for the
// listener, and names its plotted values (by their x axis label) in its content description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's chart, which extends its bar-line base class, computes axis ranges from the
 * data and draws grid, y axes, legend, description and value labels, this view draws only bars,
 * line segments, circles and the x axis. It uses the ranges set on the axes, which are zero at
 * both ends unless set.
 */
public class CombinedChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Transformer mLeftAxisTransformer = new Transformer(viewPortHandler);
    public final Transformer mRightAxisTransformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, mLeftAxisTransformer);
    private CombinedData data;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CombinedData getData() {
        return data;
    }

    public void setData(CombinedData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Selects a value (null clears the selection) without telling the listener. */
    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlight;
    }

    /** Asks the parent (a pager) to leave the chart's touches to it. */
    public void disableScroll() {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * This setter and the others down to the double-tap one are ignored, since the stub never
     * drags, scales or zooms, whereas the library switches those gestures and drawing options on
     * or off.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The stand-in neither zooms nor scrolls, so the whole range is always in view. */
    public void fitScreen() {
        invalidate();
    }

    @Override
    public void invalidate() {
        // also reached from View's constructor, before this class's fields are set
        if (xAxis != null) setContentDescription(describe());
        super.invalidate();
    }

    private String describe() {
        if (data == null) return "no data";
        StringBuilder text = new StringBuilder();
        List<DataSet<?>> sets = new ArrayList<>();
        if (data.getBarData() != null) sets.addAll(data.getBarData().getDataSets());
        if (data.getLineData() != null) sets.addAll(data.getLineData().getDataSets());
        for (DataSet<?> set : sets) {
            if (text.length() > 0) text.append("; ");
            text.append(set.getLabel()).append(":");
            for (Entry e : set.getEntries()) {
                String x = xAxis.getValueFormatter().getAxisLabel(e.getX(), xAxis);
                text.append(" ").append(x.isEmpty() ? String.valueOf(e.getX()) : x).append(" ").append(Math.round(e.getY()));
            }
        }
        return text.toString();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float deltaX = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        mLeftAxisTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), deltaX,
                axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum(), axisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), deltaX,
                axisRight.getAxisMaximum() - axisRight.getAxisMinimum(), axisRight.getAxisMinimum());
        xAxis.computeEntries();
        if (data != null && data.getBarData() != null) {
            float half = data.getBarData().getBarWidth() / 2f;
            for (BarDataSet set : data.getBarData().getDataSets()) {
                Transformer t = transformer(set);
                for (int i = 0; i < set.getEntries().size(); i++) {
                    BarEntry e = set.getEntries().get(i);
                    float[] pts = {e.getX() - half, e.getY(), e.getX() + half, 0f};
                    t.pointValuesToPixel(pts);
                    paint.setStyle(Paint.Style.FILL);
                    // isHighlighted matches on x alone, so a bar at that x in every bar set takes
                    // the highlight colour, where the library overlays only the highlighted set's
                    // bar. Line sets get no highlight mark here.
                    paint.setColor(isHighlighted(e) ? set.getHighLightColor() : set.getColor(i));
                    canvas.drawRect(pts[0], pts[1], pts[2], pts[3], paint);
                }
            }
        }
        if (data != null && data.getLineData() != null) {
            for (LineDataSet set : data.getLineData().getDataSets()) {
                Transformer t = transformer(set);
                List<Entry> entries = set.getEntries();
                float[] pts = new float[entries.size() * 2];
                for (int i = 0; i < entries.size(); i++) {
                    pts[i * 2] = entries.get(i).getX();
                    pts[i * 2 + 1] = entries.get(i).getY();
                }
                t.pointValuesToPixel(pts);
                paint.setStrokeWidth(set.getLineWidth());
                for (int i = 0; i + 1 < entries.size(); i++) {
                    paint.setColor(set.getColor(i));
                    canvas.drawLine(pts[i * 2], pts[i * 2 + 1], pts[i * 2 + 2], pts[i * 2 + 3], paint);
                }
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < entries.size(); i++) {
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], set.getCircleRadius(), paint);
                }
            }
        }
        xAxisRenderer.renderAxisLine(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
    }

    private Transformer transformer(DataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    private boolean isHighlighted(Entry e) {
        return highlight != null && highlight.getX() == e.getX();
    }

    /** A tap selects the bar (or else the line point) at the nearest whole x value and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second tap on the selected value keeps it selected, where the library's touch listener
        // clears it. Drags and pinches are consumed without panning or zooming.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float x = Math.round(mLeftAxisTransformer.valueXAt(event.getX()));
        List<DataSet<?>> sets = new ArrayList<>();
        if (data != null && data.getBarData() != null) sets.addAll(data.getBarData().getDataSets());
        if (data != null && data.getLineData() != null) sets.addAll(data.getLineData().getDataSets());
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getEntries()) {
                if (e.getX() == x) {
                    highlightValue(new Highlight(x, e.getY(), s));
                    if (selectionListener != null) selectionListener.onValueSelected(e, highlight);
                    return true;
                }
            }
        }
        highlightValue(null);
        if (selectionListener != null) selectionListener.onNothingSelected();
        return true;
    }
}
