package com.renletix.xxjfsc.model;

import java.util.List;

/**
 * Pairs a UserInfo with a list of ShopType entries so one reply can carry both; FastJSON leaves
 * either one null when the JSON lacks it.
 */
public class UserAndShopType {
	private UserInfo userInfo;
	private List<ShopType> shopTypeList;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public List<ShopType> getShopTypeList() {
		return shopTypeList;
	}

	public void setShopTypeList(List<ShopType> shopTypeList) {
		this.shopTypeList = shopTypeList;
	}
}
