/*
 * Names each stored key once and offers typed getters and setters over PreferenceManager. Strings
 * default to empty and the network flag to 0, so a fresh install reads an empty name and password
 * and an unset network.
 */
package com.renletix.xxjfsc.uitls;

/**
 * The signed-in user's saved values and the network choice (0 unset, 1 inner, 2 outer).
 */
public class PreferenceUtil {
	private static final String USER_NAME = "userName";
	private static final String PASSWORD = "password";
	private static final String USER_ID = "userId";
	private static final String LOGIN_COUNT = "loginCount";
	private static final String NETWORK_FLAG = "networkFlag";

	public static String getUserName() {
		return (String) PreferenceManager.get(USER_NAME, "");
	}

	public static void setUserName(String userName) {
		PreferenceManager.save(USER_NAME, userName);
	}

	public static String getPassword() {
		return (String) PreferenceManager.get(PASSWORD, "");
	}

	public static void setPassword(String password) {
		PreferenceManager.save(PASSWORD, password);
	}

	/**
	 * The user id and the login count have setters only, and both are saved as ints.
	 */
	public static void setUserId(int userId) {
		PreferenceManager.save(USER_ID, userId);
	}

	public static void setLoginCount(int loginCount) {
		PreferenceManager.save(LOGIN_COUNT, loginCount);
	}

	public static int getNetworkFlag() {
		// The Integer default makes PreferenceManager read an int, so the cast back to Integer
		// holds.
		return (Integer) PreferenceManager.get(NETWORK_FLAG, 0);
	}

	public static void setNetworkFlag(int networkFlag) {
		PreferenceManager.save(NETWORK_FLAG, networkFlag);
	}
}
