/*
 * Dialog button listener that closes StartAppActivity's own dialog field, not the dialog passed to
 * onClick.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final StartAppActivity activity;
	DismissClickListener(StartAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dialog.dismiss();
	}
}
