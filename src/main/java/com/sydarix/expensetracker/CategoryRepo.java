/*
 * Reads, adds and removes rows of the category table through DBHelper, using column names from
 * Tables. getAll returns rows in id order, which the forms and lists use to map a position to a
 * category. insert always creates custom rows, and delete leaves default ones in place.
 */
package com.sydarix.expensetracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CategoryRepo {

    private DBHelper dbHelper;

    public CategoryRepo(Context context) {
        dbHelper = new DBHelper(context);
    }

    public List<Category> getAll() {
        List<Category> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Ordering by id keeps rows in insertion order, so newly added categories come last.
        Cursor c = db.query(Tables.TABLE_CATEGORY, null, null, null, null, null, Tables.CAT_ID);
        while (c.moveToNext()) {
            list.add(new Category(
                    c.getInt(c.getColumnIndexOrThrow(Tables.CAT_ID)),
                    c.getString(c.getColumnIndexOrThrow(Tables.CAT_NAME)),
                    c.getInt(c.getColumnIndexOrThrow(Tables.CAT_IS_DEFAULT))));
        }
        // Closed once every row has been copied into Category objects, which outlive the cursor.
        c.close();
        return list;
    }

    /**
     * Adds a custom category. Returns the new row id, or -1 when the name already exists (the
     * name column is UNIQUE).
     */
    public long insert(String name, String type, String color) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(Tables.CAT_NAME, name);
        cv.put(Tables.CAT_TYPE, type);
        cv.put(Tables.CAT_COLOR, color);
        // Always 0, so every category added here can later be deleted.
        cv.put(Tables.CAT_IS_DEFAULT, 0);

        return db.insert(Tables.TABLE_CATEGORY, null, cv);
    }

    /**
     * Refuses a default category and returns false; deletes any other one and returns true.
     */
    public boolean delete(Category c) {
        // The check reads the flag on the passed object, not on the stored row, so it is only as
        // current as the Category read from getAll.
        if (c.getIsDefault() == 1) return false;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(Tables.TABLE_CATEGORY, Tables.CAT_ID + "=?", new String[]{String.valueOf(c.getId())});
        return true;
    }
}
