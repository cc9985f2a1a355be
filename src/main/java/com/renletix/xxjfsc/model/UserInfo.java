/*
 * A user's profile and point totals as the server returns them, filled by FastJSON through the
 * setters. After a successful login, LoginActivity reads id and loginCount from it and saves both
 * as ints through PreferenceUtil.
 */
package com.renletix.xxjfsc.model;

public class UserInfo {
	private int id;
	private String name;
	private String level;
	private String photo;
	/**
	 * Saved under the loginCount key in the config preferences on every successful login, so a
	 * later login overwrites the earlier count.
	 */
	private int loginCount;
	private int totalPoint;
	private int availablePoint;
	private int monthPoint;
	private int exchangeCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(int loginCount) {
		this.loginCount = loginCount;
	}

	public int getTotalPoint() {
		return totalPoint;
	}

	public void setTotalPoint(int totalPoint) {
		this.totalPoint = totalPoint;
	}

	public int getAvailablePoint() {
		return availablePoint;
	}

	public void setAvailablePoint(int availablePoint) {
		this.availablePoint = availablePoint;
	}

	public int getMonthPoint() {
		return monthPoint;
	}

	public void setMonthPoint(int monthPoint) {
		this.monthPoint = monthPoint;
	}

	public int getExchangeCount() {
		return exchangeCount;
	}

	public void setExchangeCount(int exchangeCount) {
		this.exchangeCount = exchangeCount;
	}
}
