/*
 * Stores one category record as a numeric id and a single text value, with plain getters and
 * setters and no checks; the two-argument constructor sets both, while the one-argument and empty
 * constructors leave the id at 0.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models;

public class Categories {
    public Categories() {
    }

    //private variables
    int id;
    String categories_data;

    // constructor
    public Categories(int id, String categories_data) {
        this.id = id;
        this.categories_data = categories_data;
    }

    // constructor
    public Categories(String categories_data) {
        this.categories_data = categories_data;
    }

    // getting ID
    public int getID() {
        return this.id;
    }

    // setting id
    public void setID(int id) {
        this.id = id;
    }

    // getting categories data
    public String getCategories_data() {
        return this.categories_data;
    }

    // setting categories data
    public void setCategories_data(String categories_data) {
        this.categories_data = categories_data;
    }
}
