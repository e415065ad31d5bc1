/*
 * Robolectric tests that drive CaptureActivity through the shadow camera. feed encodes text with
 * ZXing, paints it into the middle of a preview frame, hands the frame to the preview callback,
 * and returns whatever activity the scan started. The tests check where each kind of code leads,
 * that one-dimension mode ignores QR codes, that an attached QR code's entries come from the
 * server, and that the flash and navigation buttons work.
 */
package com.ralvevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.paichacha.R;
import com.ralvevo.camera.ScannerManager;
import com.ralvevo.view.ViewfinderView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class CaptureActivityTest extends AppTestBase {

	ActivityController<CaptureActivity> controller;

	@Before
	public void scannerState() {
		// Both values are static and would otherwise carry over from an earlier test.
		ViewfinderView.setTwoDimension(true);
		ScannerManager.glintEnabled = false;
	}

	@After
	public void closeCamera() {
		// Runs the rest of the lifecycle on the activity the test opened, so the next test gets a
		// new one.
		controller.pause().stop().destroy();
	}

	CaptureActivity open(Intent intent) {
		controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		return controller.get();
	}

	/** a 640x480 NV21 preview frame showing the code in the viewfinder (its middle) */
	static Intent feed(CaptureActivity capture, String text, BarcodeFormat format, int w, int h) throws Exception {
		Camera camera = ScannerManager.getInstance().camera;
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix m = new MultiFormatWriter().encode(text, format, w, h);
		// NV21 holds a full-size luma plane followed by a half-size chroma plane: 640x480 gives
		// 460800 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 128 is neutral chroma, and only the luma bytes are overwritten below, so the frame is
		// greyscale.
		Arrays.fill(nv21, (byte) 128);
		// Centres the code: a 300x300 QR in 640x480 starts at (170, 90), and a 400x120 EAN-13 at
		// (120, 180).
		int left = (size.width - w) / 2, top = (size.height - h) / 2;
		// Set modules become luma 0, which is black; every other pixel becomes 255, which is
		// white.
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				nv21[y * size.width + x] = (byte) (x >= left && x < left + w && y >= top && y < top + h
						&& m.get(x - left, y - top) ? 0 : 255);
		shadowOf(camera).invokePreviewCallback(nv21);
		// Null when the frame started nothing.
		return shadowOf(capture).getNextStartedActivity();
	}

	@Test
	public void scanTileQrTraceLinkOpensTraceBackRecord() throws Exception {
		MediaPlayer[] beep = new MediaPlayer[1];
		// The shadow media player needs info for the default notification sound before it can play
		// it. The create listener keeps the player so its state can be read afterwards.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> beep[0] = player);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Reaches the scanner the way a user does, through the main screen's scanning button.
		main.findViewById(R.id.scanning).performClick();
		CaptureActivity capture = open(shadowOf(main).getNextStartedActivity());
		Intent detail = feed(capture, "http://qrtag.example/20120315100100000001", BarcodeFormat.QR_CODE, 300, 300);
		assertEquals(ScanGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The digits after the last slash of the link arrive as traceback_code.
		assertEquals("20120315100100000001", detail.getStringExtra("traceback_code"));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(beep[0]).getState());
		assertEquals(200L, shadowOf((Vibrator) capture.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void oneDimensionModeReadsBarCodesOnly() throws Exception {
		CaptureActivity capture = open(null);
		// Switches to one-dimension mode, and the preview keeps running after the switch.
		capture.switchModeButton.performClick();
		assertFalse(ViewfinderView.twoDimension);
		assertTrue(shadowOf(ScannerManager.getInstance().camera).isPreviewing());
		// In this mode a QR frame starts nothing.
		assertNull(feed(capture, "http://www.example.com", BarcodeFormat.QR_CODE, 300, 300));
		// A product EAN-13 goes straight to a search result for its digits.
		Intent result = feed(capture, "6921168509256", BarcodeFormat.EAN_13, 400, 120);
		assertEquals(GoodSearchResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("6921168509256", result.getStringExtra("searchText"));
		assertEquals(1, result.getIntExtra("search_type", 0));
		// Another EAN-13 value carries its format name, and ResultCActivity shows it as an ISBN
		// entry.
		Intent book = feed(capture, "9787302123453", BarcodeFormat.EAN_13, 400, 120);
		assertEquals("EAN_13", book.getStringExtra("formatType"));
		assertEquals("ISBN（图书）|9787302123453|", ResultCActivityTest.shown(
				Robolectric.buildActivity(ResultCActivity.class, book).setup().get()));

		// Back in two-dimension mode, the same link QR now opens ResultCActivity in mode 3.
		capture.switchModeButton.performClick();
		Intent content = feed(capture, "http://www.example.com", BarcodeFormat.QR_CODE, 300, 300);
		assertEquals(ResultCActivity.class.getName(), content.getComponent().getClassName());
		assertEquals(3, content.getIntExtra("mode", 0));
		assertEquals("QR_CODE", content.getStringExtra("formatType"));
	}

	@Test
	public void qrAttachedCodeListsTheServersEntries() throws Exception {
		CaptureActivity capture = open(null);
		// A link with the /b/ path starts ResultCActivity in mode 2.
		Intent attached = feed(capture, "http://qrtag.example/b/1001", BarcodeFormat.QR_CODE, 300, 300);
		assertEquals(2, attached.getIntExtra("mode", 0));
		ResultCActivity a = Robolectric.buildActivity(ResultCActivity.class, attached).setup().get();
		LinearLayout rows = (LinearLayout) a.findViewById(R.id.linText);
		// The rows are filled after a server call, so the test waits until all five are there.
		waitFor(() -> rows.getChildCount() == 5);
		assertEquals("9:00-21:00", ((TextView) rows.getChildAt(4).findViewById(R.id.value)).getText().toString());
		View tel = rows.getChildAt(1);
		assertEquals("电话：", ((TextView) tel.findViewById(R.id.key)).getText().toString());
		// Tapping the phone value and then ResultCActivityTest.ok leads to an intent whose data is
		// the tel URI.
		tel.findViewById(R.id.value).performClick();
		ResultCActivityTest.ok(a);
		assertEquals("tel:021-64000001", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void buttonsToggleFlashAndOpenScreens() throws Exception {
		CaptureActivity capture = open(null);
		// The first click turns the torch on, and the second turns it back off.
		capture.glintButton.performClick();
		assertTrue(ScannerManager.glintEnabled);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH,
				ScannerManager.getInstance().camera.getParameters().getFlashMode());
		capture.glintButton.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF,
				ScannerManager.getInstance().camera.getParameters().getFlashMode());
		capture.findViewById(R.id.manual).performClick();
		// next checks that each button started the expected screen.
		next(capture, ManualSearchActivity.class);
		capture.findViewById(R.id.search).performClick();
		next(capture, GoodSearchActivity.class);
		capture.findViewById(R.id.home).performClick();
		Intent home = shadowOf(capture).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The looper is idled before checking that the home click finished the activity.
		shadowOf(capture.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(capture.isFinishing());
	}
}
