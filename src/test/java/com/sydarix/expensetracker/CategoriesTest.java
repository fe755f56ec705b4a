/*
 * Drives the category screens as a user would, through Settings, Manage categories, the add form
 * and long presses on rows. It checks both the visible list and the stored rows through
 * CategoryRepo. One case builds a version 1 database by hand to check that the upgrade marks the
 * old rows as default while new rows stay custom.
 */
package com.sydarix.expensetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Set by openCategories, so every test calls that before add.
     */
    private ActivityController<MainActivity> main;

    /** Starts the app and goes Settings, Manage categories. */
    private RecyclerView openCategories() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.open(main.get(), R.id.menu_settings);
        // The click only commits a fragment transaction; idling the main looper runs it so the
        // category list exists.
        main.get().findViewById(R.id.btn_manage_categories).performClick();
        ShadowLooper.idleMainLooper();
        return main.get().findViewById(R.id.recycler_category);
    }

    private AddCategoryActivity add(String name) {
        main.get().findViewById(R.id.fab_add_category).performClick();
        // Robolectric records the started intent instead of opening the form, so the test builds
        // the form from that intent itself.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        AddCategoryActivity form = Robolectric.buildActivity(AddCategoryActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_category_name)).setText(name);
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(1);
        form.findViewById(R.id.btn_save_category).performClick();
        // A finished form means a save. Pausing and resuming the main activity imitates coming
        // back to it, so the category screen can refresh its list.
        if (form.isFinishing()) main.pause().resume();
        ShadowLooper.idleMainLooper();
        return form;
    }

    @Test
    public void addRefusesEmptyAndDuplicateNamesAndListsTheNewOneAsCustom() {
        RecyclerView list = openCategories();
        // A fresh database holds five built-in categories, listed by id with Food first.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Food", Screens.text(list, 0, android.R.id.text1));
        assertEquals("Default", Screens.text(list, 0, android.R.id.text2));

        // Two spaces trim to an empty name, so the form refuses it and stays open.
        assertFalse(add("  ").isFinishing());
        assertEquals("Enter a category name", ShadowToast.getTextOfLatestToast());
        assertFalse(add("Food").isFinishing());
        assertEquals("Category already exists", ShadowToast.getTextOfLatestToast());
        // Still five rows, so neither refused name reached the table.
        assertEquals(5, new CategoryRepo(main.get()).getAll().size());

        assertTrue(add("Gifts").isFinishing());
        assertEquals(6, list.getAdapter().getItemCount());
        // The new row comes last because getAll orders by id, and it shows as Custom because
        // insert stores isDefault 0.
        assertEquals("Gifts", Screens.text(list, 5, android.R.id.text1));
        assertEquals("Custom", Screens.text(list, 5, android.R.id.text2));

        // Back pops the entry that Manage categories added and returns to Settings.
        main.get().getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
    }

    @Test
    public void longPressDeletesCustomButKeepsDefault() {
        RecyclerView list = openCategories();
        add("Gifts");
        add("Books");

        // There are seven rows before the press: five defaults, then Gifts and Books. Deleting
        // Gifts at row 5 leaves six rows, with Books moved up to row 5.
        Screens.row(list, 5).performLongClick();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Books", Screens.text(list, 5, android.R.id.text1));

        // A long press on the built-in Food row is refused with a toast, and both the list and the
        // table stay unchanged.
        Screens.row(list, 0).performLongClick();
        assertEquals("Default category can't be deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(6, new CategoryRepo(main.get()).getAll().size());
        assertEquals("Food", Screens.text(list, 0, android.R.id.text1));
    }

    @Test
    public void versionOneDatabaseIsUpgradedWithOldCategoriesDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(Tables.DB_NAME), null);
        // The version 1 schema has no is-default column, which the upgrade has to supply before
        // getAll can read it.
        old.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, type TEXT, color TEXT)");
        old.execSQL("CREATE TABLE transactions (id INTEGER PRIMARY KEY AUTOINCREMENT, amount REAL, type TEXT,"
                + " category_id INTEGER, note TEXT, date INTEGER, created_at INTEGER)");
        old.execSQL("INSERT INTO categories VALUES (null, 'Food', 'EXPENSE', '#FF7043'), (null, 'Salary', 'INCOME', '#66BB6A')");
        old.setVersion(1);
        old.close();

        RecyclerView list = openCategories();
        // Only the two old rows appear, so the upgrade adds no built-in categories, and both old
        // rows read as Default.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Default", Screens.text(list, 1, android.R.id.text2));
        add("Gifts");
        assertEquals("Custom", Screens.text(list, 2, android.R.id.text2));
        // Food is default after the upgrade, so the long press deletes nothing and three rows
        // remain.
        Screens.row(list, 0).performLongClick();
        assertEquals(3, new CategoryRepo(main.get()).getAll().size());
    }
}
