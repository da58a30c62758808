/*
 * Lets chained lookups such as optJSONArray(optJSONObject(o, "a"), "b") fall through to null
 * instead of throwing. With a non-null object, a missing key still gives org.json's own defaults:
 * null, "" or 0.
 */
package com.dralavo.android.wxbus.net;

import org.json.JSONArray;
import org.json.JSONObject;

/** Null-safe readers: a null object gives null (0 for numbers). */
public final class JsonUtils {

	private JsonUtils() {
	}

	public static JSONObject optJSONObject(JSONObject object, String name) {
		return object == null ? null : object.optJSONObject(name);
	}

	public static JSONArray optJSONArray(JSONObject object, String name) {
		return object == null ? null : object.optJSONArray(name);
	}

	public static String optString(JSONObject object, String name) {
		return object == null ? null : object.optString(name);
	}

	public static int optInt(JSONObject object, String name) {
		return object == null ? 0 : object.optInt(name);
	}
}
