/*
 * Shows every stored transaction, newest first, in a RecyclerView, with an empty-state layout when
 * there are none and a button that opens AddTransactionActivity. The list is reloaded from
 * TransactionRepo in onResume, so rows added or changed on another screen appear on return. A
 * swipe removes the item from the list at once, but its database row is deleted only when the
 * snackbar closes without UNDO. deletedItem and deletedPosition carry the swiped item between the
 * swipe, the undo action and the next reload.
 */
package com.sydarix.expensetracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class TransactionsFragment extends Fragment {

    private RecyclerView recyclerView;
    private FloatingActionButton fab;
    private View emptyLayout;

    private TransactionRepo repo;
    private TransactionAdapter adapter;

    /**
     * The adapter holds this same instance, so it is refilled in place and changed only together
     * with a matching notify call.
     */
    private List<TransactionModel> list = new ArrayList<>();
    /**
     * The last swiped item; it stays set until UNDO clears it, and loadData keeps it out of the
     * list meanwhile.
     */
    private TransactionModel deletedItem;
    private int deletedPosition;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_transactions, container, false);
        // Switches the whole app to light mode each time this view is created.
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
        initViews(view);
        setupRecyclerView();
        setupFab();
        setupSwipeToDelete();

        return view;
    }

    // ---------------- INIT ----------------

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_transactions);
        fab = view.findViewById(R.id.fab_add);
        emptyLayout = view.findViewById(R.id.layout_empty);

        repo = new TransactionRepo(requireContext());
    }

    // ---------------- RECYCLER ----------------

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new TransactionAdapter(list , repo);
        recyclerView.setAdapter(adapter);
    }

    // ---------------- FAB ----------------

    private void setupFab() {
        fab.setOnClickListener(v ->
                startActivity(new Intent(
                        getContext(),
                        AddTransactionActivity.class))
        );
    }

    // ---------------- DATA ----------------

    private void loadData() {
        // Clearing and refilling, rather than assigning a new list, keeps the instance the adapter
        // was given.
        list.clear();
        list.addAll(repo.getAll());
        // A swiped item whose snackbar is still open stays out, as its row is deleted later.
        if (deletedItem != null) list.removeIf(t -> t.getId() == deletedItem.getId());
        adapter.notifyDataSetChanged();
        checkEmptyState();
    }

    /**
     * Exactly one of the empty layout and the RecyclerView is visible, based on the in-memory
     * list.
     */
    private void checkEmptyState() {

        boolean isEmpty = list.isEmpty();

        emptyLayout.setVisibility(
                isEmpty ? View.VISIBLE : View.GONE);

        recyclerView.setVisibility(
                isEmpty ? View.GONE : View.VISIBLE);
    }

    // ---------------- SWIPE DELETE + UNDO ----------------

    private void setupSwipeToDelete() {

        // Drag directions are 0, so onMove is never reached, and a left or right swipe both mean
        // delete.
        ItemTouchHelper.SimpleCallback callback =
                new ItemTouchHelper.SimpleCallback(
                        0,
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

                    @Override
                    public boolean onMove(
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            @NonNull RecyclerView.ViewHolder target) {
                        return false;
                    }

                    @Override
                    public void onSwiped(
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            int direction) {

                        // The position is read before the removal and reused for the list removal,
                        // the notify call and the undo reinsertion.
                        deletedPosition =
                                viewHolder.getAdapterPosition();

                        deletedItem =
                                list.get(deletedPosition);

                        list.remove(deletedPosition);
                        adapter.notifyItemRemoved(deletedPosition);

                        checkEmptyState();
                        showUndoSnackbar();
                    }
                };

        new ItemTouchHelper(callback)
                .attachToRecyclerView(recyclerView);
    }

    // ---------------- SNACKBAR UNDO ----------------

    private void showUndoSnackbar() {

        // Kept per snackbar so a later swipe cannot change which item this one deletes
        final TransactionModel removedItem = deletedItem;

        Snackbar snackbar = Snackbar.make(
                recyclerView,
                "Transaction deleted",
                Snackbar.LENGTH_LONG);

        // UNDO puts deletedItem back at deletedPosition, which are the values from the most recent
        // swipe, and clears deletedItem so the next loadData no longer filters it out.
        snackbar.setAction("UNDO", v -> {
            list.add(deletedPosition, deletedItem);
            adapter.notifyItemInserted(deletedPosition);
            recyclerView.scrollToPosition(deletedPosition);
            checkEmptyState();
            deletedItem = null;
        });

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(
                    Snackbar transientBottomBar,
                    int event) {

                // DISMISS_EVENT_ACTION means UNDO was pressed; a timeout, a swipe-away or
                // replacement by the next snackbar all delete the row, using removedItem.
                if (event != DISMISS_EVENT_ACTION) {
                    repo.delete(removedItem.getId());
                }
            }
        });

        snackbar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreateView, so the adapter
        // and views already exist when loadData runs.
        loadData();
    }
}
