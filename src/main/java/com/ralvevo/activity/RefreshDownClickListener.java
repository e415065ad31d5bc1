/*
 * Click handler that moves the detail activity's content pager to page index 1, the second page.
 */
package com.ralvevo.activity;

import android.view.View;

final class RefreshDownClickListener implements View.OnClickListener {
	final GoodDetailRenderer renderer;

	RefreshDownClickListener(GoodDetailRenderer goodDetailRenderer) {
		renderer = goodDetailRenderer;
	}

	@Override
	public final void onClick(View view) {
		renderer.holder.activity.contentPaper.setCurrentItem(1);

	}
}
