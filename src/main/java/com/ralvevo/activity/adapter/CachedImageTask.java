/*
 * Runs on the loader's handler to show a drawable from the soft cache, but only while loading is
 * enabled and the view's tag still equals this task's URL.
 */
package com.ralvevo.activity.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class CachedImageTask implements Runnable {
	
	final ImageLoadTask task;
	
	private final ImageCallback callback;

	private final ImageView view;

	private final Drawable drawable;
	
	CachedImageTask(ImageLoadTask task, ImageCallback callback, ImageView view, Drawable drawable) {
		this.task = task;
		this.callback = callback;
		this.view = view;
		this.drawable = drawable;
	}

	/** 
	 * @see java.lang.Runnable#run() 
	 */
	@Override
	public void run() {
		// A recycled view that was retagged with a newer URL skips this stale image.
		if (task.loader.enabled && task.url.equals(view.getTag())) {
			callback.showImage(view, drawable);
		}
	}

}
