/*
 * Drives ResultCActivity under Robolectric with scanned texts of four kinds: phone, SMS, web
 * address and vCard. It checks the three label lines the activity shows, what its action button
 * starts or sends, and which contact rows its save dialog inserts. Every test opens the activity
 * with mode 3 and the text in the "show_text" extra. Clicks are followed by draining the main
 * looper before any result is read. SmsService replaces SmsManager's divideMessage so multipart
 * sending can be checked. codeKindRules calls the StringUtil and Validator classifiers directly,
 * with no activity.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract.Data;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.paichacha.R;
import com.pc.util.StringUtil;
import com.ralvevo.net.Validator;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class ResultCActivityTest extends AppTestBase {

	static ResultCActivity open(int mode, String text) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ResultCActivity.class);
		// setup() runs create, start and resume, so the labels are filled before the activity is
		// returned.
		return Robolectric.buildActivity(ResultCActivity.class, i.putExtra("mode", mode).putExtra("show_text", text)).setup().get();
	}

	static String shown(ResultCActivity a) {
		// Joining the three TextViews with "|" lets one assertEquals check them all; an empty
		// third field shows as a trailing "|".
		return a.labelText.getText() + "|" + a.nameText.getText() + "|" + a.phoneText.getText();
	}

	static Intent act(ResultCActivity a) {
		a.actionButton.performClick();
		// Work the click posts to the main looper runs here; without this, the started intent
		// could still be missing when it is read.
		shadowOf(a.getMainLooper()).idle();
		// Returns null when the click started no activity, as in the SMS case, where callers
		// ignore the result.
		return shadowOf(a).getNextStartedActivity();
	}

	static void ok(ResultCActivity a) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(a.getMainLooper()).idle();
	}

	@Test
	public void phoneCalls() {
		ResultCActivity a = open(3, "tel:13800138000");
		// The "tel:" prefix is dropped from the shown number but kept in the call intent's data.
		assertEquals("电话号码|13800138000|", shown(a));
		assertTrue(a.saveButton.isShown());
		Intent call = act(a);
		// The button places the call directly with ACTION_CALL rather than opening the dialer.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());
	}

	/** the phone's SMS service divides a long message (Robolectric has no service for divideMessage); robolectric.properties names it */
	@Implements(SmsManager.class)
	public static class SmsService extends ShadowSmsManager {
		@Implementation
		protected ArrayList<String> divideMessage(String text) {
			// Splits the text through the platform's SmsMessage.fragmentText, so the parts follow
			// its per-message limits.
			return SmsMessage.fragmentText(text, 1);
		}
	}

	@Test
	public void smsSends() {
		ResultCActivity a = open(3, "smsto:13800138000:你好");
		// "smsto:number:body" is split at the colons into recipient and body, each shown with its
		// own prefix.
		assertEquals("短信|发给：13800138000|内容：你好", shown(a));
		act(a);
		ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		// The shadow records the last multipart send; a short body goes as a single part, printed
		// as the list "[你好]".
		assertEquals("13800138000:[你好]", sms.getDestinationAddress() + ":" + sms.getParts());
		// longer than one message: sent in parts
		String body = new String(new char[100]).replace("\0", "长");
		act(open(3, "smsto:13800138000:" + body));
		sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		// Joining the parts must give back the exact body, so the split loses or repeats no
		// characters.
		assertEquals(body, String.join("", sms.getParts()));
		assertTrue(sms.getParts().size() > 1);
	}

	@Test
	public void urlOpensOnClickAndOwnUrlAtOnce() {
		ResultCActivity a = open(3, "http://example.com/a");
		assertEquals("网址|http://example.com/a|", shown(a));
		// Opening a plain web address starts nothing by itself; only the click inside act does.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		assertEquals("http://example.com/a", act(a).getDataString());
		ResultCActivity own = open(3, "http://qrtag.example/about");
		// An address on the host the activity treats as its own is opened with ACTION_VIEW at
		// create time, with no click.
		assertEquals(Intent.ACTION_VIEW, shadowOf(own).getNextStartedActivity().getAction());
	}

	@Test
	public void vCardShownAndSavedButNotWithEmptyName() {
		// The N field's two parts are shown joined with no separator. The ORG and EMAIL lines,
		// which are neither name nor phone, go to otherText unchanged, one per line.
		ResultCActivity a = open(3, "BEGIN:VCARD\nN:张;三\nORG:拍查查\nTEL:13800138000\nEMAIL:zs@example.com\nEND:VCARD");
		assertEquals("名片|姓名：张三|手机：13800138000", shown(a));
		assertEquals("ORG:拍查查\nEMAIL:zs@example.com", a.otherText.getText().toString());
		// Save opens a dialog whose nameEdit is prefilled with the parsed name.
		a.saveButton.performClick();
		assertEquals("张三", a.nameEdit.getText().toString());
		a.nameEdit.setText("");
		ok(a);
		// With an empty name, the positive button only shows this toast and leaves the dialog
		// open, as the next check shows.
		assertEquals("亲，请填写完整!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.nameEdit.isShown());
		// The shadow resolver records every insert, so the rows can be read back after the dialog
		// closes.
		ShadowContentResolver resolver = shadowOf(a.getContentResolver());
		a.nameEdit.setText("张三");
		ok(a);
		assertFalse(a.nameEdit.isShown());
		// Collects data1 of each row inserted into Data.CONTENT_URI, in insert order. The expected
		// string shows exactly two such rows, name then phone.
		String rows = "";
		for (ShadowContentResolver.InsertStatement s : resolver.getInsertStatements())
			if (s.getUri().equals(Data.CONTENT_URI))
				rows += s.getContentValues().getAsString("data1") + ";";
		assertEquals("张三;13800138000;", rows);
	}

	@Test
	public void vCardPhoneLinesWithTypes() {
		// With one CELL and one WORK number, the CELL number is shown. When the second TEL line
		// carries no type, that later line is shown instead.
		assertEquals("名片|姓名：李四|手机：13900139000",
				shown(open(3, "BEGIN:VCARD\nFN:李四\nTEL;TYPE=CELL:13900139000\nTEL;TYPE=WORK:02164000001\nEND:VCARD")));
		assertEquals("名片|姓名：李四|手机：02164000001",
				shown(open(3, "BEGIN:VCARD\nFN:李四\nTEL;TYPE=CELL:13900139000\nTEL:02164000001\nEND:VCARD")));
	}

	@Test
	public void codeKindRules() {
		assertTrue(StringUtil.isUrl("http://a.cn/x") && StringUtil.isUrl("www.a.cn"));
		assertFalse(StringUtil.isUrl("a.cn") || StringUtil.isUrl("hello world"));
		// The SMS prefix is matched case-insensitively. A number with no body, or an empty body
		// after the second colon, is rejected.
		assertTrue(StringUtil.isSms("smsto:10086:hi") && StringUtil.isSms("SMS:10086:hi"));
		assertFalse(StringUtil.isSms("sms:10086") || StringUtil.isSms("smsto:10086:"));
		// A vCard counts only if it has a TEL line; one with just N is rejected.
		assertTrue(StringUtil.isVCard("BEGIN:VCARD\nTEL:1\nEND:VCARD"));
		assertFalse(StringUtil.isVCard("BEGIN:VCARD\nN:a\nEND:VCARD"));
		// Given both fields, the FN value is returned rather than the shorter N value.
		assertEquals("李四", StringUtil.getVCardName("N:李;\nFN:李四\nTEL:1"));
		assertTrue(StringUtil.isEan13("9787111213826"));
		// Twelve digits are one short of the required thirteen.
		assertFalse(StringUtil.isEan13("978711121382"));
		// Numbers with and without the area-code dash are accepted, while the two 13-digit
		// barcodes are rejected.
		assertTrue(Validator.isPhoneNumber("021-64000001") && Validator.isPhoneNumber("02164000001"));
		assertFalse(Validator.isPhoneNumber("6901382100019") || Validator.isPhoneNumber("9787302123453"));
	}
}
