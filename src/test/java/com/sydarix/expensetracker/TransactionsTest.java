/*
 * Exercises the transactions screen end to end. The add button's intent is turned into a real
 * AddTransactionActivity, the form is filled and saved, and the list and TransactionRepo are
 * checked afterwards. Further cases edit a tapped row and swipe rows away, with and without the
 * snackbar's action. Rows list newest first, so the tests space their saves a few milliseconds
 * apart.
 */
package com.sydarix.expensetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    /**
     * One started MainActivity per test, paused and resumed after each save so the list can
     * reload.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    private RecyclerView openTransactions() {
        Screens.open(main.get(), R.id.menu_transactions);
        return main.get().findViewById(R.id.recycler_transactions);
    }

    /** Fills and saves the form that the started intent opens, then returns to the list. */
    private AddTransactionActivity save(Intent intent, String amount, int type, String note) {
        AddTransactionActivity form = Robolectric.buildActivity(AddTransactionActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_amount)).setText(amount);
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(type);
        ((Spinner) form.findViewById(R.id.sp_category)).setSelection(1);
        ((EditText) form.findViewById(R.id.et_note)).setText(note);
        form.findViewById(R.id.btn_save).performClick();
        if (form.isFinishing()) main.pause().resume();
        ShadowLooper.idleMainLooper();
        return form;
    }

    /**
     * Returns the intent the add button tried to start; Robolectric does not launch it.
     */
    private Intent clickFab() {
        main.get().findViewById(R.id.fab_add).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private void addBusThenLunch() throws InterruptedException {
        save(clickFab(), "10", 1, "Bus");
        // The gap gives Lunch a later timestamp, so it sorts first and Bus second.
        Thread.sleep(5);
        save(clickFab(), "20", 1, "Lunch");
    }

    @Test
    public void addRefusesEmptyAmountThenListsNewestFirst() throws InterruptedException {
        RecyclerView list = openTransactions();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_empty).getVisibility());

        AddTransactionActivity refused = save(clickFab(), "", 1, "nothing");
        assertFalse(refused.isFinishing());
        assertEquals("Enter an amount", ShadowToast.getTextOfLatestToast());
        assertTrue(new TransactionRepo(main.get()).getAll().isEmpty());

        save(clickFab(), "1200", 0, "Salary");
        Thread.sleep(5);
        save(clickFab(), "250.5", 1, "");

        assertEquals(View.GONE, main.get().findViewById(R.id.layout_empty).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // An empty note shows the title Transaction, and the expense is row 0 because it was saved
        // last.
        assertEquals("Transaction", Screens.text(list, 0, R.id.tv_title));
        // Expenses show a minus and incomes a plus, both with two decimals, so 250.5 becomes
        // 250.50.
        assertEquals("- ৳ 250.50", Screens.text(list, 0, R.id.tv_amount));
        assertEquals("Salary", Screens.text(list, 1, R.id.tv_title));
        assertEquals("+ ৳ 1200.00", Screens.text(list, 1, R.id.tv_amount));

        TransactionModel expense = new TransactionRepo(main.get()).getAll().get(0);
        assertEquals("EXPENSE", expense.getType());
        assertEquals(new CategoryRepo(main.get()).getAll().get(1).getId(), expense.getCategoryId());
        assertEquals(expense.getDate(), expense.getCreatedAt());
    }

    @Test
    public void editUpdatesTheTappedRowAndKeepsItsTimes() throws InterruptedException {
        RecyclerView list = openTransactions();
        addBusThenLunch();
        TransactionModel before = new TransactionRepo(main.get()).getAll().get(1);

        // Row 1 is Bus, the older entry; tapping it starts the form in edit mode with that row's
        // extras.
        Screens.row(list, 1).performClick();
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        AddTransactionActivity form = Robolectric.buildActivity(AddTransactionActivity.class, edit).setup().get();
        assertEquals("10.0", ((EditText) form.findViewById(R.id.et_amount)).getText().toString());
        assertEquals("Bus", ((EditText) form.findViewById(R.id.et_note)).getText().toString());
        assertEquals(1, ((Spinner) form.findViewById(R.id.sp_type)).getSelectedItemPosition());
        // Saving through the same intent keeps edit mode, so the row is updated to 15, INCOME and
        // Refund.
        save(edit, "15", 0, "Refund");

        List<TransactionModel> all = new TransactionRepo(main.get()).getAll();
        assertEquals(2, all.size());
        TransactionModel after = all.get(1);
        assertEquals(before.getId(), after.getId());
        assertEquals(15.0, after.getAmount(), 0);
        assertEquals("INCOME", after.getType());
        // An edit leaves date and createdAt unchanged, even though amount, type and note all
        // changed.
        assertEquals(before.getDate(), after.getDate());
        assertEquals(before.getCreatedAt(), after.getCreatedAt());
        assertEquals("Refund", Screens.text(list, 1, R.id.tv_title));
        assertEquals("Lunch", all.get(0).getNote());
    }

    private void swipe(RecyclerView list, int row) {
        View item = Screens.row(list, row);
        // The touches run along the vertical middle of the row. The down event is at x 10, and the
        // moves go right in 30-pixel steps from 40 to 460, across most of the 480-pixel width.
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 40; x <= 460; x += 30) {
            // t + x / 10 makes each move later than the one before, from t + 4 to t + 46, and the
            // up event at t + 50 comes last.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x / 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 460, y, 0));
        // Runs a second of queued main-thread work so the swipe completes before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void swipeWithUndoKeepsTheRowAndWithoutDeletesIt() throws InterruptedException {
        RecyclerView list = openTransactions();
        addBusThenLunch();

        // Row 0 is Lunch, and the list drops it at once.
        swipe(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Pressing the snackbar's action brings the row back, and after the snackbar's time runs
        // out both rows are still stored.
        main.get().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, new TransactionRepo(main.get()).getAll().size());

        swipe(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // Without the action, the row leaves the list at once but stays in the table until the
        // snackbar goes away.
        assertEquals(2, new TransactionRepo(main.get()).getAll().size());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        List<TransactionModel> all = new TransactionRepo(main.get()).getAll();
        assertEquals(1, all.size());
        // After five seconds the Bus row is gone from the table, leaving only Lunch.
        assertEquals("Lunch", all.get(0).getNote());
    }
}
