/*
 * Opens the SQLite database through SQLiteOpenHelper, which creates the table on first use. A
 * version bump drops and rebuilds the table. Callers write by inserting a row and read every row
 * back in id order. Clearing happens through a delete with no condition, so together these calls
 * keep a single cached answer. Each call opens the database itself, with no transactions.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the server's last configuration answer in one table of Categories rows (id,
 * categories_data). The screens keep it at one row: delete, then add.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade, which discards the cached row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "categoriesManager";
    private static final String TABLE_CATEGORIES = "categories";

    private static final String KEY_ID = "id";
    private static final String KEY_CATEGORIES_DATA = "categories_data";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id the rowid, so SQLite assigns it on each insert.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_CATEGORIES_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and made again empty. Any cached data is lost, and the screens have
        // to fetch it again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
        onCreate(db);
    }

    public void addCategories(Categories categories) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // No id is put, so SQLite gives the new row the next rowid.
        values.put(KEY_CATEGORIES_DATA, categories.getCategories_data());
        db.insert(TABLE_CATEGORIES, null, values);
    }

    /**
     * Every row, oldest first.
     */
    public List<Categories> getAllCategories() {
        List<Categories> categoriesList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The result is sorted by the id column in ascending order.
        Cursor cursor = db.query(TABLE_CATEGORIES, new String[]{KEY_ID, KEY_CATEGORIES_DATA},
                null, null, null, null, KEY_ID);
        // An empty table gives an empty list, never null.
        while (cursor.moveToNext()) {
            // Indexes 0 and 1 follow the column order of the projection: id, then data.
            categoriesList.add(new Categories(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return categoriesList;
    }

    /**
     * Deletes every row.
     */
    public void deleteCategories() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes all rows.
        db.delete(TABLE_CATEGORIES, null, null);
    }
}
