package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevo.net.ApiClient;
import com.ralvevo.view.XListView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

/** Runs the app against the stand-in server in stubs/ on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Static, so one server serves every test in the run; it is started only when still null.
	 */
	static ApiServer server;

	@Before
	public void pointAtServer() {
		if (server == null)
			server = ApiServer.start("stubs/data/server-data.txt", 0);
		// Reset before every test, since some tests point the client at a dead port and do not
		// restore it.
		ApiClient.baseUrl = server.baseUrl();
	}

	/** lets the main looper and the app's threads run until done says true */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 200 rounds of 100 ms looper time and 50 ms real sleep: 20 s of simulated time,
		// about 10 s of waiting, before the test fails.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.call())
				return;
			// Idling only advances the looper; the real sleep lets the app's background threads
			// finish their work.
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** a load-more with the server down: the footer is let go again; then the server is back */
	static void failLoadMore(XListView list) throws Exception {
		String url = ApiClient.baseUrl;
		// Nothing listens on port 1 of the loopback address, so the load-more request fails.
		ApiClient.baseUrl = "http://127.0.0.1:1/";
		list.performItemClick(null, list.getCount() - 1, 0);
		TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
		assertEquals("正在加载...", footer.getText().toString());
		waitFor(() -> footer.getText().toString().equals("查看更多"));
		// Restored only after the footer text comes back; on a timeout the next test's
		// pointAtServer resets the url.
		ApiClient.baseUrl = url;
	}

	/** the activity that from started, checked to be of type cls and brought up */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the returned activity is fully shown.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
