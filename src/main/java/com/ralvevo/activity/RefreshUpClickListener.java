/*
 * Click handler that moves the detail activity's content pager back to page index 0, the first
 * page.
 */
package com.ralvevo.activity;

import android.view.View;

final class RefreshUpClickListener implements View.OnClickListener {
	final GoodDetailRenderer renderer;

	RefreshUpClickListener(GoodDetailRenderer goodDetailRenderer) {
		renderer = goodDetailRenderer;
	}

	@Override
	public final void onClick(View view) {
		renderer.holder.activity.contentPaper.setCurrentItem(0);

	}
}
