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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paichacha.R;
import com.pc.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class ResultCActivityTest extends AppTestBase {

	static ResultCActivity open(int mode, String text) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ResultCActivity.class);
		return Robolectric.buildActivity(ResultCActivity.class, i.putExtra("mode", mode).putExtra("show_text", text)).setup().get();
	}

	static String shown(ResultCActivity a) {
		return a.labelText.getText() + "|" + a.nameText.getText() + "|" + a.phoneText.getText();
	}

	static Intent act(ResultCActivity a) {
		a.actionButton.performClick();
		shadowOf(a.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	static void ok(ResultCActivity a) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(a.getMainLooper()).idle();
	}

	@Test
	public void phoneCalls() {
		ResultCActivity a = open(3, "tel:13800138000");
		assertEquals("电话号码|13800138000|", shown(a));
		assertTrue(a.saveButton.isShown());
		Intent call = act(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());
	}

	@Test
	public void smsSends() {
		ResultCActivity a = open(3, "smsto:13800138000:你好");
		assertEquals("短信|发给：13800138000|内容：你好", shown(a));
		act(a);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13800138000:你好", sms.getDestinationAddress() + ":" + sms.getText());
	}

	@Test
	public void urlOpensOnClickAndOwnUrlAtOnce() {
		ResultCActivity a = open(3, "http://example.com/a");
		assertEquals("网址|http://example.com/a|", shown(a));
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		assertEquals("http://example.com/a", act(a).getDataString());
		ResultCActivity own = open(3, "http://qrtag.example/b/1001");
		assertEquals(Intent.ACTION_VIEW, shadowOf(own).getNextStartedActivity().getAction());
	}

	@Test
	public void vCardShownAndSavedButNotWithEmptyName() {
		ResultCActivity a = open(3, "BEGIN:VCARD\nN:张;三\nORG:拍查查\nTEL:13800138000\nEND:VCARD");
		assertEquals("名片|姓名：张三|手机：13800138000", shown(a));
		assertEquals("ORG:拍查查", a.otherText.getText().toString());
		a.saveButton.performClick();
		assertEquals("张三", a.nameEdit.getText().toString());
		a.nameEdit.setText("");
		ok(a);
		assertEquals("亲，请填写完整!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.nameEdit.isShown());
		ShadowContentResolver resolver = shadowOf(a.getContentResolver());
		a.nameEdit.setText("张三");
		ok(a);
		assertFalse(a.nameEdit.isShown());
		String rows = "";
		for (ShadowContentResolver.InsertStatement s : resolver.getInsertStatements())
			if (s.getUri().equals(Data.CONTENT_URI))
				rows += s.getContentValues().getAsString("data1") + ";";
		assertEquals("张三;13800138000;", rows);
	}

	@Test
	public void ean13Labels() {
		assertEquals("ISBN（图书）|9787111213826|", shown(open(3, "9787111213826")));
		assertEquals("ISSN（期刊）|9771671521138|", shown(open(3, "9771671521138")));
		assertEquals("ISMN（乐谱）|9791234567896|", shown(open(3, "9791234567896")));
	}

	@Test
	public void attachedInfoListedWithCallablePhone() throws Exception {
		ResultCActivity a = open(2, "http://qrtag.example/b/1001");
		LinearLayout rows = (LinearLayout) a.findViewById(R.id.linText);
		waitFor(() -> rows.getChildCount() == 4);
		View tel = rows.getChildAt(1);
		assertEquals("电话：", ((TextView) tel.findViewById(R.id.key)).getText().toString());
		tel.findViewById(R.id.value).performClick();
		ok(a);
		assertEquals("tel:021-64000001", shadowOf(a).getNextStartedActivity().getDataString());

		ResultCActivity none = open(2, "http://qrtag.example/b/9999");
		waitFor(() -> none.nameText.isShown());
		assertEquals("http://qrtag.example/b/9999", none.nameText.getText().toString());
	}

	@Test
	public void codeKindRules() {
		assertTrue(StringUtil.isUrl("http://a.cn/x") && StringUtil.isUrl("www.a.cn"));
		assertFalse(StringUtil.isUrl("a.cn") || StringUtil.isUrl("hello world"));
		assertTrue(StringUtil.isSms("smsto:10086:hi") && StringUtil.isSms("SMS:10086:hi"));
		assertFalse(StringUtil.isSms("sms:10086") || StringUtil.isSms("smsto:10086:"));
		assertTrue(StringUtil.isVCard("BEGIN:VCARD\nTEL:1\nEND:VCARD"));
		assertFalse(StringUtil.isVCard("BEGIN:VCARD\nN:a\nEND:VCARD"));
		assertEquals("李四", StringUtil.getVCardName("N:李;\nFN:李四\nTEL:1"));
		assertTrue(StringUtil.isEan13("9787111213826"));
		assertFalse(StringUtil.isEan13("978711121382"));
	}
}
