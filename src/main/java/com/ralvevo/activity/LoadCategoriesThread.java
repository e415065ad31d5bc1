/*
 * Fetches goods category content off the main thread and hands it to the activity's handler: a
 * done task receives the content on success, while on any failure the progress dialog is dismissed
 * and a request-failed toast is shown.
 */
package com.ralvevo.activity;

import android.widget.Toast;

import com.paichacha.R;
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
			// 加载失败：关闭提示框，提示请求失败
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					Toast.makeText(activity, R.string.requres_fail, Toast.LENGTH_LONG).show();
				}
			});
		}

	}

}
