/*
 * Null-safe string checks and date formatting.
 */
package com.renletix.xxjfsc.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

	public static boolean isEmpty(String str) {
		// Only null and length zero count as empty; a string of spaces does not.
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static String dateToString(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		// Formats with the device's default locale and builds a new formatter on each call.
		return new SimpleDateFormat(pattern).format(date);
	}
}
