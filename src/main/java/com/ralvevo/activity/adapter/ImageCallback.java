package com.ralvevo.activity.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageCallback {

	/**
	 * 使用默认的显示图片
	 * 
	 * @param imageView
	 *            要显示缩略图的view对象
	 */
	void showPlaceholder(ImageView imageView);

	/**
	 * 显示缩略图
	 * 
	 * @param imageView
	 *            要显示缩略图的view对象
	 * @param drawable
	 *            缩略图
	 */
	void showImage(ImageView imageView, Drawable drawable);
}
