/*
 * One shop item as received from the server: id, name, quantity and unit, image, point score,
 * stock, exchange count, a state and an availablePoint figure. It is Serializable, which the
 * exchange tests rely on when they put an item into the Intent extra named bundle.
 */
package com.renletix.xxjfsc.model;

import java.io.Serializable;

public class ShopGoods implements Serializable {
	/**
	 * The exchange tests set only this field before opening the exchange screen, and they expect
	 * everything else on that screen to be filled from the server.
	 */
	private int id;
	private String commodityName;
	private int num;
	private String unit;
	private String imgurl;
	private int score;
	private int stock;
	private int exchangeCount;
	private int state;
	private int availablePoint;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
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

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getExchangeCount() {
		return exchangeCount;
	}

	public void setExchangeCount(int exchangeCount) {
		this.exchangeCount = exchangeCount;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getAvailablePoint() {
		return availablePoint;
	}

	public void setAvailablePoint(int availablePoint) {
		this.availablePoint = availablePoint;
	}
}
