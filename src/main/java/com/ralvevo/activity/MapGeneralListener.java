/*
 * Map manager status listener that only logs the network and permission error codes at debug level
 * and takes no other action.
 */
package com.ralvevo.activity;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

final class MapGeneralListener implements MKGeneralListener {

	@Override
	public void onGetNetworkState(int error) {
		Log.d("MapGeneralListener", "network state " + error);
	}

	@Override
	public void onGetPermissionState(int error) {
		Log.d("MapGeneralListener", "permission state " + error);
	}
}
