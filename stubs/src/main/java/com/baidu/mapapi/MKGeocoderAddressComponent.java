// Stands in for the Baidu map SDK 2.x (com.baidu.mapapi); hands on to android.location.
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
	public String province;
	public String city;
	public String district;
	public String street;
}
