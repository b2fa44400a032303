/*
 * Stores beans as JSON rows in a SQLite table keyed by package, with an integer status column used
 * for counting. All instances share one static connection from db(), which reopens the database
 * when it is closed or when its expected path differs from the open one. Subclasses pick the table
 * name and decide what status means when they call save.
 */
package com.selredex.double_assistant.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.selredex.double_assistant.DoubleApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张按包名存放的表，每行一个应用（JSON），各DAO共用
 */
public class BeanTable<T> {
    private static final String DB_NAME = "double.db";
    private static SQLiteDatabase db;
    private final Gson gson = new Gson();
    private final String table;
    private final Class<T> type;

    public BeanTable(String table, Class<T> type) {
        this.table = table;
        this.type = type;
        // The table is created in the constructor, so each DAO can be used right away; IF NOT
        // EXISTS makes repeated construction harmless.
        db().execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (package TEXT PRIMARY KEY, status INTEGER, json TEXT)");
    }

    // 同一进程共用一个连接；应用数据目录变了就重新打开
    private static synchronized SQLiteDatabase db() {
        Context context = DoubleApplication.context;
        if (db == null || !db.isOpen() || !context.getDatabasePath(DB_NAME).getPath().equals(db.getPath())) {
            db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return db;
    }

    private List<T> query(String selection, String... args) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db().query(table, new String[]{"json"}, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            // Each row is decoded with the class given to the constructor.
            list.add(gson.fromJson(cursor.getString(0), type));
        }
        cursor.close();
        return list;
    }

    public T getAppByPackageName(String packageName) {
        List<T> list = query("package = ?", packageName);
        // Returns null when no row has that package; package is the primary key, so at most one
        // row matches.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> getAllApp() {
        return query(null);
    }

    protected void save(String packageName, int status, T bean) {
        ContentValues values = new ContentValues();
        values.put("package", packageName);
        values.put("status", status);
        values.put("json", gson.toJson(bean));
        // replace inserts or overwrites by primary key, so saving the same package twice keeps one
        // row with the latest JSON and status.
        db().replace(table, null, values);
    }

    protected void clear() {
        db().delete(table, null, null);
    }

    public void deleteAppByPackageName(String packageName) {
        db().delete(table, "package = ?", new String[]{packageName});
    }

    public int getAppNumByStatus(int status) {
        // Counts rows in SQL without decoding any JSON; in db_app, status 1 counts entries saved
        // with isDBInstalled true.
        return (int) DatabaseUtils.queryNumEntries(db(), table, "status = ?", new String[]{String.valueOf(status)});
    }
}
