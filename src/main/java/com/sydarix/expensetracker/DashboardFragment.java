/*
 * Shows income, expense and balance totals, today's and this month's expense, and a pie chart of
 * this month's expense by category, all read from TransactionRepo. Each load method builds
 * local-time day or month boundaries with Calendar and passes them to the repo as epoch
 * millisecond ranges. All values are computed once, in onCreateView, after the views and the repo
 * are set.
 */
package com.sydarix.expensetracker;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Calendar;

public class DashboardFragment extends Fragment {
    TextView tvIncome,tvExpense,tvBalance;
    PieChart pieChart;
    TextView tvToday,tvMonth ;
    TransactionRepo repo;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets light mode for the whole app each time this view is built; changing the default
        // night mode can recreate running activities.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        View v=inflater.inflate(R.layout.fragment_dashboard,container,false);
        tvIncome=v.findViewById(R.id.tv_income);
        tvExpense=v.findViewById(R.id.tv_expense);
        tvBalance=v.findViewById(R.id.tv_balance);
        tvToday = v.findViewById(R.id.tv_today_expense);
        tvMonth = v.findViewById(R.id.tv_month_expense);
         pieChart=v.findViewById(R.id.pieChart);
        // The repo must exist before the three load calls below run.
        repo = new TransactionRepo(requireContext());
        loadSummary ();
        loadTodayAndMonth();
        loadPieChart();
        return v;
    }
    private  void loadSummary(){
       double income=repo.getTotalIncome();
       double expense=repo.getTotalExpense();
       // Balance can be negative: income 500 and expense 750 give -250.00, which is drawn in red,
       // while zero and above are green.
       double balance= income-expense;
       tvIncome.setText("৳ "+format(income));
       tvExpense.setText("৳ "+format(expense));
       tvBalance.setText("৳ "+format(balance));
        if (balance < 0) {
            tvBalance.setTextColor(Color.RED);
        } else {
            tvBalance.setTextColor(Color.parseColor("#2E7D32")); // green
        }

    }
    private void loadTodayAndMonth() {

        Calendar cal = Calendar.getInstance();

        // ---------- TODAY ----------
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // startToday is local midnight of the current day.
        long startToday = cal.getTimeInMillis();

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        // endToday is the last millisecond of today, so the range passed to the repo covers the
        // whole day on both ends.
        long endToday = cal.getTimeInMillis();

        double today = repo.getTodayExpense(startToday, endToday);
        tvToday.setText("৳ " + format(today));

        // ---------- THIS MONTH ----------
        cal.setTimeInMillis(startToday);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        long startMonth = cal.getTimeInMillis();

        // Adding a month on the 1st always lands on the 1st of the next month, whatever the
        // month's length; for example, 1 Dec rolls over to 1 Jan of the next year.
        cal.add(Calendar.MONTH, 1);
        // The end lies one month after the start, less 1 ms, which makes an inclusive range: from
        // 00:00:00.000 on the 1st to the last millisecond before the 1st of next month.
        cal.add(Calendar.MILLISECOND, -1);
        long endMonth = cal.getTimeInMillis();

        double month = repo.getMonthExpense(startMonth, endMonth);
        tvMonth.setText("৳ " + format(month));
    }
    private void loadPieChart() {

        // Unlike loadTodayAndMonth, this starts from the current instant, so all four time fields
        // must be zeroed here.
        Calendar cal = Calendar.getInstance();

        // Start of month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();

        // End of month
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.MILLISECOND, -1);
        long end = cal.getTimeInMillis();

        // Column 0 is read as the slice label and column 1 as the amount.
        Cursor c = repo.getCategoryWiseExpense(start, end);

        ArrayList<PieEntry> entries = new ArrayList<>();

        while (c.moveToNext()) {
            String category = c.getString(0);
            float amount = c.getFloat(1);

            // Sums of zero or below are skipped because they give no slice; if nothing remains,
            // the chart shows the no-data text instead.
            if (amount > 0) {
                entries.add(new PieEntry(amount, category));
            }
        }
        c.close();

        if (entries.isEmpty()) {
            // clear() removes any chart data, and the no-data text is drawn in its place.
            pieChart.clear();
            pieChart.setNoDataText("No expense data");
            return;
        }

        PieDataSet dataSet =
                new PieDataSet(entries, "This Month Expense");

        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        dataSet.setValueTextSize(12f);
        dataSet.setValueTextColor(Color.WHITE);

        PieData data = new PieData(dataSet);
        pieChart.setData(data);

        // Chart UI cleanup
        pieChart.getDescription().setEnabled(false);
        // With percent values, each slice shows its share of the month's total: 300 out of 1200
        // shows 25.
        pieChart.setUsePercentValues(true);

        pieChart.setCenterText("Expense");
        pieChart.setCenterTextSize(14f);
        pieChart.animateY(800);
        pieChart.invalidate();
    }


    /**
     * Two decimals in the default format locale with no grouping, so 1234.5 becomes "1234.50".
     */
    private String format(double value) {
        return String.format("%.2f", value);
    }


}
