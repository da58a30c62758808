/*
 * Shows one type of saved search at a time. The first start and every newly checked radio set kind
 * and start a HistoryLoadThread for it. loadHistory reads the matching rows into HistoryBeans and
 * posts them through handler to HistoryListUpdater. showList and showEmptyView switch between the
 * list and the empty view. A tapped row leaves as a parcel in the result intent, so
 * writeToParcel's order must stay in step with its creator.
 */
package com.dralavo.android.wxbus;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dralavo.android.wxbus.data.BusRecords;

import java.util.ArrayList;

/**
 * Search history by type (0 transfer, 1 station, 2 line, the home tabs' order); a tap hands the
 * record back to HomeActivity, and the right button clears the type shown.
 */
public class BusHistoryActivity extends BaseHeaderActivity implements
    AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

  /** One history record: its row id, its type and its keywords. */
  public static class HistoryBean implements Parcelable {
    public int seq;
    public int kind;
    public String text;

    /**
     * 0 because the bean holds no file descriptors.
     */
    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
      // The order HistoryBeanCreator reads.
      dest.writeInt(seq);
      dest.writeInt(kind);
      dest.writeString(text);
    }

    /**
     * The framework finds the creator by this exact field name when the bean is read back out of
     * the result intent.
     */
    public static final Parcelable.Creator CREATOR = new HistoryBeanCreator();
  }

  ListView listView;
  RadioGroup typeRadios;
  /**
   * onItemClick reads this by row position, so it must hold the records in the order the list
   * shows them.
   */
  ArrayList history = new ArrayList();
  /**
   * Index of the checked type radio among typeRadios's children; 0 is the type loaded at start.
   */
  int kind = 0;

  /**
   * Created with the activity, so it is bound to the main looper and its posts run on the UI
   * thread.
   */
  private Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.bus_history);

    setTitleRes(R.string.bus_search_history);
    showLeftButton();
    showRightButton();
    rightButton.setText("清空");

    listView = (ListView) findViewById(R.id.bus_history_listview);
    listView.setAdapter(new HistoryAdapter(this));
    listView.setOnItemClickListener(this);

    typeRadios = (RadioGroup) findViewById(R.id.bus_history_type_radios);
    // Every child must be a RadioButton, or the cast throws; their order is what indexOfChild
    // turns into kind.
    for (int i = 0; i < typeRadios.getChildCount(); i++) {
      ((RadioButton) typeRadios.getChildAt(i)).setOnCheckedChangeListener(this);
    }

    new HistoryLoadThread(this, kind).start();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Switching radios also fires this for the button turned off; only the newly checked one
    // starts a load.
    if (isChecked) {
      kind = typeRadios.indexOfChild(buttonView);
      new HistoryLoadThread(this, kind).start();
    }
  }

  @Override
  public void onClick(View v) {
    if (v == rightButton) {
      new AlertDialog.Builder(this).setTitle("提示").setMessage("确定清空这类搜索历史吗？")
          .setNegativeButton(android.R.string.cancel, null)
          .setPositiveButton(android.R.string.ok, new ClearHistoryListener(this)).show();
    } else {
      super.onClick(v);
    }
  }

  /** Reads the records of one type, newest first, and hands them to the list on the UI thread. */
  void loadHistory(int type) {
    ArrayList result = new ArrayList();
    Cursor cursor = new BusRecords(this).queryHistory(type);
    // The cursor is closed in finally even when a getter throws, so a failed read leaves no cursor
    // open.
    try {
      while (cursor.moveToNext()) {
        HistoryBean bean = new HistoryBean();
        bean.seq = cursor.getInt(cursor.getColumnIndex("_id"));
        bean.kind = cursor.getInt(cursor.getColumnIndex("type"));
        bean.text = cursor.getString(cursor.getColumnIndex("keywords"));
        result.add(bean);
      }
    } finally {
      cursor.close();
    }
    // The list is filled completely before it is posted, so the UI thread never sees it half
    // built.
    handler.post(new HistoryListUpdater(this, result));
  }

  void showList() {
    listView.setVisibility(View.VISIBLE);
    findViewById(android.R.id.empty).setVisibility(View.GONE);
  }

  void showEmptyView() {
    listView.setVisibility(View.GONE);
    findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent data = new Intent();
    data.putExtra("EXTRA_HISTORY_RESULT", (HistoryBean) history.get(position));
    setResult(RESULT_OK, data);
    finish();
  }
}
