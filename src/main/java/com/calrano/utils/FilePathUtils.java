/*
 * Resolves a picked Uri to a path in up to three steps. getPath returns a file Uri's path directly
 * and rejects other non-content schemes with null. For content Uris it asks queryColumn for the
 * media store DATA column and keeps that path only if the file is readable. Otherwise copyToCache
 * streams the content into the cache directory under the provider's display name. queryColumn
 * serves both of these steps and returns null on any failure.
 */
package com.calrano.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.Keep;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Resolves a picked file's Uri to a readable file path. A file Uri gives its path; a content Uri
 * gives the media store's file path when the provider has one, otherwise the content is copied
 * into the app's cache and that copy's path is returned. Null when nothing can be read.
 */
@Keep
public class FilePathUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Scheme checks ignore case; a Uri without a scheme fails both checks and gives null.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // A DATA path is used only when this app can read the file; otherwise the content is
        // copied, since the path may exist without being accessible.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            // The projection asks for the single column, and only the first row is read.
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex returns -1 when the provider lacks the column, which leaves the
                // result null.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Provider errors are printed and reported as null, which callers treat like an absent
            // column.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            // Without a display name the copy is named picked_ followed by the current time in
            // milliseconds.
            name = "picked_" + System.currentTimeMillis();
        }
        // getName keeps only the last segment of the display name, dropping any directory part; an
        // existing cache file with the same name is truncated and overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, in which case no path is returned.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // The content is copied in 8 KB chunks until read returns -1 at the end of the stream;
            // both streams are closed by the try-with-resources.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any I/O failure, including failure to open the output file, gives null.
            e.printStackTrace();
            return null;
        }
    }
}
