/*
 * Lets tests insert image rows with a file path and read them back through a ContentResolver; all
 * rows sit in one table that lives as long as the provider instance, and every URI maps to it.
 */
package com.mivorio.dev732456.app905836;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Host stand-in for the device's media provider as it serves an app that targets API 28 and so may
 * write the _data column, which Robolectric's FakeMediaProvider (scoped storage only) refuses.
 * Rows live in an in-memory SQLite table.
 */
public class LegacyMediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance begins empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored; projection, selection and order go straight to SQLite, with no
        // grouping.
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, so the first insert yields the given URI with /1
        // appended; a failed insert returns -1, which is appended just the same.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports 0 rows; update below does likewise.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
