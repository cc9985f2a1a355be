package com.renletix.xxjfsc.uitls;

import android.os.Environment;
import android.widget.Toast;

import com.renletix.xxjfsc.application.ProjectApp;

public class CommonUtils {

	public static void showToast(String msg) {
		Toast.makeText(ProjectApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The external storage root when it is mounted, else the app's own cache folder.
	 */
	public static String getSDPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return ProjectApp.getInstance().getCacheDir().getAbsolutePath();
	}
}
