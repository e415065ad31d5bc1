/*
 * Runs on the config screen after the district fetch: dismisses the progress dialog, builds the
 * views and listeners, and when the intent carries isConfigCity=true, switches the pager to its
 * second page.
 */
package com.ralvevo.activity;

/**
 * 
 * 地区目录加载完成后更新界面
 **/
final class LoadDataDoneTask implements Runnable {
	final LoadDataThread owner;

	LoadDataDoneTask(LoadDataThread loadDataThread) {
		this.owner = loadDataThread;
	}

	@Override
	public void run() {
		// 关闭加载数据窗口
		if (owner.activity.progressDialog != null
				&& owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
		// 初始化界面
		owner.activity.initViews();
		// 初始化监听器
		owner.activity.setListeners();

		// 判断是否为设置城市请求
		owner.activity.fromCityTab = owner.activity.getIntent()
				.getBooleanExtra("isConfigCity", false);
		if (owner.activity.fromCityTab) {
			// 设置当前项
			owner.activity.pager.setCurrentItem(1);
		}
	}

}
