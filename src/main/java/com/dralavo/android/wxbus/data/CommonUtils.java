/*
 * Adds UI and storage helpers on top of AppUtils: dialogs, distance and duration formatting,
 * browser launch, default shared preferences, asset copying and the app version code. Most of the
 * dialog and I/O helpers catch their own exceptions and report failure through a null, false or 0
 * return. myLocationXy is shared mutable state that hasMyLocation reads.
 */
package com.dralavo.android.wxbus.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dralavo.android.wxbus.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

public class CommonUtils extends AppUtils {
	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	/**
	 * My location as "longitude,latitude". "1,2" counts as a location, but "1," does not because
	 * split drops trailing empty parts.
	 */
	public static String myLocationXy = "";

	public static ProgressDialog showProgressDialog(Activity activity,
			String title, String message) {
		// A null or empty message falls back to the loading_text string resource.
		if (TextUtils.isEmpty(message)) {
			message = activity.getString(R.string.loading_text);
		}
		ProgressDialog pd = null;
		try {
			// If ProgressDialog.show throws, the exception is dropped and null is returned, so
			// callers must check the result before dismissing it.
			pd = ProgressDialog.show(activity, title, message);
		} catch (Exception e) {
		}
		return pd;
	}

	public static Dialog showAlertDialog(Activity activity, String title,
			String message, String button) {
		// Only an empty title gets the default; a null title, as openUrl passes, goes through
		// unchanged.
		if ("".equals(title)) {
			title = activity.getString(R.string.alert);
		}
		if (TextUtils.isEmpty(button)) {
			button = activity.getString(android.R.string.cancel);
		}
		// The single negative button has no listener, so it only closes the dialog.
		Dialog alertDialog = new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(message)
				.setNegativeButton(button, null)
				.create();
		try {
			alertDialog.show();
		} catch (Exception e) {
		}
		return alertDialog;
	}

	public static String formatDistance(int distance) {
		// Below 900 the value stays in metres; for example, 850 gives "850米". From 900 up it
		// switches to kilometres with exactly two decimals, so 950 gives "0.95公里" and 1500 gives
		// "1.50公里".
		if (distance < 900) {
			return concat(distance, "米");
		} else {
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
			return concat(df.format(distance / 1000.0), "公里");
		}
	}

	public static String formatMinutes(int minutes) {
		String time;
		// For example, 45 gives "45分钟" and 125 gives "2小时5分钟", while 120 drops the zero minutes
		// and gives "2小时".
		if (minutes < 60) {
			time = concat(minutes, "分钟");
		} else {
			time = concat(minutes / 60, "小时");
			int mins = minutes % 60;
			if (mins > 0) {
				time = concat(time, mins, "分钟");
			}
		}
		return time;
	}

	public static void openUrl(Activity activity, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			// Any failure to start the view intent, such as no app handling the URL, shows an
			// alert instead.
			showAlertDialog(activity, null,
					activity.getString(R.string.alert_no_browser),
					activity.getString(android.R.string.ok));
		}
	}

	public static void showShortcutHint(Context context) {
		// The OK button hands the context to ShortcutListener; cancel only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage("在主界面创建快捷方式，以便下次快速打开")
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok,
						new ShortcutListener(context)).show();
	}

	public static int getIntPref(Context context, String key, int value) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				key, value);
	}

	public static boolean getBoolPref(Context context, String key,
			boolean value) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(key, value);
	}

	public static void putPref(Context context, String key, Object value) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		// Only Boolean, Integer, String and Long values are written. Any other type is skipped,
		// but commit still runs and writes synchronously.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		}
		editor.commit();
	}

	public static boolean hasMyLocation() {
		// Null or empty means no location; otherwise the value needs at least two comma-separated
		// parts.
		if (TextUtils.isEmpty(myLocationXy)) {
			return false;
		}
		return myLocationXy.split(",").length > 1;
	}


	/**
	 * 拷贝文件
	 */
	public static final boolean copyAsset(Context context,
			String assetFileName, String pathName) {
		boolean succeed = false;
		try {
			InputStream in = context.getAssets().open(assetFileName);
			// copyStream closes the asset stream. Any failure, including a missing asset, returns
			// false.
			succeed = copyStream(in, pathName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return succeed;
	}

	public static final boolean copyStream(InputStream is, String pathName) {
		BufferedOutputStream bos = null;
		boolean succeed = false;
		File file = new File(pathName);
		try {
			// Missing parent directories and the file itself are created first. An existing file
			// is overwritten, not appended to.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			bos = new BufferedOutputStream(new FileOutputStream(file));
			int bytesRead;
			byte[] buffer = new byte[512];
			// Copies in 512-byte chunks until read returns -1.
			while ((bytesRead = is.read(buffer)) != -1) {
				bos.write(buffer, 0, bytesRead);
			}
			succeed = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
				// The caller's input stream is closed here too, so it cannot be reused afterwards.
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
		return succeed;
	}

	public static int getVersionCode(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A result of 0 means the package info could not be read.
		return 0;
	}
}
