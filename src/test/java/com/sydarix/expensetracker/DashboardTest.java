/*
 * Fills the database through TransactionRepo with rows placed at chosen instants around month
 * boundaries. It then starts MainActivity and reads the Dashboard's totals, balance color and pie
 * slices, and the Reports bar chart. Dates come from firstOfMonth, so each row falls on a known
 * day and month whatever day the test runs.
 */
package com.sydarix.expensetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final TransactionRepo repo = new TransactionRepo(RuntimeEnvironment.getApplication());

    /**
     * Leaves note null and createdAt 0; only amount, type, category and date matter to the totals.
     */
    private void put(double amount, String type, int categoryId, long date) {
        TransactionModel t = new TransactionModel();
        t.setAmount(amount);
        t.setType(type);
        t.setCategoryId(categoryId);
        t.setDate(date);
        repo.insert(t);
    }

    /** 00:30 on the 1st of the month that lies the given number of months from this one. */
    private static long firstOfMonth(int months) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, months);
        // For example, months -1 gives 00:30 on the 1st of last month. The half hour lets
        // firstOfMonth(1) - 1_800_001 land on 23:59:59.999 of the last day of this month.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 30, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTotalsTodayMonthAndPieOfThisMonth() {
        // In the pie, category 1 is labelled Food and category 2 Transport; category 5 is used
        // only for income.
        long now = System.currentTimeMillis();
        put(1000, "INCOME", 5, now);
        put(300, "EXPENSE", 1, now);
        put(100, "EXPENSE", 2, firstOfMonth(0));
        put(40, "EXPENSE", 2, firstOfMonth(0) + 3_600_000);
        put(50, "EXPENSE", 1, firstOfMonth(-1));
        put(70, "EXPENSE", 1, firstOfMonth(1) - 1_800_001);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("৳ 1000.00", text(activity, R.id.tv_income));
        // Every expense counts toward the total: 300 + 100 + 40 + 50 + 70 = 560, so the balance is
        // 1000 - 560 = 440, shown in green.
        assertEquals("৳ 560.00", text(activity, R.id.tv_expense));
        assertEquals("৳ 440.00", text(activity, R.id.tv_balance));
        assertEquals(Color.parseColor("#2E7D32"), ((TextView) activity.findViewById(R.id.tv_balance)).getCurrentTextColor());
        boolean firstDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1;
        // Today holds the 300. On the 1st, the rows from 00:30 and 01:30 are also today, giving
        // 440.
        assertEquals(firstDay ? "৳ 440.00" : "৳ 300.00", text(activity, R.id.tv_today_expense));
        // This month adds up to 300 + 100 + 40 + 70 = 510; the 50 from last month is left out.
        assertEquals("৳ 510.00", text(activity, R.id.tv_month_expense));

        List<PieEntry> slices = ((PieChart) activity.findViewById(R.id.pieChart)).getData().getDataSet().getEntries();
        assertEquals(2, slices.size());
        assertEquals("Food", slices.get(0).getLabel());
        // The pie covers only this month's expenses: Food 300 + 70 = 370 and Transport 100 + 40 =
        // 140.
        assertEquals(370f, slices.get(0).getValue(), 0);
        assertEquals("Transport", slices.get(1).getLabel());
        assertEquals(140f, slices.get(1).getValue(), 0);
    }

    @Test
    public void reportsOneBarPerMonthOfEachYearAndEmptyPieWithRedBalance() {
        put(80, "EXPENSE", 1, firstOfMonth(-1) + 86_400_000L * 10);
        put(20, "EXPENSE", 2, firstOfMonth(-1) + 86_400_000L * 12);
        put(50, "EXPENSE", 1, firstOfMonth(-2) + 86_400_000L * 10);
        put(100, "INCOME", 5, firstOfMonth(-2) + 86_400_000L * 10);
        put(30, "EXPENSE", 1, firstOfMonth(-13) + 86_400_000L * 10);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Income of 100 minus expenses of 80 + 20 + 50 + 30 = 180 gives -80, shown in red.
        assertEquals("৳ -80.00", text(activity, R.id.tv_balance));
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.tv_balance)).getCurrentTextColor());
        // No expense falls in the current month, so the pie has no data at all.
        assertNull(((PieChart) activity.findViewById(R.id.pieChart)).getData());

        Screens.open(activity, R.id.menu_reports);
        List<Float> bars = new ArrayList<>();
        for (BarEntry e : ((BarChart) activity.findViewById(R.id.barChart)).getData().getDataSet().getEntries()) {
            bars.add(e.getY());
        }
        Collections.sort(bars);
        // Last month gives 80 + 20 = 100, two months back gives 50 and thirteen months back gives
        // 30. The last shares its month number with last month but keeps its own bar, and the
        // income row adds no bar. The values are sorted because bar order is not checked.
        assertEquals(List.of(30f, 50f, 100f), bars);
    }
}
