/*
 * Opens version 1 of "wx_bus.db", running DbManager.createSqls on first creation and the
 * upgradeSqls entries, in version order, on upgrade.
 */
package com.dralavo.android.wxbus.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BusDbHelper extends SQLiteOpenHelper {
	final DbManager manager;

	BusDbHelper(DbManager manager, Context context) {
		super(context, "wx_bus.db", null, 1);
		this.manager = manager;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String[] sqls = DbManager.createSqls;
		for (String sql : sqls) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String[][] upgradeSqls = DbManager.upgradeSqls;
		// Entry i-1 moves the schema from version i to i+1, so an upgrade from 1 to 3 runs entries
		// 0 and 1.
		for (int i = oldVersion; i < newVersion; i++) {
			String[] sqls = upgradeSqls[i - 1];
			for (String sql : sqls) {
				db.execSQL(sql);
			}
		}
	}
}
