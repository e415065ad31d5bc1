/*
 * Implemented by list screens to fetch their next page; each implementation decides whether
 * another page exists.
 */
package com.ralvevo.view;

/** 列表滚到底部时加载下一页 */
public interface OnLoadMoreListener {
	void loadMore();
}
