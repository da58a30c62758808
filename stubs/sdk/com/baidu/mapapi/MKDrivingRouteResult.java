/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

public class MKDrivingRouteResult {
}
