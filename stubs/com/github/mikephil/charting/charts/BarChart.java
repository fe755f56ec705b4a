// Stand-in for MPAndroidChart's BarChart, which no registry here serves: one bar per entry, in x
// order, each as high as its value against the largest one.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Unlike MPAndroidChart's BarChart, this stub draws no axes, grid or legend box: each bar sits in
 * a slot of width over entry count, placed by its x value, with the label below.
 */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        float density = getResources().getDisplayMetrics().density;
        float legend = 20 * density;
        float max = 0;
        for (BarEntry e : entries) max = Math.max(max, e.getY());
        float slot = getWidth() / (float) Math.max(entries.size(), 1);
        float bottom = getHeight() - legend;
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float left = e.getX() * slot;
            float top = max > 0 ? bottom - bottom * e.getY() / max : bottom;
            paint.setColor(set.getColor(i));
            canvas.drawRect(left + slot * 0.1f, top, left + slot * 0.9f, bottom, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * density);
        canvas.drawText(set.getLabel(), getWidth() / 2f, getHeight() - legend / 4, paint);
    }
}
