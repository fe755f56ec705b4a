/*
 * Shows a bar chart of expense per month and loads a banner ad when the view is created.
 * loadBarChart reads getMonthlyExpense and places each row's column 1 value as a bar at its row
 * index. Bar order therefore follows cursor order, and no month label is attached to the bars.
 */
package com.sydarix.expensetracker;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ReportsFragment extends Fragment {
   BarChart barChart;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        View v=inflater.inflate(R.layout.fragment_reports,container,false);
        barChart=v.findViewById(R.id.barChart);
        // A default ad request is built and loaded each time the view is created.
        AdView adView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadBarChart();
       return v;
    }
    private void loadBarChart(){
        TransactionRepo repo = new TransactionRepo(requireContext());

        Cursor c= repo.getMonthlyExpense();
        ArrayList<BarEntry> entries= new ArrayList<>();
        // i counts rows, so three rows give bars at x 0, 1 and 2; column 0 is never read. An empty
        // cursor gives an empty data set.
        int i=0;
        while (c.moveToNext()){
            entries.add(new BarEntry(i++,c.getFloat(1)));
        }
        // The cursor is closed once every row has been read.
        c.close();

        BarDataSet dataSet = new BarDataSet(entries, "Monthly Expense");
        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        BarData barData = new BarData(dataSet);
         barChart.setData(barData);
         barChart.invalidate();


    }
}
