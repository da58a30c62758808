/*
 * Lists real-time lines and opens the stops of the one tapped. onCreate either copies the database
 * first through initDatabase, with the loading view shown, or loads at once through
 * RealtimeBusRefreshThread; RealtimeBusHandler receives the copy's outcome. loadData reads each
 * line's id and name into Line objects and posts the list through handler to
 * RealtimeBusListUpdater. A tap hands the adapter's Line to LineQueryTask. Line travels between
 * screens as a parcel.
 */
package com.dralavo.android.wxbus;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.data.LineDbHelper;
import com.dralavo.android.wxbus.data.LineQuery;

import java.util.ArrayList;

/**
 * Lists the lines of the real-time database, copying it from the assets first (BusDbCopyThread);
 * a line opens its stops by direction.
 */
public class RealtimeBusActivity extends BaseHeaderActivity implements AdapterView.OnItemClickListener {

    /** A real-time line: its id, its name and its stops in each direction. */
    public static class Line implements Parcelable {
        public String busId;
        public String name;
        /**
         * loadData leaves both lists empty, so a Line from this list carries only busId and name.
         */
        public ArrayList<String> upStations = new ArrayList<String>();
        public ArrayList<String> downStations = new ArrayList<String>();

        /**
         * Clears only the stop lists; busId and name stay.
         */
        public void reset() {
            upStations.clear();
            downStations.clear();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // The order LineCreator reads.
            dest.writeString(busId);
            dest.writeString(name);
            dest.writeStringList(upStations);
            dest.writeStringList(downStations);
        }

        public static final Parcelable.Creator<Line> CREATOR = new LineCreator();
    }

    ArrayList<Line> lines = new ArrayList<Line>();
    LineListAdapter busAdapter;
    /**
     * Created by the first loadData and reused by later calls.
     */
    LineQuery records;
    final RealtimeBusHandler handler = new RealtimeBusHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.realtime_bus);
        setTitleRes(R.string.bus_realtime_status);
        showLeftButton();

        ListView listView = (ListView) findViewById(R.id.realtime_bus_list);
        busAdapter = new LineListAdapter(this);
        listView.setAdapter(busAdapter);
        listView.setOnItemClickListener(this);

        // The database is opened only once its copy is in place.
        if (CommonUtils.getIntPref(this, "realtime_db_version", 0) < 1
                || !getDatabasePath(LineDbHelper.NAME).exists()) {
            // The copy runs when the stored version is below 1 or the file is gone. A first run
            // reads the default 0 and copies; version 1 with the file present loads straight away.
            initDatabase();
        } else {
            new RealtimeBusRefreshThread(this).start();
        }
    }

    /** Copies the line database from the assets; RealtimeBusHandler gets the outcome. */
    void initDatabase() {
        showLoading();
        new BusDbCopyThread(this).start();
    }

    /** Reads every line and hands the list to the adapter on the UI thread. */
    void loadData() {
        if (records == null) {
            records = new LineQuery(this);
        }
        ArrayList<Line> result = new ArrayList<Line>();
        // Columns are read by position, so column 0 must be the id and column 1 the name in
        // queryLines's result.
        Cursor cursor = records.queryLines("");
        try {
            while (cursor.moveToNext()) {
                Line line = new Line();
                line.busId = cursor.getString(0);
                line.name = cursor.getString(1);
                result.add(line);
            }
        } finally {
            cursor.close();
        }
        handler.post(new RealtimeBusListUpdater(this, result));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new LineQueryTask(this, busAdapter.getLine(position)).execute();
    }
}
