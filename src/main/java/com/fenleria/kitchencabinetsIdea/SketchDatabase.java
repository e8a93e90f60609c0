/*
 * Keeps favorite pictures as rows of one integer column, sketch_position, in a local SQLite table,
 * with helpers to read every row, look up one position, and insert or delete rows in whatever
 * table the caller names.
 */
package com.fenleria.kitchencabinetsIdea;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SketchDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "sketch.db";
    private static final int DATABASE_VERSION = 1;

    public SketchDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite_sketch_master (sketch_position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getAllFavourites() {
        // The cursor comes back already on its first row, so callers read before calling
        // moveToNext; closing it is up to them.
        Cursor cursor = getReadableDatabase().query("favorite_sketch_master", null, null, null, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getFavouriteSketch(int position) {
        // The table has no key, so the count is the number of times the position was stored.
        return getReadableDatabase().query("favorite_sketch_master", null, "sketch_position = ?",
                new String[]{String.valueOf(position)}, null, null, null);
    }

    public void insertData(String table, ContentValues values) {
        getWritableDatabase().insert(table, null, values);
    }

    public void deleteRowData(String table, String selection, String[] selectionArgs) {
        getWritableDatabase().delete(table, selection, selectionArgs);
    }
}
