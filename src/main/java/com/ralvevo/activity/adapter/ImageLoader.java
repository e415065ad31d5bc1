/*
 * Each load call starts a fresh thread running an ImageLoadTask, which is handed this loader, the
 * URL, the callback and the view.
 */
package com.ralvevo.activity.adapter;

import android.os.Handler;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * 图片异步加载工具类
 */
public final class ImageLoader {
	
	private Object lock = new Object();

	boolean enabled = true;

	private boolean running = true;

	private int pendingCount = 0;

	private int loadLimit = 0;

	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * loader.
	 */
	final Handler handler = new Handler();

	// Cache Iamges
	HashMap softCache = new HashMap();
	
	public ImageLoader(){}

	public final void resetCounters() {

		this.pendingCount = 0;

		this.loadLimit = 10;
	}

	public final void load(String url, ImageView imageView, ImageCallback imageCallback) {
		Thread thread = new Thread(new ImageLoadTask(this, url, imageCallback, imageView));
		thread.start();
	}
}
