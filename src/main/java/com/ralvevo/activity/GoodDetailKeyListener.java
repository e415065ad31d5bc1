/*
 * Dialog key listener for the detail screen: a Back key-down while the progress dialog is showing
 * closes the whole screen.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class GoodDetailKeyListener implements DialogInterface.OnKeyListener {
	final GoodDetailActivity activity;

	GoodDetailKeyListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (activity.progressDialog.isShowing()) {
					activity.finish();
				}
				break;
			}
			break;
		}
		// Returning false lets the dialog handle the key as well.
		return false;
	}

}
