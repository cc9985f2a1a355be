/*
 * One point record: PointAdapter shows remark as it is, point with the 分 suffix, and createDate as
 * yyyy-MM-dd HH:mm, or as an empty string when the date is null.
 */
package com.renletix.xxjfsc.model;

import java.util.Date;

public class ShopNote {
	private String remark;
	private int point;
	private Date createDate;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
