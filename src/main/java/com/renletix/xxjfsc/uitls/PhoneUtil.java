/*
 * Static helpers that ask the application context for the app's version name and for whether a
 * network connection is active.
 */
package com.renletix.xxjfsc.uitls;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renletix.xxjfsc.application.ProjectApp;

public class PhoneUtil {

	public static String getVersionName() {
		ProjectApp app = ProjectApp.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A package the manager cannot find yields an empty version name instead of an
			// exception.
			return "";
		}
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ProjectApp.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as unavailable.
		return info != null && info.isConnected();
	}
}
