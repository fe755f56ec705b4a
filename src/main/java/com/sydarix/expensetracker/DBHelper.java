/*
 * Creates and migrates the SQLite database that holds categories and transactions, taking every
 * table and column name from Tables. onCreate builds both tables and seeds five starting
 * categories. onUpgrade brings a version 1 database up to date by adding the is_default column.
 */
package com.sydarix.expensetracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(@Nullable Context context) {
        // The version comes from Tables.DB_VERSION, and onUpgrade runs only when that value exceeds
        // the stored one.
        super(context, Tables.DB_NAME, null, Tables.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Names are UNIQUE, so SQLite rejects a second category with an existing name. is_default
        // is an integer flag that the category list treats as default only when it equals 1.
        String CREATE_CATEGORY=
                "CREATE TABLE " + Tables.TABLE_CATEGORY + " (" +
                        Tables.CAT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        Tables.CAT_NAME + " TEXT UNIQUE, " + // category Unique
                        Tables.CAT_TYPE + " TEXT, " +
                        Tables.CAT_COLOR + " TEXT, " +
                        Tables.CAT_IS_DEFAULT + " INTEGER " +
                        ")";

        // category_id holds a category id, but no foreign key is declared, so SQLite does not
        // check that the category exists. date and created_at are INTEGER millisecond values,
        // which the dashboard queries by millisecond ranges.
        String CREATE_TRANSACTION=
                "CREATE TABLE " + Tables.TABLE_TRANSACTION + " (" +
                        Tables.TX_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        Tables.TX_AMOUNT + " REAL, " +
                        Tables.TX_TYPE + " TEXT, " +          // INCOME / EXPENSE
                        Tables.TX_CATEGORY_ID + " INTEGER, " +
                        Tables.TX_NOTE + " TEXT, " +
                        Tables.TX_DATE + " INTEGER, " +
                        Tables.TX_CREATED_AT + " INTEGER " +
                        ")";

        db.execSQL(CREATE_CATEGORY);
        db.execSQL(CREATE_TRANSACTION);
        // Seeding runs inside onCreate, so these rows are inserted only when the database is first
        // created, never on upgrade.
        insertDefaultCategories(db);
    }
    private void insertDefaultCategories(SQLiteDatabase db){

        // VALUES are positional and must follow the column order of CREATE_CATEGORY: id (null lets
        // AUTOINCREMENT assign it), name, type, color, is_default.
        db.execSQL("INSERT INTO " + Tables.TABLE_CATEGORY + " VALUES (null,'Food','EXPENSE','#FF7043',1)");
        db.execSQL("INSERT INTO " + Tables.TABLE_CATEGORY + " VALUES (null,'Transport','EXPENSE','#29B6F6',1)");
        db.execSQL("INSERT INTO " + Tables.TABLE_CATEGORY + " VALUES (null,'Rent','EXPENSE','#AB47BC',1)");
        db.execSQL("INSERT INTO " + Tables.TABLE_CATEGORY + " VALUES (null,'Shopping','EXPENSE','#EC407A',1)");
        db.execSQL("INSERT INTO " + Tables.TABLE_CATEGORY + " VALUES (null,'Salary','INCOME','#66BB6A',1)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // A version 1 database gains is_default with default 0, and then every row already present
        // is set to 1. As a result, every category that existed before the upgrade counts as
        // default.
        if (oldVersion < 2) {
           // Add default column
            db.execSQL("ALTER TABLE " + Tables.TABLE_CATEGORY + " ADD COLUMN is_default INTEGER DEFAULT 0");
            // Mark previous categories as default
            db.execSQL("UPDATE " + Tables.TABLE_CATEGORY + " SET is_default = 1");

        }

    }
}
