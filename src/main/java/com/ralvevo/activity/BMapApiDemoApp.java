/*
 * Application subclass that creates one map manager when the process starts and initialises it
 * with mapKey and a listener that only logs status codes.
 */
package com.ralvevo.activity;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

/**
 * 应用程序: 持有百度地图管理器
 */
public class BMapApiDemoApp extends Application {

	public BMapManager mapManager = null;

	// 占位, 不是真实的百度地图key (key不做校验)
	String mapKey = "paichacha-map-key";

	@Override
	public void onCreate() {
		super.onCreate();
		mapManager = new BMapManager(this);
		mapManager.init(mapKey, new MapGeneralListener());
	}
}
