/*
 * Robolectric tests of HelpActivity. Each question header toggles its answer between GONE and
 * VISIBLE, and the version text starts with V 1.0. The web row asks for confirmation first and
 * then opens ApiClient.baseUrl; the phone row starts a dial intent. With no active network, the
 * web row shows the no_netword message in a dialog and starts nothing.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.pc.ui.HelpActivity;
import com.paichacha.R;
import com.ralvevo.net.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HelpActivityTest extends AppTestBase {

	@Test
	public void sectionsToggleAndVersionShows() {
		HelpActivity h = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// Each pair is a header id followed by the answer view it toggles. Every answer starts
		// hidden, and two clicks bring it back to hidden.
		int[][] sections = { { R.id.pchelp_why_scan, R.id.pchelp_layout_in_scan_inner },
				{ R.id.pchelp_why_card, R.id.pchelp_why_card_inner },
				{ R.id.pchelp_why_search_result, R.id.pchelp_why_search_result_inner },
				{ R.id.pchelp_why_language, R.id.pchelp_why_language_inner } };
		for (int[] s : sections) {
			View inner = h.findViewById(s[1]);
			assertEquals(View.GONE, inner.getVisibility());
			h.findViewById(s[0]).performClick();
			assertEquals(View.VISIBLE, inner.getVisibility());
			h.findViewById(s[0]).performClick();
			assertEquals(View.GONE, inner.getVisibility());
		}
		String version = ((TextView) h.findViewById(R.id.x_help_txt_ver)).getText().toString();
		assertTrue(version, version.startsWith("V 1.0"));
	}

	@Test
	public void serviceRowsOpenTheWebPageAndDial() {
		HelpActivity h = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// The web row first shows a dialog; the view intent starts only after its positive button
		// is clicked and the looper idles.
		h.findViewById(R.id.pchelp_layout_in_url).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(h.getMainLooper()).idle();
		Intent web = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(ApiClient.baseUrl, web.getDataString());

		// The phone row starts its dial intent straight away, with no confirmation step.
		h.findViewById(R.id.pchelp_layout_in_phone).performClick();
		Intent dial = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		shadowOf(h.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		h.findViewById(R.id.pchelp_layout_in_url).performClick();
		AlertDialog noNet = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(h.getString(R.string.no_netword), shadowOf(noNet).getMessage().toString());
		assertEquals(null, shadowOf(h).getNextStartedActivity());
	}
}
