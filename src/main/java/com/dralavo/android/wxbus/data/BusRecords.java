/*
 * Stores search history and favourite routes in the shared DbManager database, building SQL text
 * with concat and quoting user strings through escapeQuotes. History writes check historyExists
 * first, so each type and keyword pair is stored once. Favourites are matched and deleted by their
 * JSON text. The query methods hand back open cursors that the caller must close, while the two
 * existence checks close their own.
 */
package com.dralavo.android.wxbus.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Handles local record management
 * [公交查询历史]与[收藏路线]相关逻辑处理
 */
public class BusRecords {
	DbManager dbManager;

	public BusRecords(Context context) {
		dbManager = DbManager.getInstance(context);
	}

	/**
	 * Storing search history
	 *
	 * @param type
	 *            搜索关键字类型
	 * @param keywords
	 *            搜索关键字
	 * @return 新记录的行号，已存在时为 -1
	 */
	public long addHistory(int type, String keywords) {
		long rowId;
		// Returns -1 without inserting when the same type and keywords already exist;
		// SQLiteDatabase.insert also returns -1 on error.
		if (historyExists(type, keywords)) {
			rowId = -1;
		} else {
			ContentValues values = new ContentValues();
			values.put("type", type);
			values.put("keywords", keywords);
			rowId = dbManager.insert("bus_history", values);
		}
		return rowId;
	}

	/**
	 * There is no duplicate check here, so saving the same JSON twice adds two rows.
	 */
	public long addLike(int type, String title, String json) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("title", title);
		values.put("json", json);
		return dbManager.insert("bus_like", values);
	}

	public Cursor queryLikes(int type) {
		String sql = "select * from bus_like";
		// A type of -1 selects every type. Results come newest first because _id grows with each
		// insert.
		if (type != -1) {
			sql = CommonUtils.concat(sql, " where type=", type);
		}
		sql = CommonUtils.concat(sql, " order by _id DESC");
		return dbManager.query(sql);
	}

	public boolean isLiked(String json) {
		Cursor cursor = null;
		// A failed query is swallowed, so an error reads as not liked.
		try {
			String sql = CommonUtils.concat("select _id from bus_like where json like '",
					escapeQuotes(json), "'");
			cursor = dbManager.query(sql);
			if (cursor != null && cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	public int deleteLike(String json) {
		return dbManager.delete("bus_like",
				CommonUtils.concat("json like '", escapeQuotes(json), "'"), null);
	}

	public Cursor queryHistory(int type) {
		String sql = CommonUtils.concat(
				"select * from bus_history where type=", type, " order by _id desc");
		return dbManager.query(sql);
	}

	public boolean historyExists(int type, String keywords) {
		Cursor cursor = null;
		try {
			String sql = CommonUtils.concat(
					"select _id from bus_history where type= ", type,
					" and keywords like '", escapeQuotes(keywords), "'");
			cursor = dbManager.query(sql);
			if (cursor != null && cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Removes every history row of the given type and returns the number of rows deleted.
	 */
	public int deleteHistory(int type) {
		return dbManager.delete("bus_history",
				CommonUtils.concat("type=", type), null);
	}

	// 转义单引号，避免拼接进 SQL 字符串字面量时出错
	private static String escapeQuotes(String value) {
		// Doubling each quote keeps the value inside one SQL literal; for example, it's becomes
		// it''s.
		return value == null ? null : value.replace("'", "''");
	}
}
