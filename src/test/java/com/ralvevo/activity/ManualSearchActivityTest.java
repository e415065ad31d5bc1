package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.paichacha.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ManualSearchActivityTest extends AppTestBase {

	/** types the code key by key, then taps search */
	static Intent submit(ManualSearchActivity manual, String code) {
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
		assertEquals("20120 31510 01000 00001", manual.searchInput.getText().toString());
		assertEquals(ScanGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("20120315100100000001", detail.getStringExtra("traceback_code"));
	}

	@Test
	public void phoneAndGoodsCodesRouteByKindAndEmptyInputToasts() {
		ManualSearchActivity manual = Robolectric.buildActivity(ManualSearchActivity.class).setup().get();
		assertNull(submit(manual, ""));
		assertEquals("亲，请输入搜索内容！", ShadowToast.getTextOfLatestToast());

		Intent content = submit(manual, "13812345678");
		assertEquals(ResultCActivity.class.getName(), content.getComponent().getClassName());
		assertEquals("13812345678", content.getStringExtra("show_text"));
		assertEquals(3, content.getIntExtra("mode", 0));

		Intent goods = submit(manual, "6921168509256");
		assertEquals(GoodSearchResultActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("6921168509256", goods.getStringExtra("searchText"));
		assertEquals(1, goods.getIntExtra("search_type", 0));
	}
}
