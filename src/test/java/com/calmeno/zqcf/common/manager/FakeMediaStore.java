// Stands in for the device's media provider (authority "media") in tests: rows for images and
// videos kept in memory, each with a file under the shared storage folder, readable and writable
// through the resolver; an insert tells the observers of its table, as the system's does.
package com.calmeno.zqcf.common.manager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FakeMediaStore extends ContentProvider {
    /**
     * Every inserted row, in insert order; a row's id is its index plus one, and its "table" entry
     * holds the uri it was inserted under.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri table, ContentValues values) {
        // Ids count up from 1 and stay unique because no row is ever removed; for example, the
        // third insert gets id 3.
        long id = rows.size() + 1;
        String folder = values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
        // Without RELATIVE_PATH or DISPLAY_NAME the file goes to the Pictures folder as
        // "<id>.jpg", for example "3.jpg" for id 3.
        String name = values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME) ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : id + ".jpg";
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        try {
            file.getParentFile().mkdirs();
            // createNewFile leaves an existing file as it is, so a repeated folder and name share
            // one file between rows.
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        // DATE_ADDED is kept in seconds and DATE_TAKEN in milliseconds, as the system provider
        // keeps them.
        row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        row.put(MediaStore.MediaColumns.DATE_TAKEN, now);
        row.put("table", table.toString());
        rows.add(row);
        Uri item = ContentUris.withAppendedId(table, id);
        // The change is sent on the item uri; observers of the table uri that registered for
        // descendants hear it.
        getContext().getContentResolver().notifyChange(item, null);
        return item;
    }

    /** Rows of a table newest first, or the one row of an item uri. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, its arguments and sortOrder are not read, and the projection must not be
        // null; a column the row lacks comes back null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            // A table uri matches every row inserted under it, while an item uri matches only its
            // own row.
            if (uri.toString().equals(row.getAsString("table")) || uri.equals(itemUri(row))) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = row.get(projection[c]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (ContentValues row : rows) {
            if (uri.equals(itemUri(row))) {
                // The row's file opens in the caller's mode string as parseMode reads it, so "w"
                // writes to that file.
                return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    private static Uri itemUri(ContentValues row) {
        // Rebuilds the item uri from the stored table string and id, giving the same uri that
        // insert returned.
        return ContentUris.withAppendedId(Uri.parse(row.getAsString("table")), row.getAsLong(MediaStore.MediaColumns._ID));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted or changed, which keeps ids unique and the row list in insert order.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
