// Stand-in for MPAndroidChart's ViewPortHandler (not served): the chart's size and the content area within its offsets.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Keeps no touch matrix, so there is no zoom or pan here, unlike MPAndroidChart's ViewPortHandler,
 * which also scales and translates the content.
 */
public class ViewPortHandler {
    private final RectF content = new RectF();
    private float width;
    private float height;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    public void setChartDimens(float width, float height) {
        this.width = width;
        this.height = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        content.set(left, top, width - right, height - bottom);
    }

    public RectF getContentRect() {
        return content;
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentBottom() {
        return content.bottom;
    }

    public float contentWidth() {
        return content.width();
    }

    public float contentHeight() {
        return content.height();
    }

    public boolean isInBoundsX(float x) {
        return x >= content.left - 1f && x <= content.right + 1f;
    }
}
