/*
 * Serializable holder for one image entry: thumbnail and full-size URI strings, an orientation
 * value, and flags for selection and edit mode, both false until set. Its getters and setters
 * store values as given, with no checks.
 */
package com.renletix.xxjfsc.model;

import java.io.Serializable;

public class ImageFileInfo implements Serializable {
	private boolean isSelected = false;
	private boolean isEditModel = false;
	private String thumbNailUri;
	private String normalUri;
	/**
	 * Not interpreted here; no unit or range is enforced.
	 */
	private int orientation;

	public String getNormalUri() {
		return normalUri;
	}

	public void setNormalUri(String normalUri) {
		this.normalUri = normalUri;
	}

	public String getThumbNailUri() {
		return thumbNailUri;
	}

	public void setThumbNailUri(String thumbNailUri) {
		this.thumbNailUri = thumbNailUri;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isEditModel() {
		return isEditModel;
	}

	public void setEditModel(boolean isEditModel) {
		this.isEditModel = isEditModel;
	}
}
