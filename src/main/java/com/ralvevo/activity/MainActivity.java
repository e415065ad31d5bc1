/*
 * Home screen that routes taps and shows the current location. onCreate registers
 * MainLocationReceiver for the "com.ralvevo.broadcast.city" action, then gives nine views one
 * shared click listener and the city text its own listener. updateLocation fills the city and
 * street texts from static AppConfig fields and runs on every resume. The back key is intercepted
 * so the app closes only through a confirmation dialog. The receiver is registered in onCreate and
 * again in onResume, and unregistered in onDestroy.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.model.AppConfig;
import com.paichacha.R;

public class MainActivity extends Activity {

	RelativeLayout scanningLayout;
	RelativeLayout nfcLayout;
	RelativeLayout feileiLayout;
	RelativeLayout goodSearchLayout;
	RelativeLayout shopSearchLayout;
	RelativeLayout historyLayout;
	ImageButton bottomScanButton;
	ImageButton bottomSearchButton;
	ImageButton settingButton;
	TextView cityText;

	TextView streetText;

	MainLocationReceiver locationReceiver;

	/**
	 * One instance serves all nine views set in onCreate, so it must branch on the View it is
	 * given.
	 */
	View.OnClickListener clickListener = new MainClickListener(
			MainActivity.this);

	/**
	 * The first case that applies wins: status 1 shows the positioning text; otherwise a non-empty
	 * street shows the city plus addressLabel; otherwise the city; otherwise the province. If none
	 * applies, both texts stay as they were. For example, with status 0, street "" and city "X",
	 * cityText becomes "【X】" and streetText is hidden. A null cityText skips everything, and
	 * streetText must be non-null whenever cityText is.
	 */
	final void updateLocation(TextView cityText, TextView streetText) {

		if (cityText != null) {
			if (AppConfig.locationStatus == 1) {
				cityText.setText("【"
						+ this.getResources().getString(
								R.string.postioning_text) + "】");
				streetText.setVisibility(View.GONE);

			} else if (AppConfig.street != null && !"".equals(AppConfig.street)) {
				// The street value is only tested for presence here; the shown text is
				// addressLabel.
				cityText.setText("【" + AppConfig.city + "】");
				streetText.setVisibility(View.VISIBLE);
				streetText.setText("\t" + AppConfig.addressLabel);
			} else if (AppConfig.city != null && !"".equals(AppConfig.city)) {
				cityText.setText("【" + AppConfig.city + "】");
				streetText.setVisibility(View.GONE);
			} else if (AppConfig.province != null && !"".equals(AppConfig.province)) {
				cityText.setText("【" + AppConfig.province + "】");
				streetText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The dialog is built only on ACTION_DOWN, so one press opens one dialog rather than a
		// second on key-up.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// The negative button has no listener, so it only dismisses the dialog.
				new AlertDialog.Builder(MainActivity.this)
						.setTitle(R.string.alert_close_app)
						.setMessage(R.string.is_close_app)
						.setPositiveButton(R.string.exit_confirm,
								new ExitConfirmListener(MainActivity.this))
						.setNegativeButton(R.string.exit_cancel, null).show();
			}
		}
		// Both down and up back events are consumed, so super never finishes the activity. Exiting
		// is left to ExitConfirmListener.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralvevo.broadcast.city");
		locationReceiver = new MainLocationReceiver(MainActivity.this);
		registerReceiver(locationReceiver, filter);
		scanningLayout = (RelativeLayout) this.findViewById(R.id.scanning);
		nfcLayout = (RelativeLayout) this.findViewById(R.id.nfc);
		feileiLayout = (RelativeLayout) this.findViewById(R.id.feilei);
		goodSearchLayout = (RelativeLayout) this.findViewById(R.id.good_search);
		shopSearchLayout = (RelativeLayout) this.findViewById(R.id.shop_search);
		historyLayout = (RelativeLayout) this.findViewById(R.id.history);

		bottomScanButton = (ImageButton) this
				.findViewById(R.id.bottom_scanning);
		bottomSearchButton = (ImageButton) this.findViewById(R.id.bottom_search);
		settingButton = (ImageButton) this.findViewById(R.id.setting);
		cityText = (TextView) this.findViewById(R.id.city);
		streetText = (TextView) this.findViewById(R.id.street);

		scanningLayout.setOnClickListener(clickListener);
		nfcLayout.setOnClickListener(clickListener);
		feileiLayout.setOnClickListener(clickListener);
		goodSearchLayout.setOnClickListener(clickListener);
		shopSearchLayout.setOnClickListener(clickListener);
		bottomScanButton.setOnClickListener(clickListener);
		bottomSearchButton.setOnClickListener(clickListener);
		settingButton.setOnClickListener(clickListener);
		historyLayout.setOnClickListener(clickListener);

		cityText.setOnClickListener(new MainConfigCityListener(
				MainActivity.this));
	}

	@Override
	public void onDestroy() {
		// Guards against onDestroy running when onCreate did not reach the registration.
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralvevo.broadcast.city");

		this.registerReceiver(locationReceiver, filter);
		// Refreshing here makes AppConfig changes made while the screen was away appear on return.
		updateLocation(cityText, streetText);

	}

}
