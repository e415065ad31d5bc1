/*
 * Image callback for the store list that draws images into an ImageView, falling back to the
 * no_images_store drawable loaded from the adapter context's resources.
 */
package com.ralvevo.activity.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.paichacha.R;

final class StoreImageCallback implements ImageCallback {
	
	final StoreListAdapter adapter;
	
	StoreImageCallback(StoreListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * @see com.ralvevo.activity.adapter.ImageCallback#showPlaceholder(android.widget.ImageView)
	 */
	@Override
	public void showPlaceholder(ImageView view) {
		view.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.no_images_store));
	}
	
	/**
	 * @see com.ralvevo.activity.adapter.ImageCallback#showImage(android.widget.ImageView, android.graphics.drawable.Drawable)
	 */
	@Override
	public void showImage(ImageView view, Drawable drawable) {
		// A null drawable gets the same placeholder as showPlaceholder rather than clearing the
		// view.
		if (drawable != null) {
			view.setImageDrawable(drawable);
		} else {
			view.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.no_images_store));
		}
	}

}
