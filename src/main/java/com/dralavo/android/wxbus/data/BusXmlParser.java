/*
 * Walks a pull-parser stream and turns each busnow element into a BusArrival. Each arrival is
 * tagged with the site named by the most recent BusInfo element. The result is a raw ArrayList
 * whose first item is the last busnow in the document.
 */
package com.dralavo.android.wxbus.data;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BusXmlParser {
    public static ArrayList parseArrivals(final XmlPullParser xml)
            throws IOException, XmlPullParserException {
        ArrayList arrivals = new ArrayList();
        int eventType = xml.getEventType();
        // This default site label applies when no BusInfo element comes before the arrivals.
        String site = "该站点";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                // There is no break, so after a start tag control falls into default and nextToken
                // always advances the loop.
                case XmlPullParser.START_TAG:
                    String tag = xml.getName();
                    if ("BusInfo".equalsIgnoreCase(tag)) {
                        site = xml.getAttributeValue(null, "select_site");
                    } else if ("busnow".equalsIgnoreCase(tag)) {
                        BusArrival arrival = new BusArrival();
                        arrival.site = site;
                        arrival.time = xml.getAttributeValue(null, "Time");
                        arrival.location = xml.getAttributeValue(null, "Location");
                        arrival.distance = xml.getAttributeValue(null, "Distance");
                        // 插入到列表开头
                        arrivals.add(0, arrival);
                    }
                case XmlPullParser.END_TAG:
                default:
                    eventType = xml.nextToken();
            }
        }

        return arrivals;
    }
}
