// Stand-in for MPAndroidChart's BarData, which no registry here serves: the data set a BarChart draws.
package com.github.mikephil.charting.data;

/**
 * Holds exactly one data set, where MPAndroidChart's BarData takes several.
 */
public class BarData {
    private final BarDataSet dataSet;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
