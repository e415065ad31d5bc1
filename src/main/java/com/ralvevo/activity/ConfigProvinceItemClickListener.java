/*
 * Handles a tap in the province list. A title row does nothing; a row with children loads them
 * into the city list, shows dialog 1 and makes that province current. A childless row is treated
 * as a city: unless it is the locating or failure row, it becomes the current city, or the located
 * address when it matches that label, and the city code and current selection are saved.
 */
package com.ralvevo.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.paichacha.R;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.CityItem;

import java.util.List;

/**
 * 省份列表单击监听
 * 
 **/
final class ConfigProvinceItemClickListener implements
		AdapterView.OnItemClickListener {
	final ConfigActivity activity;

	ConfigProvinceItemClickListener(ConfigActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		CityItem item = (CityItem) activity.cityAdapter.getItems()
				.get(position);
		if (!item.isTitle()) {
			List<CityItem> children = item.getChildren();
			if (children != null) {
				activity.provinceCityAdapter.setItems(children);
				activity.provinceCityAdapter.notifyDataSetChanged();

				activity.showDialog(1);
				AppConfig.currentProvince = item.getName();
				// City, district and full address are cleared so nothing from an earlier choice
				// stays with the new province.
				AppConfig.currentCity = "";
				AppConfig.districtName = "";
				AppConfig.fullAddress = "";
				activity.currentCity.setText(AppConfig.currentProvince);
			} else {
				// 无法定位或是正在定位中的状态时，不可选择城市
				if (item.getName().length() < 8  
						&& !item.getName().startsWith("无法")
						&& !item.getName().equals(
								activity.getResources().getString(
										R.string.postioning_text))) {
					String cityCode = item.getCode();
					// A row whose name equals the reverse-geocoded address label restores the
					// whole located province, city and district.
					if ((null != AppConfig.addressLabel)
							&& AppConfig.addressLabel.equals(item.getName())) { 
						AppConfig.fullAddress = AppConfig.addressLabel;
						AppConfig.currentProvince = AppConfig.province;
						AppConfig.currentCity = AppConfig.city;
						AppConfig.districtName = AppConfig.district;
						activity.currentCity.setText(AppConfig.fullAddress);
					} else {
						AppConfig.fullAddress = "";
						AppConfig.currentProvince = "";
						AppConfig.currentCity = item.getName();
						AppConfig.districtName = "";
						activity.currentCity.setText(AppConfig.currentCity);
					}
					// Drops a leading H from the code, e.g. H1234 becomes 1234; other codes are
					// kept as they are.
					AppConfig.cityCode = cityCode.startsWith("H") ? cityCode
							.substring(1, cityCode.length()) : cityCode;

					SharedPreferences sp = activity.getSharedPreferences(
							AppConfig.prefsName, Context.MODE_PRIVATE);
					SharedPreferences.Editor currentEditor = sp.edit();
					currentEditor.putString("current_city",
							AppConfig.currentCity);
					currentEditor.putString("current_province",
							AppConfig.currentProvince);
					currentEditor.commit();
				}
			}
		}
	}

}
