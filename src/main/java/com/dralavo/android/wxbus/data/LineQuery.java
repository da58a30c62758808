/*
 * Builds read-only SQL for bus lines and their stations and runs it through the shared
 * LineDbManager. Both methods return cursors that the caller must close.
 */
package com.dralavo.android.wxbus.data;

import android.content.Context;
import android.database.Cursor;

public class LineQuery {
	LineDbManager lineDb;

	public LineQuery(Context context) {
		lineDb = LineDbManager.getInstance(context);
	}

    public Cursor queryLines(String keywords) {
        // Quotes in the keywords are doubled first, and the keywords then match anywhere in
        // line_name, so "8" also matches "18".
        String sql = CommonUtils.concat("select line_id,line_name from ", "bus_line")
                + CommonUtils.concat(" where line_name like'%", escapeQuotes(keywords), "%' order by _ID");
    	return lineDb.query(sql);
    }

    public Cursor queryStations(String lineId) {
    	// lineId is inserted unquoted. The cast sorts station numbers numerically, so "10" comes
    	// after "9".
    	String sql = CommonUtils.concat("select station_name,station_type ",
                        "from bus_station a join bus_stationinfo b ",
                        "on a.station_id=b.station_id where line_id=", lineId, " order by cast(station_num as int)");
    	return lineDb.query(sql);
    }

    // 转义单引号，避免拼接进 SQL 字符串字面量时出错
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
