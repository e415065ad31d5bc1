/*
 * Click handler that opens ConfigActivity from the detail renderer's activity, passing the boolean
 * extra isConfigCity set to true so that screen knows which setting to edit.
 */
package com.ralvevo.activity;

import android.content.Intent;
import android.view.View;

final class CityClickListener implements View.OnClickListener {
	final GoodDetailRenderer renderer;

	CityClickListener(GoodDetailRenderer goodDetailRenderer) {
		renderer = goodDetailRenderer;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(renderer.holder.activity,ConfigActivity.class);
		intent.putExtra("isConfigCity", true);
		renderer.holder.activity.startActivity(intent);		
	}
}
