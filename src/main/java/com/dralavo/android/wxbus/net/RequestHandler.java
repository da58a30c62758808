/*
 * createRequest is called on the worker thread, so it must not touch views; handleResponse may.
 */
package com.dralavo.android.wxbus.net;

/**
 * One exchange with the bus data server: RequestTask sends the request built here off the main
 * thread and hands the reply back on it.
 */
public interface RequestHandler {

	ApiRequest createRequest();

	/** The reply body, or null when the request failed. */
	void handleResponse(String response);
}
