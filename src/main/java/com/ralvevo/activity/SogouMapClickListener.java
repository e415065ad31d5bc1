/*
 * Handles a tap on the Sogou map option: the activity first updates the shown map choice with its
 * Sogou name, then saves that choice.
 */
package com.ralvevo.activity;

import android.view.View;

/**
 * 地图切换单击响应
 * 
 **/
final class SogouMapClickListener implements View.OnClickListener {
	final ConfigActivity activity;

	SogouMapClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateMapSelection(activity.sogouMapName);
		activity.saveMapSelection(activity.sogouMapName);
	}

}
