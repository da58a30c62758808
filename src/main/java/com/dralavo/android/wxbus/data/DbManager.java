/*
 * Gives process-wide access to wx_bus.db. getInstance builds a single instance on its first call,
 * keeps that call's context and opens the database through BusDbHelper, which creates the tables.
 * BusRecords sends its inserts, deletes and raw SQL queries through here.
 */
package com.dralavo.android.wxbus.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbManager {
	/**
	 * Stays null until init runs. getInstance calls init, but a directly constructed instance must
	 * call init before any query.
	 */
	SQLiteDatabase database;
	private Context context;
	public BusDbHelper helper;
	private static DbManager instance;
	// 数据库表创建语句
	public static final String[] createSqls = new String[] {
			"CREATE TABLE IF NOT EXISTS bus_like"
					+ "(_id INTEGER PRIMARY KEY, type INTEGER,"
					+ "title TEXT, json TEXT)",
			"CREATE TABLE IF NOT EXISTS bus_history"
					+ "(_id INTEGER PRIMARY KEY, type INTEGER,"
					+ "keywords TEXT)"
			};
	/**
	 * Stays empty while the schema is at version 1.
	 */
	public static final String[][] upgradeSqls = new String[][] {
			};

	public DbManager(Context context) {
		this.context = context;
	}

	public static DbManager getInstance(Context context) {
		if (instance == null) {
			instance = new DbManager(context);
			instance.init();
		}
		return instance;
	}

	private Context getContext() {
		return context;
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return database.delete(table, whereClause, whereArgs);
	}

	public long insert(String table, ContentValues initialValues) {
		return database.insert(table, null, initialValues);
	}

	public Cursor query(String sql) {
		// Raw queries are serialised on this instance; insert and delete are not.
		synchronized (this) {
			return database.rawQuery(sql, null);
		}
	}

	public void init() {
		if (helper == null) {
			helper = new BusDbHelper(this, getContext());
			database = helper.getReadableDatabase();
		}
	}
}
