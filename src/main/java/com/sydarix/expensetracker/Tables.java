/*
 * Holds the database file name, the schema version, and the table and column names that DBHelper
 * builds its SQL from.
 */
package com.sydarix.expensetracker;

public class Tables {

    public static final String DB_NAME = "expense_tracker.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases with their old
     * version; 2 matches the is_default migration.
     */
    public static final int DB_VERSION = 2;

    // ================= Transaction Table =================
    public static final String TABLE_TRANSACTION = "transactions";

    /**
     * Both tables use "id" and "type" as column names, so queries that join them must qualify
     * those columns by table.
     */
    public static final String TX_ID = "id";
    public static final String TX_AMOUNT = "amount";
    public static final String TX_TYPE = "type";            // INCOME / EXPENSE
    public static final String TX_CATEGORY_ID = "category_id";
    public static final String TX_NOTE = "note";
    public static final String TX_DATE = "date";             // timestamp (long)
    public static final String TX_CREATED_AT = "created_at"; // timestamp (long)

    // ================= Category Table =================
    public static final String TABLE_CATEGORY = "categories";

    public static final String CAT_ID = "id";
    public static final String CAT_NAME = "name";
    public static final String CAT_TYPE = "type";     // INCOME / EXPENSE
    public static final String CAT_COLOR = "color";
    public static final String CAT_IS_DEFAULT = "is_default";
}
