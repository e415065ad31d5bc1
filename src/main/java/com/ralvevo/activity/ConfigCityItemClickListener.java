/*
 * Handles a tap in the city list that the province listener fills with a province's children: the
 * chosen city becomes the current city and its code the city code, and the current city and
 * province are saved to preferences.
 */
package com.ralvevo.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.ralvevo.model.AppConfig;
import com.ralvevo.model.CityItem;

/**
 * 城市列表单击监听
 * 
 **/
final class ConfigCityItemClickListener implements
		AdapterView.OnItemClickListener {

	final ConfigActivity activity;

	ConfigCityItemClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		CityItem item = (CityItem) activity.provinceCityAdapter.getItems().get(
				position);
		AppConfig.currentCity = item.getName();
		activity.currentCity.setText(AppConfig.currentCity);

		// The full address is set from a located position, so it is cleared once a city is picked
		// by hand.
		AppConfig.fullAddress = "";

		AppConfig.cityCode = item.getCode();

		SharedPreferences sp = activity.getSharedPreferences(
				AppConfig.prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor currentEditor = sp.edit();
		currentEditor.putString("current_city", AppConfig.currentCity);
		// currentProvince is not changed here and still holds whatever was set before, normally
		// the province tapped in the province list.
		currentEditor.putString("current_province", AppConfig.currentProvince);
		currentEditor.commit();

	}

}
