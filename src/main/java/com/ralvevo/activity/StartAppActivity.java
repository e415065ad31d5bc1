/*
 * Runs the startup screen. On launches where the stored "is_first_int" is below 3, onCreate shows
 * GPS dialog 2 and writes 3, so later launches go straight to checkNetwork. The later steps
 * (network check, locating, service check, then MainActivity) are chained through handler
 * runnables, threads and dialog listeners, which all get this activity and use its package-private
 * fields and static helpers. In each step titleText shows the previous step's message, kept in
 * networkStatusText, and statusText shows the current one; finish clears running.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.ralvevo.model.AppConfig;
import com.ralvevo.net.CacheUtil;
import com.paichacha.R;

/**
 * 程序启动差画面Activity
 */
public class StartAppActivity extends Activity {

	AlertDialog dialog;
	
	boolean networkAvailable;
	
	String networkStatusText;
	LocationListener locationListener;
	
	TextView titleText;
	TextView statusText;
	
	boolean locationAllowed;
	
	/**
	 * Returns the ConnectivityManager type of the active network when it exists and is available;
	 * it returns -1 for a null context, no active network, or one that is not available.
	 */
	public static int getNetworkType(Context ctx) {
		if (ctx != null) {
			NetworkInfo networkInfo = ((ConnectivityManager)
					ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				return networkInfo.getType();
			}
		}
		return -1;
	}

	/** 
	  * 检查IMSI号获取手机服务商信息 
	  */ 
	TelephonyManager telephonyManager = null;

	boolean locationOk = false;
	
	String operatorCode = "";

	/**
	 * Shows the checking messages, stores the result in networkAvailable and posts
	 * StartAppUpdateRunnable 500 ms later; the handler field is ready because field initializers
	 * run before onCreate.
	 */
	final void checkNetwork() {
		titleText.setText(getResources().getString(R.string.start_app));
		statusText.setText(getResources().getString(R.string.check_network_ing));
		this.networkStatusText = getResources().getString(R.string.check_network_ing);
		this.networkAvailable = CacheUtil.isNetworkAvailable(this);
		handler.postDelayed(new StartAppUpdateRunnable(this), 500);
	}

	/**
	 * Starts MainActivity with a fade animation and finishes this screen, which also clears
	 * running through the finish override.
	 */
	static void startMainActivity(StartAppActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		activity.finish();
	}

	/**
	 * Reads the GPS state again and posts another position check 2.5 seconds later.
	 */
	static void recheckLocation(StartAppActivity activity) {
		activity.locationOk = CacheUtil.isGpsEnabled(activity);
		activity.handler.postDelayed(new PositionCheckRunnable(activity), 2500L);
	}

	/**
	 * The map manager is created and initialised only once per application object but started on
	 * every call. Setting locationStatus to 1 makes fillCityText show the positioning text until
	 * the status changes.
	 */
	static void startLocating(StartAppActivity activity) {
		activity.titleText.setText(activity.networkStatusText);
		activity.statusText.setText(R.string.postioning);
		BMapApiDemoApp application = (BMapApiDemoApp) activity.getApplication();
		if (application.mapManager == null) {
			application.mapManager = new BMapManager(activity.getApplication());
			application.mapManager.init(application.mapKey, new MapGeneralListener());
		}
		application.mapManager.start();
		MKSearch search = new MKSearch();
		AppConfig.locationStatus = 1;
		new LocationInitThread(activity, search, application).start();
	}

	/**
	 * Moves the service message into networkStatusText and starts the sync thread with the app's
	 * private preferences.
	 */
	static void checkService(StartAppActivity activity) {
		activity.titleText.setText(activity.networkStatusText);
		activity.statusText.setText(R.string.view_service);
		activity.networkStatusText = activity.getResources().getString(R.string.view_service);
		SharedPreferences ps = activity.getSharedPreferences(AppConfig.prefsName, MODE_PRIVATE);
		new StartupDataSyncThread(activity, ps).start();
	}

	/**
	 * Needs telephonyManager set in onCreate. It returns the SIM operator code unchanged, or an
	 * empty string when none is reported.
	 */
	static String getOperatorCode(StartAppActivity activity) {
		String simOperator = activity.telephonyManager.getSimOperator();
		if (simOperator != null) {
			if (!simOperator.equals("46000") && !simOperator.equals("46002") && !simOperator.equals("46007")
					&& !simOperator.equals("46001")) {
				simOperator.equals("46003");
			}
		} else {
			simOperator = "";
		}
		return simOperator;
	}

	/**
	 * Stores AppConfig.city and province in the "address" preferences under cityNameValue and
	 * provinceValue; commit writes them at once.
	 */
	static void saveCity(StartAppActivity activity) {
		activity.getSharedPreferences("CITYNAME_Infos", MODE_PRIVATE);
		SharedPreferences.Editor ed = activity.getSharedPreferences("address", MODE_PRIVATE).edit();
		ed.putString("cityNameValue", AppConfig.city);
		ed.putString("provinceValue", AppConfig.province);
		ed.commit();
	}

	boolean running = true;
	
	@Override
	public void finish() {
		running = false;
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        setContentView(R.layout.start_activity);
        
        // telephonyManager and both text views are set before checkNetwork, which writes to the
        // text views.
        telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

		titleText = (TextView) this.findViewById(R.id.text1);
		statusText = (TextView) this.findViewById(R.id.text2);

		locationOk = CacheUtil.isGpsEnabled(this);
		
		SharedPreferences ps = this.getSharedPreferences(
				AppConfig.prefsName, MODE_PRIVATE);
		int firstFlag = ps.getInt("is_first_int", 0);
		// Any stored value below 3, including the default 0, counts as an early launch. Storing 3
		// right after showing the dialog means it appears once, whatever the user picks.
		if (firstFlag < 3) {
			SharedPreferences.Editor ed = ps.edit();
			ed.putBoolean("is_shock", true);
			ed.commit();
			showDialog(2);

			SharedPreferences.Editor edt = ps.edit();
			edt.putInt("is_first_int", 3);
			edt.commit();
		} else {
			checkNetwork();
		}
	}

	Handler handler = new StartAppHandler(this);

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id) {
		case 1:
			builder.setMessage(R.string.network_statement);
			builder.setPositiveButton("\u786e\u5b9a", new DismissClickListener(this));
			this.dialog = builder.create();
			this.dialog.setOnDismissListener(
					new ConfirmDismissListener(this));
			dialog = this.dialog;
			break;

		case 2:
			builder.setMessage(R.string.gps_statement);
			builder.setPositiveButton(R.string.allow,
					new RetryClickListener(this));
			builder.setNegativeButton(R.string.not_allow,
					new NegativeClickListener(this));
			this.dialog = builder.create();
			this.dialog.setOnDismissListener(
					new LocationSettingsDismissListener(this));
			dialog = this.dialog;
			break;

		case 3:
			builder.setMessage(R.string.operator_statement);
			builder.setPositiveButton("\u786e\u5b9a", new OperatorDismissClickListener(this));
			this.dialog = builder.create();
			this.dialog.setOnDismissListener(new DismissListener(this));
			dialog = this.dialog;
			break;

		default:
			break;
		}
		return dialog;
	}

}
