/*
 * Robolectric tests of ConfigActivity, the screen for choosing a city and a map provider. Each
 * test opens it on the city page or the map page through the isConfigCity extra and picks rows
 * from its lists by their names. It then checks the effects in the static AppConfig fields, in the
 * shared preferences and in activities opened later. AppConfig is static state shared by every
 * activity, so the @Before method resets the city fields before each test. A change a test makes
 * later, such as blanking city or setting locationStatus to 1, carries into every activity that
 * test opens after it.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.baidu.mapapi.MKSearch;
import com.pc.ui.HelpActivity;
import com.paichacha.R;
import com.ralvevo.model.AppConfig;
import com.ralvevo.model.CityItem;
import com.ralvevo.model.StoreItem;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ConfigActivityTest extends AppTestBase {

	@Before
	public void noChoiceYet() {
		AppConfig.cityCode = null;
		AppConfig.locationStatus = 2;
		AppConfig.city = "上海";
		AppConfig.province = "上海";
		AppConfig.district = "黄浦区";
		AppConfig.addressLabel = "黄浦区南京路";
	}

	/**
	 * Sets isConfigCity from cityPage, sets up the activity and returns only once pager is
	 * non-null, so callers can read pager.getCurrentItem() at once; the tests show true lands on
	 * page 1 and false on page 0.
	 */
	static ConfigActivity open(boolean cityPage) throws Exception {
		ConfigActivity a = Robolectric.buildActivity(ConfigActivity.class,
				new Intent().putExtra("isConfigCity", cityPage)).setup().get();
		waitFor(() -> a.pager != null);
		return a;
	}

	/**
	 * Clicks the first row whose CityItem name equals name, then idles the main looper so work
	 * posted by the click runs before the caller asserts. Every item must be a CityItem or the
	 * cast throws, and a name with no row fails with an AssertionError carrying that name.
	 */
	static void pick(AdapterView<?> list, String name) {
		for (int i = 0; i < list.getCount(); i++)
			if (((CityItem) list.getItemAtPosition(i)).getName().equals(name)) {
				list.performItemClick(null, i, i);
				shadowOf(list.getContext().getMainLooper()).idle();
				return;
			}
		throw new AssertionError(name);
	}

	/**
	 * Reads the app's private preferences file named by AppConfig.prefsName, where the screen
	 * saves current_city, current_province and postion_city.
	 */
	static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);
	}

	@Test
	public void cityFromProvinceIsUsedForTheGoodsStores() throws Exception {
		ConfigActivity a = open(true);
		assertEquals(1, a.pager.getCurrentItem());
		pick((ListView) a.findViewById(R.id.city_list), "浙江省");
		AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
		AdapterView<?> cities = (AdapterView<?>) shadowOf(grid).getView();
		// Exactly two cities are expected under this province.
		assertEquals(2, cities.getCount());
		pick(cities, "杭州市");
		assertEquals("330100", AppConfig.cityCode);
		assertEquals("杭州市", a.currentCity.getText().toString());
		assertEquals("杭州市", prefs(a).getString("current_city", null));
		assertEquals("浙江省", prefs(a).getString("current_province", null));

		GoodDetailActivity d = Robolectric.buildActivity(GoodDetailActivity.class, new Intent()
				.putExtra("query", "id=P01").putExtra("parm", "").putExtra("text", "五粮液")).setup().get();
		waitFor(() -> d.storeAdapter != null);
		// A single store, id=S17, is the result for 330100; other city codes give other store
		// lists, as GoodsTest shows for 110100.
		assertEquals(1, d.stores.size());
		assertEquals("id=S17", ((StoreItem) d.stores.get(0)).getQuery());
	}

	@Test
	public void hotLocatedPositioningAndFailureRows() throws Exception {
		ConfigActivity a = open(true);
		ListView list = (ListView) a.findViewById(R.id.city_list);
		pick(list, "北京市");
		assertEquals("110100", AppConfig.cityCode);
		pick(list, "黄浦区南京路");
		assertEquals("310100", AppConfig.cityCode);
		assertEquals("上海", AppConfig.currentCity);
		assertEquals("黄浦区南京路", a.currentCity.getText().toString());

		// A blank city gives a row labelled as unable to locate, and locationStatus 1 gives a row
		// labelled as locating. After picking both, cityCode and the current_city pref still hold
		// the Shanghai choice made before.
		AppConfig.city = "";
		a = open(true);
		pick((ListView) a.findViewById(R.id.city_list), "无法定位");
		AppConfig.locationStatus = 1;
		a = open(true);
		pick((ListView) a.findViewById(R.id.city_list), "定位中");
		assertEquals("310100", AppConfig.cityCode);
		assertEquals("上海", prefs(a).getString("current_city", null));
	}

	@Test
	public void mapChoiceIsKeptAndHelpOpens() throws Exception {
		ConfigActivity a = open(false);
		assertEquals(0, a.pager.getCurrentItem());
		assertTrue(((RadioButton) a.findViewById(R.id.map_baidu)).isChecked());
		a.findViewById(R.id.map_sogou).performClick();
		a.finish();
		a = open(false);
		assertTrue(((RadioButton) a.findViewById(R.id.map_sogou)).isChecked());
		assertFalse(((RadioButton) a.findViewById(R.id.map_baidu)).isChecked());
		a.findViewById(R.id.help).performClick();
		next(a, HelpActivity.class);
	}

	@Test
	public void relocateShowsTheNewCity() throws Exception {
		ConfigActivity a = open(true);
		Address addr = new Address(Locale.CHINA);
		addr.setAdminArea("浙江省");
		addr.setLocality("杭州市");
		addr.setSubLocality("西湖区");
		addr.setThoroughfare("文三路");
		MKSearch.geocoder = new Geocoder(a, Locale.CHINA);
		shadowOf(MKSearch.geocoder).setFromLocation(Arrays.asList(addr));
		a.findViewById(R.id.relocate).performClick();
		ListView list = (ListView) a.findViewById(R.id.city_list);
		assertEquals("定位中", ((CityItem) list.getItemAtPosition(1)).getName());
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.28);
		here.setLongitude(120.13);
		// The listener is set some time after the click, so the test waits for it before any fix
		// is simulated.
		waitFor(() -> a.locationListener != null);
		// the first fix finds no address: still locating, the next fix asks again
		shadowOf(MKSearch.geocoder).setFromLocation(Collections.emptyList());
		shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(here);
		shadowOf(a.getMainLooper()).idle();
		// A real sleep and then six seconds of looper time, so both the immediate and the delayed
		// results of the first fix have run before the row is checked.
		Thread.sleep(500);
		shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("定位中", ((CityItem) list.getItemAtPosition(1)).getName());
		shadowOf(MKSearch.geocoder).setFromLocation(Arrays.asList(addr));
		here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(here);
		// Once an address is found, the header shows 杭州 without the 市 the province grid used. Row
		// 1 joins sub-locality and thoroughfare, postion_city is saved, a broadcast with action
		// done goes out, and cityCode becomes 330100, the same code the grid gave.
		waitFor(() -> a.currentCity.getText().toString().equals("杭州"));
		assertEquals("西湖区文三路", ((CityItem) list.getItemAtPosition(1)).getName());
		assertEquals("杭州", prefs(a).getString("postion_city", null));
		waitFor(() -> !shadowOf(a.getApplication()).getBroadcastIntents().isEmpty());
		assertEquals("done", shadowOf(a.getApplication()).getBroadcastIntents().get(0).getStringExtra("action"));
		assertEquals("330100", AppConfig.cityCode);
	}
}
