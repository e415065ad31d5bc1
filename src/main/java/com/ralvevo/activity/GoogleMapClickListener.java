/*
 * Handles a tap on the Google map option: the activity first updates the shown map choice with its
 * Google name, then saves that choice.
 */
package com.ralvevo.activity;

import android.view.View;

/**
 * 地图切换单击响应
 * 
 **/
final class GoogleMapClickListener implements View.OnClickListener {
	final ConfigActivity activity;

	GoogleMapClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateMapSelection(activity.googleMapName);
		activity.saveMapSelection(activity.googleMapName);
	}

}
