/*
 * Holds one bus arrival filled by BusXmlParser. toString returns the bare location when no
 * distance is known, and otherwise builds a sentence from the time, location, site and distance.
 */
package com.dralavo.android.wxbus.data;

import android.text.TextUtils;

public class BusArrival {
    public String site;
    public String time;
    public String location;
    public String distance;

    @Override
    public String toString() {
        if (TextUtils.isEmpty(distance)) {
            return location;
        } else {
            return CommonUtils.concat("公交车在", time, "到达", location, "，距离",
                    site, "还有", distance, "站");
        }
    }
}
