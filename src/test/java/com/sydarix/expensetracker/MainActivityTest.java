/*
 * Taps every bottom-navigation item in turn and checks that the container then holds the matching
 * fragment, ending back on Dashboard.
 */
package com.sydarix.expensetracker;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnDashboardAndEachItemShowsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof DashboardFragment);
        Screens.open(activity, R.id.menu_transactions);
        assertTrue(shown(activity) instanceof TransactionsFragment);
        Screens.open(activity, R.id.menu_reports);
        assertTrue(shown(activity) instanceof ReportsFragment);
        Screens.open(activity, R.id.menu_settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        // Reaching Dashboard again after the other screens shows that a tap replaces the content,
        // not only the first start.
        Screens.open(activity, R.id.menu_dashboard);
        assertTrue(shown(activity) instanceof DashboardFragment);
    }

    private static Fragment shown(MainActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Requires the fragment to be resumed and to have a view, so a screen that was only added
        // but never came up fails.
        assertTrue(f.isResumed() && f.getView() != null);
        return f;
    }
}
