/*
 * Mutable store record. searchStores fills text, param and query from the search JSON; id has a
 * setter and a getter but is left unset there.
 */
package com.ralvevo.model;

public class StoreItem {
	private String id;
	private String param;
	private String query;
	private String text;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getQuery() {
		return query;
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
