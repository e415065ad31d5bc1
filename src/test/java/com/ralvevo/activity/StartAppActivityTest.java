/*
 * Tests StartAppActivity on a first and a later start. It covers the statement dialogs and the
 * preferences they write, and loading districts and hot words into AppConfig and prefs. It checks
 * finding the city both before and after a 4 s step, and the status text when there is no network,
 * no server or an incomplete update answer. Each test waits for the activity to finish and opens
 * the MainActivity it started; the first also checks that no second one follows. locate() feeds a
 * GPS fix and sets what the geocoder returns, answer() checks a dialog's message before pressing a
 * button, and until() moves the looper clock in small steps with real sleeps between them.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.baidu.mapapi.MKSearch;
import com.paichacha.R;
import com.ralvevo.model.AppConfig;
import com.ralvevo.net.ApiClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartAppActivityTest extends AppTestBase {

	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The app's own preference file, named by AppConfig.prefsName, so tests read and preset
	 * exactly what start-up writes.
	 */
	final SharedPreferences prefs = app.getSharedPreferences(AppConfig.prefsName, 0);
	final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

	/** the phone stands on 南京东路; the geocoder answers with its address when known */
	void locate(boolean addressKnown) {
		Address a = new Address(Locale.CHINA);
		a.setAdminArea("上海市");
		a.setLocality("上海市");
		a.setSubLocality("黄浦区");
		a.setThoroughfare("南京东路");
		// Needs MKSearch.geocoder to be a Geocoder already, since the shadow is taken from it. An
		// empty list means the address lookup finds nothing.
		shadowOf(MKSearch.geocoder).setFromLocation(addressKnown ? Collections.singletonList(a) : Collections.emptyList());
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(31.236);
		l.setLongitude(121.479);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
	}

	void answer(int message, int button) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(message), shadowOf(d).getMessage().toString());
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 10 ms steps of the looper's clock, 25 ms of real time each, so the app's threads keep ahead of it */
	static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
		// At most 1500 steps: 15 s of looper time and at least 37.5 s of real sleep before giving
		// up.
		for (int i = 0; i < 1500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(25);
		}
		// Checks done once more after the loop, so running out of steps fails the test.
		assertTrue(done.call());
	}

	static String status(StartAppActivity start) {
		return start.statusText.getText().toString();
	}

	@Test
	public void startUpSyncsLocatesAndOpensMainOnce() throws Exception {
		// These statics are cleared so their values can only come from the start-up sync.
		AppConfig.districtsText = null;
		AppConfig.productHotWords = AppConfig.storeHotWords = null;
		AppConfig.city = null;
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MKSearch.geocoder = new Geocoder(app);
		locate(true);
		StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
		answer(R.string.gps_statement, DialogInterface.BUTTON_POSITIVE);
		// Choosing allow stores isAllowPostion as true.
		assertTrue(prefs.getBoolean("isAllowPostion", false));
		answer(R.string.network_statement, DialogInterface.BUTTON_POSITIVE);
		until(() -> start.isFinishing());
		// located before the 4 s step: MapSearchListener went on
		assertEquals(2, AppConfig.locationStatus);
		assertEquals(app.getString(R.string.postioning), status(start));
		// Each district is stored as "code,name,parent code", and the same string is saved to
		// prefs.
		assertTrue(AppConfig.districtsText.contains("310100,上海市,310000"));
		assertEquals(AppConfig.districtsText, prefs.getString("districtsText", null));
		assertArrayEquals(new String[] { "白酒", "啤酒", "五粮液", "茅台", "葡萄酒" }, AppConfig.productHotWords);
		assertEquals("超市", AppConfig.storeHotWords[0]);
		// The city is saved twice: as current_city in the main prefs and as cityNameValue in the
		// "address" prefs.
		assertEquals("上海", prefs.getString("current_city", null));
		assertEquals("上海", app.getSharedPreferences("address", 0).getString("cityNameValue", null));
		waitFor(() -> "310100".equals(AppConfig.cityCode));
		MainActivity main = next(start, MainActivity.class);
		assertEquals("【上海】", main.cityText.getText().toString());
		assertEquals("\t黄浦区南京东路", main.streetText.getText().toString());
		// Five seconds of looper time passes the 4 s step, and no further activity is started
		// after MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(start).getNextStartedActivity());

		// second start: no dialogs, synced values come from prefs; the address is found after the 4 s step
		AppConfig.districtsText = null;
		AppConfig.productHotWords = null;
		// Prefs now hold the synced values, so no dialogs appear on this start. The geocoder finds
		// no address, which leaves locationStatus at 1.
		locate(false);
		StartAppActivity again = Robolectric.buildActivity(StartAppActivity.class).setup().get();
		until(() -> again.isFinishing());
		assertEquals(1, AppConfig.locationStatus);
		assertEquals(prefs.getString("districtsText", null), AppConfig.districtsText);
		assertEquals("茅台", AppConfig.productHotWords[3]);
		MainActivity main2 = next(again, MainActivity.class);
		assertEquals("【定位中】", main2.cityText.getText().toString());
		// Once the geocoder can answer, the already open main screen updates its city label.
		locate(true);
		waitFor(() -> main2.cityText.getText().toString().equals("【上海】"));
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void noNetworkShowsFailAndGoesOn() throws Exception {
		// Prefs preset as after an earlier run, so this start shows no dialog and has a saved
		// district list to fall back on.
		prefs.edit().putInt("is_first_int", 3).putString("districtsText", "saved").commit();
		// A null active network makes the app see itself as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
		waitFor(() -> start.isFinishing());
		assertEquals(app.getString(R.string.fail_access_network), status(start));
		assertEquals("saved", AppConfig.districtsText);
		next(start, MainActivity.class);
	}

	@Test
	public void serverDownAfterNotAllowAndOperatorStatement() throws Exception {
		// Port 0 lets the system pick a free port; closing it at once leaves nothing listening
		// there, so connections are refused.
		ServerSocket closed = new ServerSocket(0);
		ApiClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
		closed.close();
		// With a SIM operator set, a third dialog, operator_statement, follows the network one.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
		answer(R.string.gps_statement, DialogInterface.BUTTON_NEGATIVE);
		// The default read here is true, so false shows that "not allow" was written.
		assertFalse(prefs.getBoolean("isAllowPostion", true));
		answer(R.string.network_statement, DialogInterface.BUTTON_POSITIVE);
		answer(R.string.operator_statement, DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> start.isFinishing());
		assertEquals(app.getString(R.string.view_service_fail), status(start));
		next(start, MainActivity.class);
	}

	@Test
	public void updateAnswerWithoutCountsShowsServiceFail() throws Exception {
		ServerSocket half = new ServerSocket(0);
		ApiClient.baseUrl = "http://127.0.0.1:" + half.getLocalPort();
		// Accepts a single connection and reads request lines up to the blank line that ends the
		// headers. It then sends a 200 reply whose body is only "districts:1" and closes the
		// socket.
		new Thread(() -> {
			try (Socket s = half.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				while (!in.readLine().isEmpty());
				s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\ndistricts:1".getBytes());
			} catch (IOException e) {
			}
		}).start();
		// Skips the dialogs as in the offline test, so start-up goes straight to the update
		// request.
		prefs.edit().putInt("is_first_int", 3).commit();
		StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
		waitFor(() -> start.isFinishing());
		half.close();
		// An answer with no counts in it is reported as a service failure, not a network failure.
		assertEquals(app.getString(R.string.view_service_fail), status(start));
	}
}
