/*
 * Robolectric tests of ManualSearchActivity, which routes a typed code by its kind. Examples are a
 * 20-digit trace code to ScanGoodDetailActivity, a link to ResultCActivity in mode 2, a phone
 * number to ResultCActivity in mode 3, and a 13-digit goods code to GoodSearchResultActivity with
 * search_type 1. As the code is typed, the input puts a space after each group of five characters,
 * while the extras carry the code without those spaces.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.paichacha.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ManualSearchActivityTest extends AppTestBase {

	/** types the code key by key, then taps search */
	static Intent submit(ManualSearchActivity manual, String code) {
		// Clearing first and then appending one character at a time makes the input format itself
		// on each keystroke, as typing would; the result is null when the click starts nothing.
		manual.searchInput.setText("");
		for (char c : code.toCharArray())
			manual.searchInput.append(String.valueOf(c));
		manual.findViewById(R.id.search_button).performClick();
		return shadowOf(manual).getNextStartedActivity();
	}

	@Test
	public void typedTraceCodeIsSpacedInFivesAndOpensItsRecord() {
		ManualSearchActivity manual = Robolectric.buildActivity(ManualSearchActivity.class).setup().get();
		Intent detail = submit(manual, "20120315100100000001");
		// Twenty digits show as four groups of five, 20120 31510 01000 00001, while traceback_code
		// keeps them unspaced.
		assertEquals("20120 31510 01000 00001", manual.searchInput.getText().toString());
		assertEquals(ScanGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("20120315100100000001", detail.getStringExtra("traceback_code"));

		// abcdefg shows as abcde fg. With the cursor at 2, two deletes remove b and a, and the
		// space stays where it was, giving cde fg.
		submit(manual, "abcdefg");
		manual.searchInput.setSelection(2);
		for (int i = 0; i < 2; i++)
			manual.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("cde fg", manual.searchInput.getText().toString());
	}

	@Test
	public void typedAttachedCodeThatTheServerLacksShowsTheCode() throws Exception {
		ManualSearchActivity manual = Robolectric.buildActivity(ManualSearchActivity.class).setup().get();
		// A link the server has no record for goes to ResultCActivity in mode 2, which then shows
		// the link itself and a request-failure toast.
		Intent attached = submit(manual, "http://qrtag.example/b/9999");
		assertEquals(2, attached.getIntExtra("mode", 0));
		ResultCActivity none = Robolectric.buildActivity(ResultCActivity.class, attached).setup().get();
		waitFor(() -> none.nameText.isShown());
		assertEquals("http://qrtag.example/b/9999", none.nameText.getText().toString());
		assertEquals(none.getString(R.string.requres_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneAndGoodsCodesRouteByKindAndEmptyInputToasts() {
		ManualSearchActivity manual = Robolectric.buildActivity(ManualSearchActivity.class).setup().get();
		// Empty input starts nothing and only toasts.
		assertNull(submit(manual, ""));
		assertEquals("亲，请输入搜索内容！", ShadowToast.getTextOfLatestToast());

		Intent content = submit(manual, "13812345678");
		assertEquals(ResultCActivity.class.getName(), content.getComponent().getClassName());
		assertEquals("13812345678", content.getStringExtra("show_text"));
		assertEquals(3, content.getIntExtra("mode", 0));

		Intent goods = submit(manual, "6901382100019");
		assertEquals(GoodSearchResultActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("6901382100019", goods.getStringExtra("searchText"));
		assertEquals(1, goods.getIntExtra("search_type", 0));
	}
}
