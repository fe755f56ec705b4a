/*
 * Shared test steps. open taps a bottom-navigation item and runs the fragment commit that follows.
 * row and text force a layout of a RecyclerView so its row views can be read.
 */
package com.sydarix.expensetracker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.shadows.ShadowLooper;

/** Steps the tests take through the app's screens as a user would. */
final class Screens {

    /** Taps a bottom-navigation item. */
    static void open(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out on a screen-sized area and returns the view of one row. */
    static View row(RecyclerView list, int row) {
        // Robolectric does not draw, so the list gets an explicit 480 by 2000 measure and layout
        // before it has child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // The children are only the rows that were laid out, so this index works while every row
        // fits within the 2000-pixel height.
        return list.getChildAt(row);
    }

    /** The text of one view in one row of the list. */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }
}
