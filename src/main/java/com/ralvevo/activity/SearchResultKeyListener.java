/*
 * Closes the result screen when Back is pressed while its progress dialog shows; returning false
 * leaves the key event unconsumed, so the dialog's own handling still runs.
 */
package com.ralvevo.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchResultKeyListener implements
		android.content.DialogInterface.OnKeyListener {
	final GoodSearchResultActivity activity;

	SearchResultKeyListener(GoodSearchResultActivity resultActivity) {
		activity = resultActivity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.progressDialog.isShowing()) {
			activity.finish();
		}
		return false;
	}
}
