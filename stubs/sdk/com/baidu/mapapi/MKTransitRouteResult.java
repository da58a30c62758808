/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

/**
 * Carries only the address result here, without the route plans that the SDK's result holds.
 */
public class MKTransitRouteResult {
	private final MKRouteAddrResult addrResult;

	MKTransitRouteResult(MKRouteAddrResult addrResult) {
		this.addrResult = addrResult;
	}

	public MKRouteAddrResult getAddrResult() {
		return addrResult;
	}
}
