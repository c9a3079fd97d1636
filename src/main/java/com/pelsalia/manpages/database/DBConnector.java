package com.pelsalia.manpages.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's man page database, one connection for the whole app. It is made the first time from
 * the SQL statements in the assets, one statement ending a line with ";".
 */
public class DBConnector {

    private static final String DB_NAME = "manpages.db";
    private static final String DB_SQL = "manpages.sql";
    private static DBConnector instance;

    private final Context context;
    private SQLiteDatabase database;

    private DBConnector(Context context) {
        this.context = context;
    }

    public static synchronized DBConnector getDBAdapterInstance(Context context) {
        if (instance == null) {
            instance = new DBConnector(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Makes the database unless it is there already; an IOException when the SQL can't be read.
     */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        String sql = readAsset();
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            for (String statement : sql.split(";\r?\n")) {
                if (statement.trim().length() > 0) {
                    db.execSQL(statement);
                }
            }
        } finally {
            db.close();
        }
    }

    private String readAsset() throws IOException {
        InputStream input = context.getAssets().open(DB_SQL);
        try {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            return text.toString("UTF-8");
        } finally {
            input.close();
        }
    }

    public void openDataBase() {
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Each row of the result as a map of the given columns to their text.
     */
    public ArrayList<HashMap<String, String>> executeQuery(String sql, ArrayList<String> columns) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (String column : columns) {
                    row.put(column, cursor.getString(cursor.getColumnIndexOrThrow(column)));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * The number of rows changed, or -1 when the update fails.
     */
    public long updateRecordsInDB(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return database.update(table, values, whereClause, whereArgs);
        } catch (SQLException e) {
            return -1;
        }
    }

    /**
     * The column of the first row "SELECT column FROM from" gives, as an int; 0 when there is none.
     */
    public int SelectSingleColumn(String column, String from) {
        Cursor cursor = database.rawQuery("SELECT " + column + " FROM " + from, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
