/*
 * Reads and writes the transactions table, and the categories table for backup and restore,
 * through a DBHelper built from the Context given at construction. Single rows are inserted,
 * updated or deleted by id, while the list and sum queries turn rows into TransactionModel objects
 * or double totals. Two queries return open Cursors that the caller must close. Backup writes both
 * tables into one JSON string with "categories" and "transactions" arrays, and restore replaces
 * both tables from such a string inside one database transaction. Expense and income are told
 * apart by the type strings 'EXPENSE' and 'INCOME', and dates are compared as long values.
 */
package com.sydarix.expensetracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionRepo {

    /**
     * Every method opens the database through this helper on each call, so the repo keeps no
     * Cursor or database handle between calls.
     */
    private DBHelper dbHelper;

    public TransactionRepo(Context context) {
        dbHelper = new DBHelper(context);
    }

    // ---------- INSERT ----------
    public long insert(TransactionModel t) {
        // No id is put, so the database assigns one; SQLiteDatabase.insert returns the new row id,
        // or -1 if the row was rejected.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("amount", t.getAmount());
        cv.put("type", t.getType());
        cv.put("category_id", t.getCategoryId());
        cv.put("note", t.getNote());
        cv.put("date", t.getDate());
        cv.put("created_at", t.getCreatedAt());

        return db.insert("transactions", null, cv);
    }

    /**
     * BETWEEN includes both ends, so a row dated exactly start or end is counted; the query is the
     * same as getMonthExpense and only the range the caller passes differs.
     */
    public double getTodayExpense(long start, long end) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        double total = 0;

        Cursor c = db.rawQuery(
                "SELECT SUM(amount) FROM transactions" +
                        " WHERE type='EXPENSE'" +
                        " AND date BETWEEN ? AND ?",
                new String[]{String.valueOf(start), String.valueOf(end)}
        );

        if (c.moveToFirst()) total = c.getDouble(0);
        c.close();
        return total;
    }

    public double getMonthExpense(long start, long end) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        double total = 0;

        Cursor c = db.rawQuery(
                "SELECT SUM(amount) FROM transactions" +
                        " WHERE type='EXPENSE'" +
                        " AND date BETWEEN ? AND ?",
                new String[]{String.valueOf(start), String.valueOf(end)}
        );

        if (c.moveToFirst()) total = c.getDouble(0);
        c.close();
        return total;
    }

    // ---------- LIST ----------
    public List<TransactionModel> getAll() {
        // When the table is empty, moveToFirst returns false and the empty list is returned.
        List<TransactionModel> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = db.rawQuery(
                "SELECT * FROM transactions" +
                        " ORDER BY date DESC", null
        );

        if (c.moveToFirst()) {
            do {
                TransactionModel t = new TransactionModel();
                // Columns are found by name here, so their order does not matter, unlike in
                // getBackupJson; getColumnIndexOrThrow throws IllegalArgumentException if a column
                // is missing.
                t.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                t.setAmount(c.getDouble(c.getColumnIndexOrThrow("amount")));
                t.setType(c.getString(c.getColumnIndexOrThrow("type")));
                t.setCategoryId(c.getInt(c.getColumnIndexOrThrow("category_id")));
                t.setNote(c.getString(c.getColumnIndexOrThrow("note")));
                t.setDate(c.getLong(c.getColumnIndexOrThrow("date")));
                t.setCreatedAt(c.getLong(c.getColumnIndexOrThrow("created_at")));
                list.add(t);
            } while (c.moveToNext());
        }

        c.close();
        return list;
    }

    // ---------- CATEGORY WISE ----------
    public Cursor getCategoryWiseExpense(long start, long end) {
        // The returned Cursor has the category name at index 0 and the summed amount at index 1,
        // one row per name. The inner join leaves out transactions whose category_id matches no
        // category, and grouping by name merges categories that share a name.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        return db.rawQuery(
                "SELECT c.name, SUM(t.amount) " +
                        "FROM transactions t " +
                        "JOIN categories c " +
                        "ON t.category_id = c.id " +
                        "WHERE t.type='EXPENSE' " +
                        "AND t.date BETWEEN ? AND ? " +
                        "GROUP BY c.name",
                new String[]{String.valueOf(start), String.valueOf(end)}
        );
    }

    // ---------- BACKUP JSON ----------
    public String getBackupJson() {

        // Both cursors are opened before the try and closed after it, and the catch takes every
        // exception, so they are closed even when building the JSON fails.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor catCursor = db.rawQuery(
                "SELECT * FROM categories",
                null
        );

        Cursor txCursor = db.rawQuery(
                "SELECT * FROM transactions",
                null
        );

        JSONObject root = new JSONObject();
        JSONArray catArray = new JSONArray();
        JSONArray txArray = new JSONArray();

        try {

            while (catCursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                // Columns are read by position, so this relies on the categories table column
                // order being id, name, type, color, is_default.
                obj.put("id", catCursor.getInt(0));
                obj.put("name", catCursor.getString(1));
                obj.put("type", catCursor.getString(2));
                obj.put("color", catCursor.getString(3));
                obj.put("is_default", catCursor.getInt(4));
                catArray.put(obj);
            }

            // Transaction columns are read by position 1 to 6, so column 0 is not exported, and
            // restore inserts these rows without an id so they get new ones.
            while (txCursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("amount", txCursor.getDouble(1));
                obj.put("type", txCursor.getString(2));
                obj.put("category_id", txCursor.getInt(3));
                // JSONObject.put with a null value removes the key, so a null note is left out and
                // restore's optString fallback turns it back into null.
                obj.put("note", txCursor.getString(4));
                obj.put("date", txCursor.getLong(5));
                obj.put("created_at", txCursor.getLong(6));
                txArray.put(obj);
            }

            root.put("categories", catArray);
            root.put("transactions", txArray);

        } catch (Exception e) {
            // After a failure, the string is still returned with only the arrays added before it,
            // which may be none.
            e.printStackTrace();
        }

        catCursor.close();
        txCursor.close();

        return root.toString();
    }

    // ---------- RESTORE ----------
    public boolean restoreFromJson(String json) {

        // On any exception the method returns false, and endTransaction without
        // setTransactionSuccessful rolls back, so the old rows remain.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Begun before parsing so the finally block always has a transaction to end
        db.beginTransaction();

        try {

            // Malformed JSON, or a missing "categories" or "transactions" array, throws here,
            // before either table is cleared.
            JSONObject root = new JSONObject(json);

            JSONArray catArray = root.getJSONArray("categories");
            JSONArray txArray = root.getJSONArray("transactions");

            // Transactions are deleted before categories and inserted after them, so at no step
            // does a transaction row point at a category that has been removed.
            db.delete("transactions", null, null);
            db.delete("categories", null, null);

            for (int i = 0; i < catArray.length(); i++) {

                JSONObject obj = catArray.getJSONObject(i);

                ContentValues cv = new ContentValues();
                // Category ids are restored, so the transactions' category_id values still match.
                cv.put("id", obj.getInt("id"));
                cv.put("name", obj.getString("name"));
                cv.put("type", obj.getString("type"));
                cv.put("color", obj.getString("color"));
                // A backup without is_default restores it as 0.
                cv.put("is_default", obj.optInt("is_default"));

                // A rejected row makes insert return -1 instead of throwing, so that row is
                // skipped without making the restore return false.
                db.insert("categories", null, cv);
            }

            for (int i = 0; i < txArray.length(); i++) {

                JSONObject obj = txArray.getJSONObject(i);

                ContentValues cv = new ContentValues();
                cv.put("amount", obj.getDouble("amount"));
                cv.put("type", obj.getString("type"));
                cv.put("category_id", obj.getInt("category_id"));
                cv.put("note", obj.optString("note", null));
                cv.put("date", obj.getLong("date"));
                cv.put("created_at", obj.getLong("created_at"));

                db.insert("transactions", null, cv);
            }

            // This is reached only after every row has been inserted; without this call, the
            // deletes above would also be rolled back.
            db.setTransactionSuccessful();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public Cursor getMonthlyExpense() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Dates are stored in milliseconds, and 'unixepoch' expects seconds, hence the division by
        // 1000; 'localtime' puts each row into the month of the device's time zone, keyed as
        // 'YYYY-MM' text. The caller must close the returned Cursor.
        String sql =
                "SELECT strftime('%Y-%m', date/1000, 'unixepoch', 'localtime') AS month, " +
                        "SUM(amount) " +
                        "FROM transactions " +
                        "WHERE type='EXPENSE' " +
                        "GROUP BY month";

        return db.rawQuery(sql, null);
    }

    public double getTotalIncome() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        double total = 0;

        Cursor c = db.rawQuery(
                "SELECT SUM(amount) FROM transactions" +
                        " WHERE type='INCOME'",
                null
        );

        // SUM over no matching rows yields NULL, so with no income rows the check leaves the total
        // at 0.
        if (c.moveToFirst() && !c.isNull(0)) {
            total = c.getDouble(0);
        }

        c.close();
        return total;
    }


    /**
     * Sums expenses over all dates, with no range, and returns 0 when there are none.
     */
    public double getTotalExpense() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        double total = 0;

        Cursor c = db.rawQuery(
                "SELECT SUM(amount) FROM transactions" +
                        " WHERE type='EXPENSE'",
                null
        );

        if (c.moveToFirst() && !c.isNull(0)) {
            total = c.getDouble(0);
        }

        c.close();
        return total;
    }

    /**
     * Only the row with this id is removed; an id that matches nothing changes nothing.
     */
    public void delete(int id) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete(
                "transactions",
                "id=?",
                new String[]{String.valueOf(id)}
        );
    }

    /**
     * created_at is not put, so an edit keeps the original creation time; the id only selects the
     * row and is not changed.
     */
    public void update(TransactionModel t) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("amount", t.getAmount());
        cv.put("type", t.getType());
        cv.put("category_id", t.getCategoryId());
        cv.put("note", t.getNote());
        cv.put("date", t.getDate());

        db.update(
                "transactions",
                cv,
                "id=?",
                new String[]{String.valueOf(t.getId())}
        );
    }
}
