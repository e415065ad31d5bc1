// Stands in for the Baidu map SDK 2.x (com.baidu.mapapi); hands on to android.location.
package com.baidu.mapapi;

public class MKPoiResult {
}
