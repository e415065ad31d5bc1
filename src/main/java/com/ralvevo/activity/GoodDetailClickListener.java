/*
 * Handles the detail screen's buttons: home returns to the main screen and closes this one half a
 * second later, scanning opens the capture screen, and other ids do nothing.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

import com.paichacha.R;

/**
 * 按钮事件
 * 
 **/
final class GoodDetailClickListener implements View.OnClickListener {

	final GoodDetailActivity activity;

	GoodDetailClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.home:
			Intent intent1 = new Intent(activity, MainActivity.class);
			// CLEAR_TOP brings back an existing main screen and drops the screens above it.
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent1);
			// Finishing is deferred 500 ms through the activity handler.
			activity.handler.postDelayed(new FinishActivityTask(this), 500);
			break;
		case R.id.scanning:
			// 二维扫码
			Intent intent = new Intent(activity, CaptureActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}

	}

}
