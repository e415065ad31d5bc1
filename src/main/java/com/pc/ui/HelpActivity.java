/*
 * Shows a help screen whose four question headers expand and collapse their answer views, along
 * with a version label and tappable website and phone rows. onCreate inflates the layout, caches
 * the views in fields, fills in the version label, then attaches one shared HelpClickListener to
 * the six tappable views. That listener reads the package-private fields and the context back from
 * this activity to do its work.
 */
package com.pc.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.net.ApiClient;
import com.paichacha.R;
import com.pc.util.AppInfoHelper;
import com.pc.util.StringUtil;

public class HelpActivity extends Activity {

	/**
	 * Built during field initialisation, before onCreate runs; it only touches the activity's
	 * fields when a click arrives, by which point onCreate has filled them.
	 */
	View.OnClickListener clickListener = new HelpClickListener(this);

	private TextView whyScanText;
	private TextView whyCardText;
	private TextView whySearchResultText;
	private TextView whyLanguageText;
	private TextView versionText;
	private LinearLayout urlLayout;
	private LinearLayout phoneLayout;

	/**
	 * Package-private rather than private so HelpClickListener, in the same package, can switch
	 * their visibility directly.
	 */
	LinearLayout scanInnerLayout;
	TextView cardInnerText;
	TextView searchResultInnerText;
	TextView languageInnerText;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		context = this;

		// Must come before the findViewById calls below, which cannot find these views until the
		// layout is inflated.
		setContentView(R.layout.pc_help_layout);

		scanInnerLayout = (LinearLayout) findViewById(R.id.pchelp_layout_in_scan_inner);
		whyScanText = (TextView) findViewById(R.id.pchelp_why_scan);
		whyCardText = (TextView) findViewById(R.id.pchelp_why_card);
		cardInnerText = (TextView) findViewById(R.id.pchelp_why_card_inner);
		whySearchResultText = (TextView) findViewById(R.id.pchelp_why_search_result);
		searchResultInnerText = (TextView) findViewById(R.id.pchelp_why_search_result_inner);
		whyLanguageText = (TextView) findViewById(R.id.pchelp_why_language);
		versionText = (TextView) findViewById(R.id.x_help_txt_ver);
		languageInnerText = (TextView) findViewById(R.id.pchelp_why_language_inner);
		urlLayout = (LinearLayout) findViewById(R.id.pchelp_layout_in_url);
		phoneLayout = (LinearLayout) findViewById(R.id.pchelp_layout_in_phone);

		String versionname = new AppInfoHelper(context).getVersionName();
		// For example, version name 2.1 with a base URL containing "226" is displayed as "V 2.1
		// Beta"; with any other base URL it is displayed as "V 2.1".
		if (ApiClient.baseUrl.contains("226")) {
			versionname += " Beta";
		}
		if (!StringUtil.isEmpty(versionname)) {
			versionText.setText("V " + versionname);
		}

		whyScanText.setOnClickListener(clickListener);
		whyCardText.setOnClickListener(clickListener);
		whyLanguageText.setOnClickListener(clickListener);
		whySearchResultText.setOnClickListener(clickListener);
		urlLayout.setOnClickListener(clickListener);
		phoneLayout.setOnClickListener(clickListener);
	}

}
