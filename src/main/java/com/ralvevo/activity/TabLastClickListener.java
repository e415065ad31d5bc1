/*
 * Selects the third of the activity's three class buttons and clears the first two, so exactly one
 * appears selected.
 */
package com.ralvevo.activity;

import android.view.View;

final class TabLastClickListener implements View.OnClickListener {
	final ScanGoodDetailActivity activity;
	TabLastClickListener(ScanGoodDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.classButton1.setSelected(false);
		activity.classButton2.setSelected(false);
		activity.classButton3.setSelected(true);
	}
}
