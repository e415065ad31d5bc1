/*
 * One entry in a city list. Code and name are fixed at construction, title marks a group header
 * row, and an optional image resource id and child list can be set later.
 */
package com.ralvevo.model;

import java.util.List;

public class CityItem {
	private String code;
	private String name;
	// 是否为分组标题行
	private boolean title;
	/**
	 * Boxed so that null can mean no image.
	 */
	private Integer image;
	/**
	 * Null until setChildren is called.
	 */
	private List<CityItem> children;

	public CityItem(String code, String name, boolean title) {
		this.code = code;
		this.name = name;
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isTitle() {
		return title;
	}

	public Integer getImage() {
		return image;
	}

	public void setImage(Integer image) {
		this.image = image;
	}

	public List<CityItem> getChildren() {
		return children;
	}

	public void setChildren(List<CityItem> children) {
		this.children = children;
	}
}
