/*
 * Robolectric tests of MainActivity. Its tiles start history, goods search and the city page of
 * ConfigActivity. With no active network, the category tile starts nothing and shows the
 * no_netword message in a dialog. The header city follows the com.ralvevo.broadcast.city
 * broadcast, and back asks for confirmation before the activity finishes.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.paichacha.R;
import com.ralvevo.model.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

	@Test
	public void tilesOpenTheirScreensAndCityFollowsTheBroadcast() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.history).performClick();
		next(main, BrowseActiviy.class);
		main.findViewById(R.id.good_search).performClick();
		next(main, GoodSearchActivity.class);
		main.findViewById(R.id.city).performClick();
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(ConfigActivity.class.getName(), settings.getComponent().getClassName());
		// The city tile sets isConfigCity to true, so ConfigActivity opens on its city page.
		assertTrue(settings.getBooleanExtra("isConfigCity", false));
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.findViewById(R.id.feilei).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(main.getString(R.string.no_netword), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Status 2 with city 杭州 and an empty street shows the city alone, in brackets, once the
		// broadcast with action done arrives.
		AppConfig.locationStatus = 2;
		AppConfig.city = "杭州";
		AppConfig.street = "";
		main.sendBroadcast(new Intent("com.ralvevo.broadcast.city").putExtra("action", "done"));
		waitFor(() -> main.cityText.getText().toString().equals("【杭州】"));
	}

	@Test
	public void backAsksAndClosesOnYes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both down and up are sent. The activity does not finish on them; only the dialog's
		// positive button, followed by a looper idle, finishes it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(main.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
