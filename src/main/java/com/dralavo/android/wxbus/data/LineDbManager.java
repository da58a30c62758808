/*
 * Works like DbManager for a separate line database opened through LineDbHelper. A single instance
 * is created lazily, and its readable database serves the raw SQL queries made by LineQuery.
 */
package com.dralavo.android.wxbus.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LineDbManager {
	public LineDbHelper helper;
	private Context context;
	private static LineDbManager instance;
	SQLiteDatabase database;

	public LineDbManager(Context context) {
		this.context = context;
	}

	public static LineDbManager getInstance(Context context) {
		if (instance == null) {
			instance = new LineDbManager(context);
			instance.init();
		}
		return instance;
	}

	public Cursor query(String sql) {
		// The database field is set by init, which getInstance calls before returning.
		synchronized (this) {
			return database.rawQuery(sql, null);
		}
	}

	public void init() {
		if (helper == null) {
			helper = new LineDbHelper(this, context);
			database = helper.getReadableDatabase();
		}
	}
}
