/*
 * Replies stay aligned by index, so replies[i] belongs to params[i]. The handlers are kept in a
 * field because onPostExecute receives only the replies.
 */
package com.dralavo.android.wxbus.net;

import android.os.AsyncTask;

/**
 * Runs each handler's request off the main thread, then hands each its reply on the main thread:
 * null where the request failed.
 */
public class RequestTask extends AsyncTask<RequestHandler, Void, String[]> {
	private RequestHandler[] handlers;

	@Override
	protected String[] doInBackground(RequestHandler... params) {
		handlers = params;
		String[] replies = new String[params.length];
		for (int i = 0; i < params.length; i++) {
			try {
				replies[i] = params[i].createRequest().send();
			} catch (Exception e) {
				// Any exception, unchecked ones included, becomes null, so one failed request does
				// not stop the rest.
				replies[i] = null;
			}
		}
		return replies;
	}

	@Override
	protected void onPostExecute(String[] replies) {
		for (int i = 0; i < replies.length; i++) {
			handlers[i].handleResponse(replies[i]);
		}
	}
}
