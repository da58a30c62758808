/*
 * Request code 100 carries this app's version code, and the reply is read as a JSON object with
 * url and version.
 */
package com.dralavo.android.wxbus.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dralavo.android.wxbus.data.CommonUtils;

import org.json.JSONObject;

/**
 * Asks the server for the newest version and offers its download when it is newer than this
 * app's; otherwise, or when the check fails, nothing shows.
 */
public class UpdateChecker implements RequestHandler {
	final Activity activity;

	public UpdateChecker(Activity activity) {
		this.activity = activity;
	}

	@Override
	public ApiRequest createRequest() {
		return new ApiRequest(100).addParam("version",
				String.valueOf(CommonUtils.getVersionCode(activity)));
	}

	@Override
	public void handleResponse(String response) {
		// A null reply, invalid JSON and a missing key each throw into the empty catch.
		try {
			JSONObject json = new JSONObject(response);
			// url is read first, so a reply without it shows no dialog even when its version is
			// higher.
			final String url = json.getString("url");
			// For example, installed version code 12 with a reply version of 13 shows the dialog,
			// while 12 or lower does not; a finishing activity gets no dialog at all.
			if (json.getInt("version") > CommonUtils.getVersionCode(activity) && !activity.isFinishing()) {
				new AlertDialog.Builder(activity).setTitle("发现新版本")
						.setMessage("有新版本可以下载，是否现在下载？")
						.setNegativeButton(android.R.string.cancel, null)
						.setPositiveButton("下载", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								CommonUtils.openUrl(activity, url);
							}
						}).show();
			}
		} catch (Exception e) {
		}
	}
}
