/*
 * Creates and versions the local SQLite database, which holds a single notification table with
 * title, body, sent time and tag columns.
 */
package com.calrano.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Keep;

@Keep
public class DatabaseHelper  extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION   = 1;

    public DatabaseHelper(Context context) {
        super(context, "elektrifie.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification(id INTEGER PRIMARY KEY,title TEXT,body TEXT,SentTime TEXT,tag TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade does not migrate stored notifications: the table is dropped and rebuilt
        // empty.
        db.execSQL("DROP TABLE IF EXISTS notification");
        onCreate(db);
    }
}
