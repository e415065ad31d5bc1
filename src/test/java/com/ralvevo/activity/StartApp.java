/*
 * Runs the whole start-up once and prints what the start and main screens show. It turns GPS on,
 * gives the location manager one fix near 南京东路 and makes MKSearch's geocoder answer with that
 * address. It then launches StartAppActivity as the launcher, accepts two dialogs in order and
 * waits for the activity to finish. Next it takes the MainActivity it opened, waits for
 * AppConfig.locationStatus to reach 2 and saves the drawn main screen as a PNG. NATIVE graphics
 * mode is what lets draw() produce real pixels for the picture.
 */
package com.ralvevo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.MKSearch;
import com.ralvevo.model.AppConfig;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (README "Start"): the host's part of starting the app. AppTestBase starts the stand-in server
 * on 127.0.0.1 and points ApiClient.baseUrl at it; this gives the phone a location, launches the launcher activity,
 * answers the first-run dialogs as a user would, and shows the main screen once start-up has opened it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Address a = new Address(Locale.CHINA);
		a.setAdminArea("上海市");
		a.setLocality("上海市");
		a.setSubLocality("黄浦区");
		a.setThoroughfare("南京东路");
		// Replaces the static MKSearch.geocoder with a platform Geocoder, whose shadow answers any
		// lookup with the single address set next.
		MKSearch.geocoder = new Geocoder(app);
		shadowOf(MKSearch.geocoder).setFromLocation(Collections.singletonList(a));
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.236);
		here.setLongitude(121.479);
		// Stamping the fix with the current time makes it a fresh location.
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartAppActivity.class);
		StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class, launch).setup().get();
		// Each answer takes the latest dialog, so the two calls must follow the order in which the
		// app shows them.
		answer(DialogInterface.BUTTON_POSITIVE); // location statement: allow
		answer(DialogInterface.BUTTON_POSITIVE); // network statement: OK
		waitFor(() -> start.isFinishing());
		System.out.println("start screen when it went on:");
		print(start.getWindow().getDecorView());

		MainActivity main = next(start, MainActivity.class);
		waitFor(() -> AppConfig.locationStatus == 2);
		// Runs UI updates posted after the location arrives, so the printed texts and the picture
		// show the located city.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("main screen:");
		View screen = main.getWindow().getDecorView();
		print(screen);
		// The bitmap takes the decor view's laid-out size; setup() has already measured and laid
		// out the view.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory; FileOutputStream throws if the target
		// directory is not there.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/main-screen.png");
	}

	static void answer(int button) {
		// Idling first lets a dialog posted by the app appear before it is looked up; idling after
		// runs what the click triggers.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + shadowOf(d).getMessage() + " -> " + d.getButton(button).getText());
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void print(View v) {
		// Prints only visible, non-empty TextViews, two spaces in, depth-first in child order.
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
