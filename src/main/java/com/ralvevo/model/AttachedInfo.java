/*
 * Value holder for attached barcode info. Only text can be read back; param and query have setters
 * and no getters.
 */
package com.ralvevo.model;

public class AttachedInfo {
	private String param;
	private String query;
	private String text;

	public void setParam(String param) {
		this.param = param;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
