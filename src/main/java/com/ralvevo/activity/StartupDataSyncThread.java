/*
 * Syncs cached reference data at startup on a background thread. It asks the server for current
 * district, product and store counts and compares each with the count saved in preferences. It
 * downloads the district list or a hot-word list only when the server count is higher, and
 * otherwise reuses the saved text. The hot-word texts are split into lines in AppConfig, the
 * editor is committed once, and success or failure is posted to the activity's handler; an
 * exception anywhere posts failure.
 */
package com.ralvevo.activity;

import android.content.SharedPreferences;

import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;
import com.ralvevo.net.NetUtil;

import java.util.Map;

final class StartupDataSyncThread extends Thread {
	final StartAppActivity activity;
	private final SharedPreferences prefs;
	StartupDataSyncThread (StartAppActivity activity, SharedPreferences prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}
	
	@Override
	public final void run() {
		try {
			Map<String, Integer> updateData = ApiClient.checkUpdate();
			if (updateData == null) {
				// 更新失败
				activity.handler.post(new SyncFailureRunnable(this));
			} else {
				// Unboxing throws NullPointerException if the server map lacks a key, and the
				// catch turns that into a failure post.
				int districtCount = updateData.get("districts");
				int productCount = updateData.get("product");
				int storeCount = updateData.get("store");
				int districtCountSaved = prefs.getInt("districtsNum", 0);
				int productCountSaved = prefs.getInt("productNum", 0);
				int storeCountSaved = prefs.getInt("storeNum", 0);
				SharedPreferences.Editor editor = prefs.edit();
				// An equal or lower count reuses the saved text; for example, with 10 saved, a
				// server count of 10 keeps the cached districts and 11 fetches them again.
				if (districtCount > districtCountSaved) {
					// 需要更新行政区数据
					AppConfig.districtsText = ApiClient.fetchDistricts();
					editor.putString("districtsText", AppConfig.districtsText);
					editor.putInt("districtsNum", districtCount);
				} else {
					// 使用备份的数据
					AppConfig.districtsText = prefs.getString("districtsText", "");
				}
				if (productCount > productCountSaved) {
					// 需要更新商品热词
					AppConfig.productHotWordsText = NetUtil.fetchText(ApiClient.productHotwordsUrl());
					editor.putString("goodHotWordsText", AppConfig.productHotWordsText);
					editor.putInt("productNum", productCount);
				} else {
					AppConfig.productHotWordsText = prefs.getString("goodHotWordsText", "");
				}
				AppConfig.productHotWords = ApiClient.splitLines(AppConfig.productHotWordsText);
				if (storeCount > storeCountSaved) {
					// 需要更新门店热词
					AppConfig.storeHotWordsText = NetUtil.fetchText(ApiClient.storeHotwordsUrl());
					editor.putString("storesHotWordText", AppConfig.storeHotWordsText);
					editor.putInt("storeNum", storeCount);
				} else {
					AppConfig.storeHotWordsText = prefs.getString("storesHotWordText", "");
				}
				AppConfig.storeHotWords = ApiClient.splitLines(AppConfig.storeHotWordsText);
				// Texts and counts reach preferences only here, so an exception earlier leaves the
				// saved values unchanged.
				editor.commit();
				activity.handler.post(new SyncSuccessRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.post(new SyncFailureRunnable(this));
		}
	}
}
