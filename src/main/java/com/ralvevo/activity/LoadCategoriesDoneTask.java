/*
 * Runs on the categories screen once loading is done: gives the raw text to the list adapter,
 * picks a header title from it and closes the progress dialog.
 */
package com.ralvevo.activity;

import com.ralvevo.activity.adapter.CategoryAdapter;
import com.pc.util.StringUtil;

/**
 * 
 * 商品品类加载数据
 **/
final class LoadCategoriesDoneTask implements Runnable {
	final LoadCategoriesThread owner;
	private final String content;

	LoadCategoriesDoneTask(LoadCategoriesThread loadCategoriesThread,
			final String content) {
		this.owner = loadCategoriesThread;
		this.content = content;
	}

	@Override
	public void run() {
		// 显示加载的类别
		owner.activity.categoryList.setAdapter(new CategoryAdapter(
				owner.activity, content));
		// 展示查询条件的
		String[] lines = content.split("\r\n");
		// The fixed default title stays unless the text splits into more than three lines.
		String title = "酒水";
		if (lines != null && lines.length > 3) {
			if (!StringUtil.isFlat(lines)) {
				title = StringUtil.splitColumns(lines)[0];
			} else {
				title = lines[1];
			}
			// 判断查询内容的标题是否包含请求参数
			if (StringUtil.isBlank(title) == false && title.contains(":")) {
				// The split is at the first colon: a title like "a:b" stores "a" as searchText and
				// shows "b".
				int idx = title.indexOf(":");
				owner.activity.searchText = title.substring(0, idx);
				// 获取类别值
				title = title.substring(idx + 1, title.length());
			}
		}
		owner.activity.headText.setText(title);
		if (owner.activity.progressDialog != null
				&& owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
	}
}
