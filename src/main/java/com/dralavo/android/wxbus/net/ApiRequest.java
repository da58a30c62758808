/*
 * Builds a GET query string that always starts with code and then appends each encoded parameter
 * in call order. server is static and shared, so setServer must run before any getUrl or send. For
 * example, new ApiRequest(100).addParam("version", "12") gives server + "?code=100&version=12".
 */
package com.dralavo.android.wxbus.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A request to the bus data server: a code and its parameters, sent as a UTF-8 query string to
 * the server address that BusApplication reads from the manifest.
 */
public class ApiRequest {
	private static String server;

	private final StringBuilder query;

	public ApiRequest(int code) {
		query = new StringBuilder("code=").append(code);
	}

	public static void setServer(String url) {
		server = url;
	}

	public static String getServer() {
		return server;
	}

	public ApiRequest addParam(String name, String value) {
		try {
			// A null value is sent as an empty one, "name=", and spaces are encoded as '+'.
			query.append('&').append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (IOException e) {
			// Java always supports UTF-8, so this checked encoding exception is only rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
		return this;
	}

	public String getUrl() {
		return server + "?" + query;
	}

	/** Returns the reply body; a network error or a status other than 200 throws. */
	public String send() throws IOException {
		// This blocks on the network, so on Android it must run off the main thread, as
		// RequestTask runs it.
		HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("server status " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
