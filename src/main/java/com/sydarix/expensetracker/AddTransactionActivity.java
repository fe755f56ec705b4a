/*
 * Builds the transaction form, with a type spinner fed from TYPES and a category spinner listing
 * every category from CategoryRepo in id order. In edit mode the fields are filled from the intent
 * extras. Save checks the amount, then maps each spinner position back to a type string and a
 * category id. It then either updates the row named by the id extra, keeping its date, or inserts
 * a new row stamped with the current time, and finishes.
 */
package com.sydarix.expensetracker;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a transaction, or, when started with the "edit" extra from TransactionAdapter, shows that
 * transaction and updates it.
 */
public class AddTransactionActivity extends AppCompatActivity {

    /**
     * Order matters: position 0 is INCOME and 1 is EXPENSE, both when preselecting a type and when
     * turning the chosen position back into a string.
     */
    static final String[] TYPES = {"INCOME", "EXPENSE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transaction);

        EditText etAmount = findViewById(R.id.et_amount);
        EditText etNote = findViewById(R.id.et_note);
        Spinner spType = findViewById(R.id.sp_type);
        Spinner spCategory = findViewById(R.id.sp_category);

        spType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, TYPES));

        // Kept alongside the names, so a spinner position indexes straight into this list to get
        // the category id.
        List<Category> categories = new CategoryRepo(this).getAll();
        List<String> names = new ArrayList<>();
        for (Category c : categories) names.add(c.getName());
        spCategory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));

        boolean edit = getIntent().getBooleanExtra("edit", false);
        if (edit) {
            etAmount.setText(String.valueOf(getIntent().getDoubleExtra("amount", 0)));
            etNote.setText(getIntent().getStringExtra("note"));
            // Any type other than INCOME, including a missing extra, selects EXPENSE.
            spType.setSelection("INCOME".equals(getIntent().getStringExtra("type")) ? 0 : 1);
            // The -1 fallback matches no row id, so without the extra the spinner stays on its
            // first category.
            int categoryId = getIntent().getIntExtra("categoryId", -1);
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId() == categoryId) spCategory.setSelection(i);
            }
        }

        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String amount = etAmount.getText().toString().trim();
            if (amount.isEmpty()) {
                Toast.makeText(this, "Enter an amount", Toast.LENGTH_SHORT).show();
                return;
            }

            TransactionModel t = new TransactionModel();
            t.setAmount(Double.parseDouble(amount));
            t.setType(TYPES[spType.getSelectedItemPosition()]);
            int position = spCategory.getSelectedItemPosition();
            // The position is -1 when the spinner has no categories; categoryId then keeps its
            // default 0.
            if (position >= 0) t.setCategoryId(categories.get(position).getId());
            t.setNote(etNote.getText().toString());

            TransactionRepo repo = new TransactionRepo(this);
            if (edit) {
                // update leaves created_at alone; the date stays the one the row had.
                t.setId(getIntent().getIntExtra("id", 0));
                t.setDate(getIntent().getLongExtra("date", 0));
                repo.update(t);
            } else {
                // One timestamp serves both fields, so a new row's date equals its createdAt.
                long now = System.currentTimeMillis();
                t.setDate(now);
                t.setCreatedAt(now);
                repo.insert(t);
            }
            finish();
        });
    }
}
