/*
 * Checks backup and restore through the Settings buttons by comparing a text dump of all
 * categories and transactions before and after. The result of each press is read from the latest
 * toast.
 */
package com.sydarix.expensetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts its own activity and
     * repos.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final CategoryRepo categories = new CategoryRepo(activity);
    private final TransactionRepo transactions = new TransactionRepo(activity);
    /**
     * Built the same way as SettingsFragment's backup path.
     */
    private final File backup = new File(activity.getExternalFilesDir(null), "expense_backup.json");

    private String press(int button) {
        Screens.open(activity, R.id.menu_settings);
        activity.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private void addTransaction(double amount, int categoryId, String note) {
        TransactionModel t = new TransactionModel();
        t.setAmount(amount);
        t.setType("EXPENSE");
        t.setCategoryId(categoryId);
        t.setNote(note);
        t.setDate(System.currentTimeMillis());
        transactions.insert(t);
    }

    /** Categories and transactions as text, ids, default marks and notes included. */
    private String data() {
        StringBuilder s = new StringBuilder();
        for (Category c : categories.getAll()) s.append(c.getId()).append(c.getName()).append(c.getIsDefault()).append(' ');
        for (TransactionModel t : transactions.getAll()) s.append(t.getAmount()).append('@').append(t.getCategoryId()).append(':').append(t.getNote()).append(' ');
        return s.toString();
    }

    @Test
    public void restoreBringsBackTheBackedUpDataWithIdsAndDefaults() {
        // After the five defaults, Gifts gets id 6 and Books id 7. Deleting Gifts leaves Books at
        // index 5 with id 7, so a restore that renumbered rows would change the dump.
        categories.insert("Gifts", "EXPENSE", "#000000");
        categories.insert("Books", "EXPENSE", "#000000");
        categories.delete(categories.getAll().get(5));
        int books = categories.getAll().get(5).getId();
        addTransaction(25, books, null);
        addTransaction(10, 1, "Lunch");
        String before = data();

        assertEquals("Backup saved to " + backup.getAbsolutePath(), press(R.id.btn_backup));
        // Three changes follow the backup, a removed transaction, a new category and a new
        // transaction, and the restore must undo all of them.
        transactions.delete(transactions.getAll().get(0).getId());
        categories.insert("Travel", "EXPENSE", "#000000");
        addTransaction(99, 1, "n");

        assertEquals("Restore complete", press(R.id.btn_restore));
        assertEquals(before, data());
        // Confirms the dump holds the kept id 7, Food's default mark and a null note, so the
        // equality above compares real content.
        assertTrue(before.contains("7Books0 ") && before.contains("1Food1 ") && before.contains("25.0@7:null "));
    }

    @Test
    public void restoreWithoutOrWithBrokenBackupChangesNothing() throws Exception {
        addTransaction(25, 1, "n");
        String before = data();
        assertTrue(press(R.id.btn_restore).startsWith("No backup found"));
        assertEquals(before, data());

        // A JSON object holding only a categories array is not accepted as a backup, and the data
        // stays as it was.
        Files.write(backup.toPath(), "{\"categories\": []}".getBytes());
        assertEquals("Restore failed: not a valid backup", press(R.id.btn_restore));
        assertEquals(before, data());
    }
}
