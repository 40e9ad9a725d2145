/*
 * Fake media store that WallpaperTest registers under MediaStore's authority. insert records each
 * _data path and returns its 1-based position as the row id. query looks up the first selection
 * argument among the recorded paths. Rows are never removed, and the other operations do nothing.
 */
package com.daldera.frasesfilosOficas;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The media store as the platform shows it to an app that targets API 28: rows found and inserted by
 * their file path in _data, which Robolectric's own media provider refuses to take.
 */
public class LegacyMediaStore extends ContentProvider {

    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
        // Expects the path as the first selection argument; null or empty selectionArgs would
        // throw.
        int index = paths.indexOf(selectionArgs[0]);
        if (index >= 0) {
            // Ids start at 1 to match insert: the first path, at index 0, has id 1.
            cursor.addRow(new Object[] {index + 1});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString("_data"));
        // Example: the second insert makes the size 2 and returns the given uri with /2 appended.
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
