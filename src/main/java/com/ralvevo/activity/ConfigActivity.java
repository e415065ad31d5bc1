/*
 * Settings screen with two pages. On the map page one of three map names is picked and stored
 * under "map" in the app's shared preferences. The city page lists the located city, hot cities
 * and provinces. onCreate only shows a progress dialog and starts LoadDataThread; the views are
 * built by initViews and wired by setListeners, which must come after it. The city list is rebuilt
 * from AppConfig's district catalogue and location fields whenever location state changes, and
 * dialog 1 shows one province's cities from provinceCityAdapter.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.pc.ui.HelpActivity;
import com.ralvevo.activity.adapter.CityGridAdapter;
import com.ralvevo.activity.adapter.CityListAdapter;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.CityItem;
import com.ralvevo.view.MyViewPaper;
import com.paichacha.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置：地图选择、城市选择两页
 **/
public class ConfigActivity extends Activity implements View.OnClickListener {

	Handler handler = new ConfigHandler(this);

	ProgressDialog progressDialog;

	// 是否为设置城市请求
	boolean fromCityTab;

	MyViewPaper pager;

	// 地图名称（保存在 prefs 的 "map"）
	String googleMapName = "google";
	String baiduMapName = "baidu";
	String sogouMapName = "sogou";

	// 当前位置、热门城市、省份列表
	CityListAdapter cityAdapter;
	// 省份下的城市（对话框）
	CityGridAdapter provinceCityAdapter;

	TextView currentCity;

	LocationListener locationListener;

