/*
 * Plain mutable holder that carries one transaction between the form, TransactionRepo and the
 * lists; any field left unset keeps its Java default.
 */
package com.sydarix.expensetracker;

/**
 * One row of the transactions table. Type is "INCOME" or "EXPENSE"; date and createdAt are millis.
 */
public class TransactionModel {
    private int id;
    private double amount;
    private String type;
    /**
     * Stays 0 when the form had no category to pick.
     */
    private int categoryId;
    /**
     * May be null; a backup and restore round trip keeps a null note as null.
     */
    private String note;
    private long date;
    /**
     * Set together with date when a row is first created; editing the row leaves the stored value
     * as it was.
     */
    private long createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
