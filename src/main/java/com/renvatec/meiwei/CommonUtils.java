/*
 * Static Android helpers: a toast shown only when a flag is set, the app's version code and
 * version name read from the package manager, and a broadcast that asks the launcher to add a
 * home-screen shortcut. When the package lookup fails, the version getters fall back to 0 and an
 * empty string.
 */
package com.renvatec.meiwei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

public class CommonUtils {
	public static final String TAG = "CommonUtils";

	//只在开关打开时显示
	public static void toastForTest(Context ctx, String msg, boolean show) {
		if (show) {
			Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Looks up this app's own package and returns null instead of throwing, so both version
	 * getters must check the result.
	 */
	private static PackageInfo getPackageInfo(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "no package info", e);
			return null;
		}
	}

	public static int getVersion(Context ctx) {
		PackageInfo info = getPackageInfo(ctx);
		return info != null ? info.versionCode : 0;
	}

	public static String getVersionName(Context ctx) {
		PackageInfo info = getPackageInfo(ctx);
		return info != null ? info.versionName : "";
	}

	//创建桌面快捷方式
	public static void setUpShortCut(Activity act, int iconRes, int nameRes, Class<?> target) {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClass(act, target);

		// The broadcast carries the name, the icon and a MAIN/LAUNCHER intent for target;
		// duplicate set to false asks the launcher not to add a second icon.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, act.getString(nameRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(act, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra("duplicate", false);
		act.sendBroadcast(shortcut);
	}
}
