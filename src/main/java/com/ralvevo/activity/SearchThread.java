/*
 * Worker thread that fetches attached info for the activity's showText through ApiClient and posts
 * the outcome to the activity's handler. A non-null result is drawn by ResultCDetailRenderer. A
 * null result, or any exception, falls through to a fallback that closes the progress dialog,
 * shows the raw text and pops a failure toast.
 */
package com.ralvevo.activity;

import android.view.View;
import android.widget.Toast;

import com.ralvevo.model.AttachedInfo;
import com.ralvevo.net.ApiClient;
import com.paichacha.R;

/**
 * 查询条码的附加信息（模式 2）
 */
final class SearchThread extends Thread {
	final ResultCActivity activity;

	SearchThread(ResultCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			AttachedInfo info = ApiClient.fetchAttached(activity.showText);
			if (info != null) {
				activity.handler.post(new ResultCDetailRenderer(this, info));
				// The return skips the fallback below once the renderer is posted.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 查询失败：关闭提示框，显示原始内容
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null && activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				activity.nameText.setVisibility(View.VISIBLE);
				activity.nameText.setText(activity.showText);
				Toast.makeText(activity, R.string.requres_fail, Toast.LENGTH_LONG).show();
			}
		});
	}
}
