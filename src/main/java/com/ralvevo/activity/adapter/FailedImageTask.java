/*
 * Posted after a failed load, it shows the placeholder only if the view's tag still equals the
 * failed URL; unlike the image tasks, it ignores the loader's enabled flag.
 */
package com.ralvevo.activity.adapter;

import android.widget.ImageView;

final class FailedImageTask implements Runnable {
	
	final ImageLoadTask task;
	
	private final ImageCallback callback;

	private final ImageView view;
	
	FailedImageTask(ImageLoadTask task, ImageCallback callback, ImageView view) {
		this.task = task;
		this.callback = callback;
		this.view = view;
	}

	/** 
	 * @see java.lang.Runnable#run() 
	 */
	@Override
	public void run() {
		if (task.url.equals(view.getTag())) {
			callback.showPlaceholder(view);
		}
	}

}
