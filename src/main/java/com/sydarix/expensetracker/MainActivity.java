/*
 * Each bottom-navigation tap builds a new fragment for the chosen item and puts it in the
 * container through show, without a back stack.
 */
package com.sydarix.expensetracker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher: a bottom navigation that shows the Dashboard first and each item's screen in
 * fragment_container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView nav = findViewById(R.id.bottom_nav);
        nav.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.menu_dashboard) show(new DashboardFragment());
            else if (id == R.id.menu_transactions) show(new TransactionsFragment());
            else if (id == R.id.menu_reports) show(new ReportsFragment());
            else if (id == R.id.menu_settings) show(new SettingsFragment());
            else return false;
            // Returning true marks the tapped item as selected; an unknown id returns false and
            // the selection stays where it was.
            return true;
        });

        // After a restart the fragment manager restores the screen that was showing.
        if (savedInstanceState == null) {
            show(new DashboardFragment());
        }
    }

    /**
     * replace drops whatever fragment the container held, and nothing goes on the back stack, so
     * Back does not step through earlier tabs.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
