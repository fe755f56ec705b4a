/*
 * Reads a category name and type from the form and saves a custom category through CategoryRepo
 * with a fixed color. The form closes only when the insert succeeds; otherwise a toast explains
 * the problem and the form stays open.
 */
package com.sydarix.expensetracker;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds a custom category. An empty name or one that already exists is refused.
 */
public class AddCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);

        EditText etName = findViewById(R.id.et_category_name);
        Spinner spType = findViewById(R.id.sp_type);
        // Offers the same INCOME and EXPENSE list as the transaction form, so position 1 is
        // EXPENSE.
        spType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                AddTransactionActivity.TYPES));

        findViewById(R.id.btn_save_category).setOnClickListener(v -> {
            // Trimming makes a blank entry such as two spaces count as empty.
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(this, "Enter a category name", Toast.LENGTH_SHORT).show();
                return;
            }
            long id = new CategoryRepo(this).insert(name, spType.getSelectedItem().toString(), "#90A4AE");
            if (id == -1) {
                Toast.makeText(this, "Category already exists", Toast.LENGTH_SHORT).show();
                return;
            }
            // Closing only on success keeps the typed name on screen for correction after either
            // toast.
            finish();
        });
    }
}
