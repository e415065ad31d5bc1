/*
 * Robolectric tests of NFCardActivity reading NDEF tags. An intent shaped like a tag discovery is
 * handed to the activity through the controller's newIntent, and the activity it starts in
 * response is checked. Trace links open ScanGoodDetailActivity with the code and the tag id, other
 * web links open a view intent, and plain text opens ResultCActivity in mode 1 with markup
 * removed. A tag with no message only toasts, and the status line reports whether NFC is missing,
 * off or on.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class NFCardActivityTest extends AppTestBase {

	/**
	 * The tag id, put both into the mock tag and into EXTRA_ID.
	 */
	static final byte[] UID = { 0x04, (byte) 0xa2, 0x3f, 0x10 };

	/** the tag intent as the foreground dispatch delivers it */
	static Intent tag(NdefRecord record) {
		// Tag.createMockTag is a hidden method, so it is called by reflection with the id, no
		// technologies and no extras.
		Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
				ClassParameter.from(byte[].class, UID), ClassParameter.from(int[].class, new int[0]),
				ClassParameter.from(Bundle[].class, new Bundle[0]), ClassParameter.from(long.class, 0L));
		Intent i = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
				.putExtra(NfcAdapter.EXTRA_ID, UID);
		// A null record leaves EXTRA_NDEF_MESSAGES out, which is the empty-tag case.
		if (record != null)
			i.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] { new NdefMessage(record) });
		return i;
	}

	static Intent read(NdefRecord record) {
		// A fresh activity for each read, so getNextStartedActivity sees only what this one tag
		// started, or null.
		ActivityController<NFCardActivity> c = Robolectric.buildActivity(NFCardActivity.class).setup();
		c.newIntent(tag(record));
		return shadowOf(c.get()).getNextStartedActivity();
	}

	@Test
	public void linksOpenTraceRecordOrBrowser() {
		// The code is taken from the end of the path and sent whole, and the tag id goes with it
		// as the uid extra.
		Intent trace = read(NdefRecord.createUri("http://trace.example/f/20120315100100000001"));
		assertEquals(ScanGoodDetailActivity.class.getName(), trace.getComponent().getClassName());
		assertEquals("20120315100100000001", trace.getStringExtra("traceback_code"));
		assertEquals("04a23f10", trace.getStringExtra("uid"));
		// a code shorter than 20 characters goes to the trace page, which tells it is not valid
		assertEquals("2012", read(NdefRecord.createUri("http://trace.example/f/2012")).getStringExtra("traceback_code"));
		// A text record holding the same link is routed the same way as the URI record.
		assertEquals("2012", read(NdefRecord.createTextRecord("zh", "http://trace.example/f/2012")).getStringExtra("traceback_code"));
		Intent web = read(NdefRecord.createUri("https://example.com/p?id=7"));
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://example.com/p?id=7", web.getDataString());
	}

	@Test
	public void textShownAsResultAndEmptyTagToasts() {
		// Markup in the text is stripped before it is shown as the name.
		Intent text = read(NdefRecord.createTextRecord("zh", "<b>拍查查</b> 标签"));
		assertEquals(1, text.getIntExtra("mode", 0));
		assertEquals("拍查查 标签", Robolectric.buildActivity(ResultCActivity.class, text).setup().get().nameText.getText().toString());
		assertEquals(null, read(null));
		assertEquals("这是一个空标签", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void statusLine() {
		// With the NFC feature present but the adapter off, the status asks for NFC to be turned
		// on. After enabling it, a pause and resume update the line.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		ActivityController<NFCardActivity> c = Robolectric.buildActivity(NFCardActivity.class).setup();
		assertEquals("NFC已关闭，请在系统设置中打开", c.get().statusText.getText().toString());
		shadowOf(NfcAdapter.getDefaultAdapter(c.get())).setEnabled(true);
		assertEquals("NFC已开启，请将标签贴近手机背面", c.pause().resume().get().statusText.getText().toString());
		// With no NFC hardware, the status says it is not supported and the same text is also
		// toasted.
		ShadowNfcAdapter.setNfcHardwareExists(false);
		assertEquals("本机不支持NFC", Robolectric.buildActivity(NFCardActivity.class).setup().get().statusText.getText().toString());
		assertEquals("本机不支持NFC", ShadowToast.getTextOfLatestToast());
	}
}
