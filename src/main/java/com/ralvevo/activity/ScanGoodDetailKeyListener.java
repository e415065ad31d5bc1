/*
 * Dialog key listener that finishes ScanGoodDetailActivity when Back is pressed while its progress
 * dialog is showing.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ScanGoodDetailKeyListener implements DialogInterface.OnKeyListener {
	final ScanGoodDetailActivity activity;
	ScanGoodDetailKeyListener (ScanGoodDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.progressDialog.isShowing())
				activity.finish();
		}
		// Returning false leaves the key unconsumed, so the dialog's default Back handling still
		// runs.
		return false;
	}
}
