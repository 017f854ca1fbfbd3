/*
 * Keeps one process-wide DatabaseHelper and runs single statements against its notification table:
 * insert, a newest-first read of every row, a delete by id and a delete of all rows. init must run
 * once before getInstance returns anything, and each method then opens the readable or writable
 * database from that shared helper.
 */
package com.calrano.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;

import com.calrano.model.NotificationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide access to the notification table of DatabaseHelper. getInstance() is null until
 * init(Context) has run.
 */
@Keep
public class DatabaseManager {

    private static DatabaseManager instance;
    private final DatabaseHelper databaseHelper;

    private DatabaseManager(Context context) {
        // Storing the application context means the static instance keeps no reference to the
        // activity or service that called init.
        databaseHelper = new DatabaseHelper(context.getApplicationContext());
    }

    public static synchronized void init(Context context) {
        // Later init calls are ignored, so the first caller's context is the one the helper keeps.
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
    }

    public static synchronized DatabaseManager getInstance() {
        // Null until init has run; callers that skip init get null here.
        return instance;
    }

    /**
     * Stores one notification. An id above 0 is kept (an item put back after a swipe keeps its
     * place); otherwise the table assigns one.
     */
    public void addNotification(NotificationData notification) {
        ContentValues values = new ContentValues();
        // An id of 0 or below is left out of the row, so the table assigns one.
        if (notification.getID() > 0) {
            values.put("id", notification.getID());
        }
        values.put("title", notification.getTitle());
        values.put("body", notification.getBody());
        values.put("SentTime", notification.getSentTime());
        values.put("tag", notification.getTag());
        databaseHelper.getWritableDatabase().insert("notification", null, values);
    }

    /**
     * All stored notifications, newest first.
     */
    public List<NotificationData> getAllNotifications() {
        List<NotificationData> notifications = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Ordering by id descending gives newest first only while ids rise with insertion; a
        // notification put back with its old id lands where it was.
        Cursor cursor = db.query("notification", new String[]{"id", "title", "body", "SentTime", "tag"},
                null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                // The column indexes 0 to 4 follow the order of the projection above.
                notifications.add(new NotificationData(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return notifications;
    }

    public void deleteNotification(NotificationData notification) {
        // Only the id is matched; the argument's other fields play no part in the delete.
        databaseHelper.getWritableDatabase().delete("notification", "id = ?",
                new String[]{String.valueOf(notification.getID())});
    }

    public void removeAll() {
        // A null where clause deletes every row of the table.
        databaseHelper.getWritableDatabase().delete("notification", null, null);
    }
}
