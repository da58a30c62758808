/*
 * Opens NAME at schema version 1 through SQLiteOpenHelper. Both callbacks are empty, so opening
 * never creates or alters tables, and the copied file's contents are used as they are.
 */
package com.dralavo.android.wxbus.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the real-time line database that BusDbCopyThread copies from the asset bus.mp3; its
 * tables come with the copy, so there is nothing to create.
 */
public class LineDbHelper extends SQLiteOpenHelper {
	public static final String NAME = "realtime_bus.db";
	final LineDbManager manager;

	LineDbHelper(LineDbManager manager, Context context) {
		super(context, NAME, null, 1);
		this.manager = manager;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
