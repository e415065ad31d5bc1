/*
 * Dialog button handler for MainActivity. Whichever button it is attached to, it finishes the
 * activity and closes the main screen.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

/**
 * 确认退出程序
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
