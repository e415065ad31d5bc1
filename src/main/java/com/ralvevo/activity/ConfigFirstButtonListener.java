package com.ralvevo.activity;

import android.view.View;

/**
 * 地图切换单击响应
 * 
 **/
final class ConfigFirstButtonListener implements View.OnClickListener {
	final ConfigActivity activity;

	ConfigFirstButtonListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateMapSelection(activity.googleMapName);
		activity.saveMapSelection(activity.googleMapName);
	}

}
