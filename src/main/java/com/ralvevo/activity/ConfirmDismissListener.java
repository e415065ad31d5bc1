package com.ralvevo.activity;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnDismissListener {
	final StartAppActivity activity;
	ConfirmDismissListener(StartAppActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void onDismiss(DialogInterface dialog) {
		String serverVersion = StartAppActivity.getOperatorCode(activity);
		int netType = StartAppActivity.getNetworkType(activity);
		if (serverVersion != null && !"".equals(serverVersion) && netType != 1) {
			// 有新版本更新，并且不处于wifi环境中
			activity.showDialog(3);
		} else {
			activity.checkNetwork();
		}
	}
}
