// Stand-in for MPAndroidChart's DataSet (not served): a labelled list of entries with their colours and axis.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    /**
     * The library's default highlight colour is a light orange, not black.
     */
    private int highLightColor = Color.BLACK;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.BLUE);
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour of entry (or segment) i: the list repeats when it is shorter. */
    public int getColor(int i) {
        // An empty colour list gives black here, where the library's modulo by zero throws.
        return colors.isEmpty() ? Color.BLACK : colors.get(i % colors.size());
    }

    public void setColor(int color, int alpha) {
        colors = new ArrayList<>();
        colors.add(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
