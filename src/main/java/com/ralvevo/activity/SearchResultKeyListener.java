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
	public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
		if (keyevent.getAction() == 0 && i == 4 && activity.progressDialog.isShowing()) {
			activity.finish();
		}
		return false;
	}
}
