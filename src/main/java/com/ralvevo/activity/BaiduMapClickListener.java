/*
 * Handles a tap on the Baidu map option: the activity first updates the shown map choice with its
 * Baidu name, then saves that choice.
 */
package com.ralvevo.activity;

import android.view.View;

/**
 * 地图切换单击响应
 * 
 **/
final class BaiduMapClickListener implements View.OnClickListener {
	final ConfigActivity activity;

	BaiduMapClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateMapSelection(activity.baiduMapName);
		activity.saveMapSelection(activity.baiduMapName);
	}

}
