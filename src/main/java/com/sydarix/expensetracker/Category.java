/*
 * Read-only holder for a category row, built by CategoryRepo.getAll and read through getters; its
 * fields are set once in the constructor.
 */
package com.sydarix.expensetracker;

/**
 * One row of the categories table, with the columns that the screens use. isDefault is 1 for a built-in category, 0 for a custom one.
 */
public class Category {
    private int id;
    private String name;
    private int isDefault;

    public Category(int id, String name, int isDefault) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
