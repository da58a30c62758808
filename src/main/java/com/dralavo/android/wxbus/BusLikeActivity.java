/*
 * Lists the saved favorites, filtered by kind through a group of radio buttons, and opens the
 * matching screen when one is tapped. Each filter change starts a LikeLoadThread for the chosen
 * kind. loadFavorites reads the rows from BusRecords and hands the list to a LikeListUpdater
 * through handler. onItemClick reads favorites by position, so that list must line up with the
 * rows the adapter shows.
 */
package com.dralavo.android.wxbus;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dralavo.android.wxbus.data.BusRecords;
import com.dralavo.android.wxbus.bean.BusLineBean;
import com.dralavo.android.wxbus.bean.StationBean;
import com.dralavo.android.wxbus.bean.TransferBean;

import java.util.ArrayList;

import org.json.JSONObject;

public class BusLikeActivity extends BaseHeaderActivity implements
    AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
  ListView listView;
  RadioGroup typeRadios;
  
  private int checkedType = -1; // -1-全部，0-换乘，1-站点，2-线路
  
  ArrayList favorites = new ArrayList();
  
  /**
   * Created while the activity is constructed on the main thread, so anything posted through it,
   * such as the result of loadFavorites, runs on the main thread whichever thread posts it.
   */
  private Handler handler = new Handler();
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Both the button being unchecked and the one being checked report here; only the checked one
    // reloads, so switching the filter runs one query, not two.
    if (isChecked) {
      int id = buttonView.getId();
      switch (id) {
        case R.id.type_all_radio:
          checkedType = -1;
          break;
        case R.id.type_line_radio:
          checkedType = 2;
          break;
        case R.id.type_station_radio:
          checkedType = 1;
          break;
        case R.id.type_transfer_radio:
          checkedType = 0;
          break;
      }
      reloadFavorites(checkedType);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.bus_like);
    
    setTitleRes(R.string.bus_favorite);
    showLeftButton();
    
    listView = (ListView) findViewById(R.id.bus_like_listview);
    listView.setEmptyView(findViewById(android.R.id.empty));
    listView.setAdapter(new LikeAdapter(this));
    listView.setOnItemClickListener(this);
    
    typeRadios = (RadioGroup) findViewById(R.id.bus_like_type_radios);
    // Every child of the group is cast to RadioButton and wired to this activity, so the group
    // must hold only radio buttons.
    for (int i=typeRadios.getChildCount()-1; i>-1; i--) {
      ((RadioButton)typeRadios.getChildAt(i)).setOnCheckedChangeListener(this);
    }
    
    // The first load uses -1, all kinds, before any button has been touched.
    reloadFavorites(checkedType);
  }

  private void reloadFavorites(final int likeKind) {
    new LikeLoadThread(this, likeKind).start();
  }
  
  void loadFavorites(int likeKind) {
    BusRecords records = new BusRecords(this);
    
    ArrayList result = new ArrayList();
    Cursor cursor = null;
    try {
      // Columns are read by index: 0 seq, 1 kind, 2 text, 3 detail, so queryLikes must return them
      // in that order.
      cursor = records.queryLikes(likeKind);
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        
        while (!cursor.isAfterLast()) {
          LikeItemBean temp = new LikeItemBean();
          temp.seq = cursor.getInt(0);
          temp.kind = cursor.getInt(1);
          temp.text = cursor.getString(2);
          temp.detail = cursor.getString(3);
          
          result.add(temp);
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    // This runs even when the query threw or returned no rows, so whatever was read before the
    // error is posted, possibly an empty list.
    this.handler.post(new LikeListUpdater(this, result));
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    LikeItemBean bean = (LikeItemBean) favorites.get(position);
    try {
      // detail holds the item's saved JSON; a parse failure, like any exception in the calls
      // below, is swallowed and nothing opens.
      JSONObject json = new JSONObject(bean.detail);
      // The kind picks the screen: 2 opens a line's detail, 1 the lines through a station, 0 a
      // transfer plan.
      if (bean.kind == 2) {
        BusLineDetailActivity.startDetail(this, BusLineBean.fromJson(json));
      } else if (bean.kind == 1) {
        BusLineListActivity.startFromStation(this, StationBean.fromJson(json));
      } else if (bean.kind == 0) {
        // For text "A,B" the start becomes A and the end B before the plan opens; text without a
        // comma leaves the stored addresses unchanged, but the plan still opens.
        String[] texts = bean.text.split(",");
        if (texts.length >= 2) {
          TransferPlansActivity.setStartAddress(texts[0]);
          TransferPlansActivity.setEndAddress(texts[1]);
        }
        TransferPlanDetailActivity.start(this, TransferBean.fromJson(json), 0);
      }
    } catch (Exception ignored) {
    }

  }
}
