/*
 * On OK, broadcasts the launcher's install-shortcut action with a name, an icon and the app's own
 * launch intent, so the shortcut opens the same screen as the app icon.
 */
package com.dralavo.android.wxbus.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dralavo.android.wxbus.R;

/** OK on the shortcut hint: asks the launcher for a home-screen shortcut to the app. */
public class ShortcutListener implements DialogInterface.OnClickListener {
	public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	final Context context;

	public ShortcutListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
		// False asks the launcher not to add the shortcut again when one with the same name and
		// intent already exists.
		shortcut.putExtra("duplicate", false);
		context.sendBroadcast(shortcut);
	}
}
