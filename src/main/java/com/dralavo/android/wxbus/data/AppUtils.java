/*
 * Holds process-wide constants and helpers that the data package reaches through static calls,
 * mostly through the CommonUtils subclass. The device model, SDK level, storage paths and resource
 * holder objects are all computed once, when the class is first loaded. concat is the shared
 * string builder used elsewhere to assemble messages, paths and SQL text. log accepts any
 * arguments and discards them.
 */
package com.dralavo.android.wxbus.data;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import com.dralavo.android.wxbus.AnimResources;
import com.dralavo.android.wxbus.AppsResources;
import com.dralavo.android.wxbus.ColorResources;
import com.dralavo.android.wxbus.DimenResources;
import com.dralavo.android.wxbus.DrawableResources;
import com.dralavo.android.wxbus.IdResources;
import com.dralavo.android.wxbus.LayoutResources;
import com.dralavo.android.wxbus.StringResources;

import java.io.File;

public class AppUtils {
	public static final String model = android.os.Build.MODEL; // Model type
	/**
	 * Build.VERSION.SDK is a string, so it is parsed into an int once, at class load.
	 */
	public static final int sdkVersion = Integer
			.parseInt(android.os.Build.VERSION.SDK); // SDK version
	public static final String sdcardPath = Environment
			.getExternalStorageDirectory().getAbsolutePath(); // SDCard path
	/**
	 * Ends with a separator so file names can be appended directly; for example, "/sdcard" gives
	 * "/sdcard/WXBus/".
	 */
	public static final String appDir = concat(AppUtils.sdcardPath,
			File.separator, "WXBus", File.separator);
	public static final String logFile = concat(AppUtils.sdcardPath,
			File.separator, "WXBus", File.separator, "log.txt"); // Log file path
	// IdResources
	public static IdResources idResources = new IdResources();
	// AnimResources
	public static AnimResources animResources = new AnimResources();
	// DrawableResources
	public static DrawableResources drawableResources = new DrawableResources();
	// LayoutResources
	public static LayoutResources layoutResources = new LayoutResources();
	// DimenResources
	public static DimenResources dimenResources = new DimenResources();
	// StringResources
	public static StringResources stringResources = new StringResources();
	// AppsResources
	public static AppsResources appsResources = new AppsResources();
	// ColorResources
	public static ColorResources colorResources = new ColorResources();

	public static final void showToast(final Context context, final String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	// 日志输出已关闭，不做任何处理
	public static final void log(final Object... msg) {
	}

	/**
	 * Appends each argument's string form in order, and a null argument appends "null". For
	 * example, concat("a", 1, 'b') gives "a1b".
	 */
	public static String concat(final Object... string) {
		StringBuffer buffer = new StringBuffer();
		for (Object de : string) {
			buffer.append(de);
		}
		return buffer.toString();
	}

	public static String getText(final TextView view) {
		return view.getText().toString();
	}

	// For Html
	public static String colorText(final String text, final String color) {
		// Wraps the text in an unquoted font tag; for example, colorText("5", "red") gives "<font
		// color=red>5</font>".
		StringBuffer sb = new StringBuffer();
		sb.append("<font color=");
		sb.append(color);
		sb.append(">");
		sb.append(text);
		sb.append("</font>");
		return sb.toString();
	}
}
