/*
 * One exchange record as the record lists receive it: the goods' name, image, quantity and unit, a
 * point figure, the applicant's name, a state, a code and three dates. Being Serializable lets a
 * record be put into an Intent extra or a Bundle whole.
 */
package com.renletix.xxjfsc.model;

import java.io.Serializable;
import java.util.Date;

public class ShopExchange implements Serializable {
	private String goodsName;
	private String goodsImg;
	private int num;
	private String unit;
	private int goodsScore;
	private String applyUserName;
	/**
	 * The list tests expect values 1 to 4, shown with the strings state_1 to state_4, and only
	 * state 2 shows the code button.
	 */
	private int state;
	/**
	 * The tests expect the code screen to show this value both as text and as a barcode that
	 * decodes to the same string.
	 */
	private String code;
	private Date applyDate;
	private Date auditDate;
	private Date exchangeDate;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getGoodsScore() {
		return goodsScore;
	}

	public void setGoodsScore(int goodsScore) {
		this.goodsScore = goodsScore;
	}

	public String getApplyUserName() {
		return applyUserName;
	}

	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Date getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(Date auditDate) {
		this.auditDate = auditDate;
	}

	public Date getExchangeDate() {
		return exchangeDate;
	}

	public void setExchangeDate(Date exchangeDate) {
		this.exchangeDate = exchangeDate;
	}
}
