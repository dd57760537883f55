// Stand-in for MPAndroidChart's LineDataSet (not served): a line through its entries, with a circle on each.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private List<Integer> circleColors = new ArrayList<>();
    private float circleRadius = 8f;
    private float circleHoleRadius = 4f;
    /**
     * The library's default line width is 2.5, not 1.
     */
    private float lineWidth = 1f;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public int getCircleColor(int i) {
        return circleColors.isEmpty() ? getColor(i) : circleColors.get(i % circleColors.size());
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Does nothing here, where the library switches its vertical and horizontal highlight lines on
     * or off.
     */
    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
