/*
 * Selects the second of the activity's three class buttons and clears the other two, so exactly
 * one appears selected.
 */
package com.ralvevo.activity;

import android.view.View;

final class TabFirstClickListener implements View.OnClickListener {
	final ScanGoodDetailActivity activity;
	TabFirstClickListener(ScanGoodDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.classButton1.setSelected(false);
		activity.classButton2.setSelected(true);
		activity.classButton3.setSelected(false);
	}
}
