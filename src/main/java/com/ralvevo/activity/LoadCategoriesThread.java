package com.ralvevo.activity;

import com.ralvevo.net.ApiClient;

/**
 * 
 * 商品品类加载
 **/
final class LoadCategoriesThread extends Thread {
	final GoodCategoriesActivity activity;

	LoadCategoriesThread(GoodCategoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 查询商品品类内容
			final String content = ApiClient.fetchCategories();
			activity.handler.post(new LoadCategoriesDoneTask(this, content));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
