/*
 * Static holder for app-wide constants and mutable state: the preferences name, default texts for
 * store rows, the last location and its status, hot keyword lists, and the resolved province,
 * city, district, street and address strings. All are plain static fields with no locking, so any
 * screen or thread reads and writes them directly.
 */
package com.ralvevo.model;

import android.location.Location;

/**
 * 全局配置与运行时状态
 */
public final class AppConfig {
	public static final String prefsName = "paichacha";
	// 商店列表缺省头像文字、缺省地址
	public static final String DEFAULT_HEAD_TEXT = "商店";
	public static final String DEFAULT_SECOND_TEXT = "暂无地址";
	public static final String storeSearchType = "0";

	public static Location location;
	// 1：定位中；2：定位完成
	public static int locationStatus;

	public static String[] productHotWords;
	public static String[] storeHotWords;
	public static String productHotWordsText;
	public static String storeHotWordsText;

	public static String cityCode;
	public static String addressLabel;
	public static String street;
	public static String city;
	public static String province;
	public static String district;
	public static String districtName;
	public static String currentCity;
	public static String currentProvince;
	public static String fullAddress;
	public static String districtsText;
	public static String allDistricts;
}
