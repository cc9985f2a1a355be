/*
 * A level's name and the point value that PointLevelAdapter shows beside it with the 分 suffix.
 */
package com.renletix.xxjfsc.model;

public class PointLevel {
	private String name;
	private int point;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
}
