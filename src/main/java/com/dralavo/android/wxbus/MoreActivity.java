/*
 * Lists recommended apps through MoreItemAdapter, loading the name and detail arrays before the
 * adapter is set; tapping a row opens that row's download address in a browser.
 */
package com.dralavo.android.wxbus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MoreActivity extends BaseHeaderActivity implements AdapterView.OnItemClickListener {

    String[] appNames, appDetails;

    int[] iconResIds = new int[]{
            R.drawable.icon_tgo,
            R.drawable.icon_dis
    };

    String[] apkUrls = new String[]{
            "http://wuxi.groupbuy.example/mobile/android/wuxituan.apk",
            "http://www.discount.example/mobile/android/dazhe.apk"
    };

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {

        // The row position indexes apkUrls directly, so the list must show no more rows than its
        // two entries.
        openInBrowser(apkUrls[position]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.more);

        setTitleRes(R.string.bus_more_recommend);
        showLeftButton();

        appNames = getResources().getStringArray(R.array.apps_name);
        appDetails = getResources().getStringArray(R.array.apps_detail);

        ListView listView = (ListView) findViewById(R.id.more_listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(new MoreItemAdapter(this));
    }

    public void openInBrowser(final String url) {

        try {

            // Tries the stock browser package first and then any app that views the URL; a second
            // failure is ignored.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.browser");
            startActivity(intent);

        } catch (Exception e) {

            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            } catch (Exception ex) {
            }
        }
    }

}
