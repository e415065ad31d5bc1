/*
 * Image callback for the store detail screen that shows a loaded drawable or, when none arrives,
 * the no_images_old fallback drawable from the activity's resources.
 */
package com.ralvevo.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ralvevo.activity.adapter.ImageCallback;
import com.paichacha.R;

final class StoresImageCallback
  implements ImageCallback
{
  final StoresDetailActivity activity;

  StoresImageCallback(StoresDetailActivity paramStoresDetailActivity)
  {
    this.activity = paramStoresDetailActivity;
  }

  @Override
  public final void showImage(ImageView paramImageView, Drawable paramDrawable)
  {
    // A null drawable is treated as a missing image and gets the same fallback as the placeholder.
    if (paramDrawable != null)
    {
      paramImageView.setImageDrawable(paramDrawable);
      return;
    }
    paramImageView.setImageDrawable(this.activity.context.getResources().getDrawable(R.drawable.no_images_old));
  }

  @Override
  public final void showPlaceholder(ImageView paramImageView)
  {
    paramImageView.setImageDrawable(this.activity.context.getResources().getDrawable(R.drawable.no_images_old));
  }
}