	View mapPage;
	View cityPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading_text));
		// A touch outside does not close the dialog; key presses go to ConfigKeyListener.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new ConfigKeyListener(this));
		progressDialog.show();
		new LoadDataThread(this).start();
	}

	void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		mapPage = inflater.inflate(R.layout.config_map, null);
		cityPage = inflater.inflate(R.layout.config_city, null);
		currentCity = (TextView) cityPage.findViewById(R.id.current_city);
		currentCity.setText(AppConfig.currentCity);
		cityAdapter = new CityListAdapter(this);
		cityAdapter.setItems(buildCityItems());
		((ListView) cityPage.findViewById(R.id.city_list)).setAdapter(cityAdapter);
		provinceCityAdapter = new CityGridAdapter(this);
		// With no saved value, baiduMapName is used. updateMapSelection checks the button whose
		// name equals the value and clears the others, so an unknown name leaves none checked.
		updateMapSelection(getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).getString("map", baiduMapName));

		List pages = new ArrayList();
		pages.add(mapPage);
		pages.add(cityPage);
		pager = (MyViewPaper) findViewById(R.id.content_paper);
		pager.setAdapter(new ConfigPagerAdapter(this, pages));
	}

	/**
	 * Reads mapPage and cityPage, so initViews must already have run.
	 */
	void setListeners() {
		mapPage.findViewById(R.id.map_google).setOnClickListener(new GoogleMapClickListener(this));
		mapPage.findViewById(R.id.map_baidu).setOnClickListener(new BaiduMapClickListener(this));
		mapPage.findViewById(R.id.map_sogou).setOnClickListener(new SogouMapClickListener(this));
		mapPage.findViewById(R.id.help).setOnClickListener(this);
		((ListView) cityPage.findViewById(R.id.city_list)).setOnItemClickListener(new ConfigProvinceItemClickListener(this));
		cityPage.findViewById(R.id.relocate).setOnClickListener(this);
		findViewById(R.id.tab_map).setOnClickListener(this);
		findViewById(R.id.tab_city).setOnClickListener(this);
	}

	/**
	 * 地区目录每行 "code,name,parentCode"，以 "\r\n" 分隔；省份无 parentCode，热门城市为 "H"+code，parentCode 为 "H"
	 */
	List buildCityItems() {
		List hot = new ArrayList();
		List provinces = new ArrayList();
		Map children = new HashMap();
		String code = AppConfig.cityCode;
		// A null catalogue is read as empty, which leaves only the headers and the located row.
		String text = AppConfig.allDistricts == null ? "" : AppConfig.allDistricts;
		for (String line : text.split("\r\n")) {
			// The -1 limit keeps a trailing empty field, so a province line "P1,Alpha," yields
			// three fields with an empty parent code instead of two.
			String[] fields = line.split(",", -1);
			// Short lines, such as a blank last line, are skipped.
			if (fields.length < 3)
				continue;
			CityItem item = new CityItem(fields[0], fields[1], false);
			if ("H".equals(fields[2])) {
				hot.add(item);
			} else if (fields[2].length() == 0) {
				provinces.add(item);
			} else {
				// Non-hot children are grouped by parent code and later attached to the province
				// with that code.
				List list = (List) children.get(fields[2]);
				if (list == null)
					children.put(fields[2], list = new ArrayList());
				// The located city is matched by name prefix against child lines only. There is no
				// break, so when several lines match, the last one's code replaces
				// AppConfig.cityCode.
				list.add(item);
				// 定位到的城市
				if (AppConfig.city != null && AppConfig.city.length() > 0 && fields[1].startsWith(AppConfig.city))
					code = fields[0];
			}
		}

		String name;
		// Label priority: locating in progress (status 1), then failure when no city is known,
		// then the address label, then the bare city name.
		if (AppConfig.locationStatus == 1)
			name = getString(R.string.postioning_text);
		else if (AppConfig.city == null || AppConfig.city.length() == 0)
			name = getString(R.string.location_fail);
		else if (AppConfig.addressLabel != null && AppConfig.addressLabel.length() > 0)
			name = AppConfig.addressLabel;
		else
			name = AppConfig.city;
		CityItem located = new CityItem(code == null ? "" : code, name, false);
		located.setImage(Integer.valueOf(android.R.drawable.ic_menu_mylocation));

		// Row order: header, located row, header, hot cities, header, provinces. Headers are built
		// with a null code and true, the other rows with false.
		List items = new ArrayList();
		items.add(new CityItem(null, getString(R.string.city_current), true));
		items.add(located);
		items.add(new CityItem(null, getString(R.string.city_hot), true));
		items.addAll(hot);
		items.add(new CityItem(null, getString(R.string.city_province), true));
		for (Object o : provinces) {
			CityItem province = (CityItem) o;
			// HashMap.get gives null for a province with no child lines.
			province.setChildren((List) children.get(province.getCode()));
			items.add(province);
		}
		return items;
	}

	void updateMapSelection(String name) {
		((RadioButton) mapPage.findViewById(R.id.map_google)).setChecked(googleMapName.equals(name));
		((RadioButton) mapPage.findViewById(R.id.map_baidu)).setChecked(baiduMapName.equals(name));
		((RadioButton) mapPage.findViewById(R.id.map_sogou)).setChecked(sogouMapName.equals(name));
	}

	void saveMapSelection(String name) {
		SharedPreferences.Editor editor = getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).edit();
		editor.putString("map", name);
		editor.commit();
	}

	// 重新定位完成
	static void onLocationResolved(ConfigActivity activity) {
		// Status 2 moves the located row off the positioning label, and the list is rebuilt so the
		// new city code and name show.
		AppConfig.locationStatus = 2;
		activity.cityAdapter.setItems(activity.buildCityItems());
		activity.cityAdapter.notifyDataSetChanged();
		activity.currentCity.setText(AppConfig.currentCity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_map:
			pager.setCurrentItem(0);
			break;
		case R.id.tab_city:
			pager.setCurrentItem(1);
			break;
		case R.id.help:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.relocate:
			BMapApiDemoApp app = (BMapApiDemoApp) getApplication();
			app.mapManager.start();
			// Status 1 is set and the list rebuilt before the search starts, so the row reads as
			// positioning while ConfigController works.
			AppConfig.locationStatus = 1;
			cityAdapter.setItems(buildCityItems());
			cityAdapter.notifyDataSetChanged();
			new ConfigController(this, new MKSearch(), app).start();
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only dialog 1 is built here; other ids go to the default.
		if (id != 1)
			return super.onCreateDialog(id);
		// 省份下的城市
		GridView grid = (GridView) LayoutInflater.from(this).inflate(R.layout.config_city_grid, null);
		grid.setAdapter(provinceCityAdapter);
		final ConfigCityItemClickListener listener = new ConfigCityItemClickListener(this);
		// The wrapper delegates to ConfigCityItemClickListener and then dismisses dialog 1.
		// Managed dialogs are created once and reused, so a later showing lists whatever
		// provinceCityAdapter holds at that time.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				listener.onItemClick(parent, view, position, itemId);
				dismissDialog(1);
			}
		});
		return new AlertDialog.Builder(this).setView(grid).create();
	}
}
