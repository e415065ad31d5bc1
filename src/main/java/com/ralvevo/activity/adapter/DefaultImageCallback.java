/*
 * Image callback for the search adapter that shows either a loaded drawable or a placeholder
 * product image in a view.
 */
package com.ralvevo.activity.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.paichacha.R;

final class DefaultImageCallback implements ImageCallback {
  final GoodSearchAdapter adapter;

  DefaultImageCallback(GoodSearchAdapter goodsearchadapter) {
    adapter = goodsearchadapter;
  }

  public final void showPlaceholder(ImageView imageview) {
    imageview.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.no_images_product));
  }

  public final void showImage(ImageView imageview, Drawable drawable) {
    // A null drawable falls back to the same placeholder that showPlaceholder uses.
    if (drawable != null)
      imageview.setImageDrawable(drawable);
    else
      imageview.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.no_images_product));
  }
}
