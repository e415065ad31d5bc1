/*
 * Image-loading callbacks for ScanGoodDetailActivity. showPlaceholder sets the no_images_old
 * drawable and hides the view. showImage sets a loaded drawable, or hides the view when the
 * drawable is null.
 */
package com.ralvevo.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ralvevo.activity.adapter.ImageCallback;
import com.paichacha.R;

final class ScanGoodDetailImageCallback implements ImageCallback {
    final ScanGoodDetailActivity activity;

    ScanGoodDetailImageCallback(ScanGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showPlaceholder(ImageView imageView) {
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.no_images_old));
        imageView.setVisibility(View.GONE);
    }

    @Override
    public final void showImage(ImageView imageView, Drawable drawable) {
        // A non-null drawable only replaces the image and does not change visibility. A view
        // hidden earlier by showPlaceholder therefore stays GONE.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
