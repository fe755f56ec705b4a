// Stand-in for MPAndroidChart's data sets, which no registry here serves: the entries of one series, its label and colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class DataSet<T> {
    private final List<T> entries;
    private final String label;
    private int[] colors = {Color.GRAY};
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;

    /**
     * Unlike MPAndroidChart's data sets, this stub computes no minimum or maximum of its entries
     * when built.
     */
    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colours repeat when there are more entries than colours. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
