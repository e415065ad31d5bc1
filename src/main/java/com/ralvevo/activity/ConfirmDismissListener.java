/*
 * When a dialog closes, picks the next startup step from the activity's operator code and network
 * type: a non-empty code while not on Wi-Fi shows dialog 3, and any other case goes on to the
 * network check.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;
import android.net.ConnectivityManager;

final class ConfirmDismissListener implements DialogInterface.OnDismissListener {
	final StartAppActivity activity;
	ConfirmDismissListener(StartAppActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void onDismiss(DialogInterface dialog) {
		String operatorCode = StartAppActivity.getOperatorCode(activity);
		int netType = StartAppActivity.getNetworkType(activity);
		if (operatorCode != null && !"".equals(operatorCode) && netType != ConnectivityManager.TYPE_WIFI) {
			// 有新版本更新，并且不处于wifi环境中
			activity.showDialog(3);
		} else {
			activity.checkNetwork();
		}
	}
}
