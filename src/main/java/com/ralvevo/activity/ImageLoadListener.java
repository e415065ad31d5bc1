/*
 * Image callback for the detail renderer that puts the no-image product drawable into the view
 * while loading and again whenever no drawable arrives.
 */
package com.ralvevo.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.paichacha.R;
import com.ralvevo.activity.adapter.ImageCallback;

final class ImageLoadListener implements ImageCallback {
	final GoodDetailRenderer renderer;
	
	ImageLoadListener(GoodDetailRenderer goodDetailRenderer) {
		renderer = goodDetailRenderer;
	}
	
	@Override
	public final void showPlaceholder(ImageView imageview) {
		imageview.setImageDrawable(renderer.holder.activity.getResources().getDrawable(R.drawable.no_images_product));
	}
	
	@Override
	public final void showImage(ImageView imageview, Drawable d) {
		// A null drawable means the load gave nothing, so the placeholder is kept rather than
		// clearing the view.
		if(d!=null){
			imageview.setImageDrawable(d);
		}else{
			imageview.setImageDrawable(renderer.holder.activity.getResources().getDrawable(R.drawable.no_images_product));
		}
	}
}
