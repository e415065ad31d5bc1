/*
 * Image-loading callback for ScanGoodDetailActivity. It hides an ImageView while only the
 * placeholder is set, and puts in the loaded drawable when one arrives.
 */
package com.ralvevo.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.paichacha.R;
import com.ralvevo.activity.adapter.ImageCallback;

final class ImageLoadCallback implements ImageCallback {
	final ScanGoodDetailActivity activity;
	ImageLoadCallback (ScanGoodDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void showPlaceholder(ImageView imageView) {
		imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_images_old));
		// The placeholder drawable is set, but the view is hidden as well, so the placeholder
		// itself is not seen.
		imageView.setVisibility(View.GONE);
	}
	
	@Override
	public final void showImage(ImageView imageView, Drawable bitmap) {
		if (bitmap != null) {
			imageView.setImageDrawable(bitmap);
		} else {
			// A null result hides the view instead of leaving the placeholder or an empty frame.
			imageView.setVisibility(View.GONE);
		}
		
	}

}
