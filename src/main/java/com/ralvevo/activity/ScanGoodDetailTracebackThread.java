/*
 * Looks up a traceback code on a background thread and reports the result through the activity's
 * uiHandler, sending the uid with the code when it is non-empty. A null result posts the
 * invalid-code message. A result with a missing query posts its own error text. Otherwise the
 * query is parsed for the goods id and product code, the store list for the current page is loaded
 * and the detail view is refreshed. Any exception posts the request-failed message instead.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.TextView;

import com.paichacha.R;
import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;
import com.ralvevo.net.CacheUtil;

import java.util.HashMap;

final class ScanGoodDetailTracebackThread extends Thread {
	final ScanGoodDetailActivity activity;
	ScanGoodDetailTracebackThread (ScanGoodDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		try {
			if (activity.uid != null && !"".equals(activity.uid)) {
				activity.goodInfo = ApiClient.fetchTracebackWithParam(
						activity.tracebackCode, activity.uid);
			} else {
				activity.goodInfo = ApiClient.fetchTraceback(activity.tracebackCode);
			}
			activity.goodQuery = activity.goodInfo != null ? activity.goodInfo.getQuery() : null;
			if (activity.goodInfo == null) {
				// 物流码不存在
				activity.uiHandler.post(new InvalidCodeRunnable(this));
			} else {
				// The literal text "null" counts as missing, along with null and the empty string.
				if (activity.goodQuery != null && !"".equals(activity.goodQuery) && !"null".equals(activity.goodQuery)) {
					// 商品存在
					HashMap<String, String> codeObj = CacheUtil
							.parseQuery(activity.goodQuery);
					activity.goodId = codeObj.get("id");
					activity.queryId = codeObj.get("sysProdCode");
					activity.goodInfo.setId(activity.goodId);
					activity.storeList = activity.loadList(AppConfig.cityCode,
							activity.goodId, activity.pageNo);
					// 刷新界面
					activity.uiHandler.post(new RefreshDetailRunnable(this));
				} else {
					// 未返回商品信息，显示错误消息
					activity.uiHandler.post(new LoadErrorRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 请求失败：关闭提示框，显示失败消息
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					TextView textView = (TextView) activity.findViewById(R.id.no_data);
					textView.setText(R.string.requres_fail);
					textView.setVisibility(View.VISIBLE);
					activity.contentPager.setVisibility(View.GONE);
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
				}
			});
		}
	}

}
