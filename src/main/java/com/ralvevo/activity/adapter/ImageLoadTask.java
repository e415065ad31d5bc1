/*
 * Loads one image URL and hands the outcome to the loader's handler as a CachedImageTask,
 * LoadedImageTask or FailedImageTask. The constructor tags the view with the URL, and each posted
 * task compares that tag later to drop results for views reused by newer requests. Drawables are
 * kept in the loader's softCache keyed by URL, and each access here is synchronized on that map.
 */
package com.ralvevo.activity.adapter;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.ralvevo.net.CacheKeyUtils;
import com.ralvevo.net.CacheUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;

final class ImageLoadTask implements Runnable {
	
	final ImageLoader loader;
	
	final String url;

	//反向取样率
	private final int sampleSize;

	private final ImageCallback callback;

	private final ImageView view;
	
	ImageLoadTask(ImageLoader loader, String url, ImageCallback callback, ImageView view) {
		this.loader = loader;
		this.url = url;
		this.sampleSize = 1;
		this.callback = callback;
		this.view = view;
		//记下该view正在加载的图片, 复用的view只显示最后一次请求的图片
		view.setTag(url);
	}

	/** @see java.lang.Runnable#run() **/
	@Override
	public void run() {
		
		//判断软引用是否存在，如果存在并且缓存图片存在则直接显示。
		synchronized (loader.softCache) {
			// A hit whose soft reference was already cleared falls through to a fresh load below.
			if (loader.softCache.containsKey(url)) {
				Drawable drawable = ((SoftReference<Drawable>) loader.softCache.get(url)).get();
				if (drawable != null) {
					loader.handler.post(new CachedImageTask(this, callback, view, drawable));
					return;
				}
			}
		}

		//图片未加载或者被垃圾回收机制回收掉了，则需要重新加载
		try {
			Drawable drawable = CacheUtil.loadDrawable(url, this.sampleSize);
			if (drawable != null) {
				synchronized (loader.softCache) {
					loader.softCache.put(url, new SoftReference<Drawable>(drawable));
				}
			}
			
			// A null drawable is not cached but is still posted, so the callback may receive null.
			loader.handler.post(new LoadedImageTask(this, callback, view, drawable));
		} catch (IOException ie) {
			//delete wrong file cache
			File file = new File(Environment.getExternalStorageDirectory() + "/wbNews/cache/" + CacheKeyUtils.cacheKey(url));
			if (file.exists()) {
				file.delete();
			}
			
			// The on-disk cache file for this URL is deleted first, then the placeholder is
			// requested.
			loader.handler.post(new FailedImageTask(this, callback, view));
			
			ie.printStackTrace();
		}
	}
	
}
