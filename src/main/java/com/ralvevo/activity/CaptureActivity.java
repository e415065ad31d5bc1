/*
 * Camera scan screen. The shared ScannerManager opens the camera with this activity as a one-shot
 * preview callback, and each frame is decoded with ZXing, limited to the 1D or 2D format set
 * chosen by ViewfinderView.twoDimension. A frame that yields nothing re-arms the callback, so
 * decoding goes on frame by frame until a code is found. On success the activity beeps if a player
 * exists, vibrates, and passes the text and format name to ManualSearchSubmitListener.route. The
 * camera is opened in onResume and released in onPause, and the surface is attached once both
 * exist.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralvevo.camera.ScannerManager;
import com.ralvevo.view.ViewfinderView;
import com.paichacha.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫描界面：相机预览，逐帧解码（ZXing）
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	/**
	 * Passed as the POSSIBLE_FORMATS hint, and decode uses only one of the two sets. In 1D mode a
	 * QR code is not reported, and in 2D mode an EAN is not.
	 */
	static final EnumSet<BarcodeFormat> FORMATS_2D = EnumSet.of(
			BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);
	static final EnumSet<BarcodeFormat> FORMATS_1D = EnumSet.of(
			BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
			BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
			BarcodeFormat.ITF);

	Handler captureHandler = new Handler();
	ViewfinderView viewfinderView;
	/**
	 * 一维/二维切换按钮
	 */
	ImageButton switchModeButton;
	/**
	 * 闪光灯按钮
	 */
	ImageButton glintButton;

	private SurfaceHolder surfaceHolder;
	/**
	 * Remembers that the surface still exists after a pause. surfaceCreated does not fire again in
	 * that case, so onResume must attach the surface itself.
	 */
	private boolean hasSurface = false;
	/**
	 * Created at most once, in onResume, and only when the ringer mode is normal. It stays null in
	 * silent or vibrate mode, and the beep is then skipped.
	 */
	private MediaPlayer mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		switchModeButton = (ImageButton) findViewById(R.id.switchMode);
		glintButton = (ImageButton) findViewById(R.id.glint);
		// The button images follow static flags that outlive this activity, so the mode and torch
		// state carry over between visits.
		switchModeButton.setBackgroundResource(ViewfinderView.twoDimension ? R.drawable.two_dimension_button
				: R.drawable.one_dimension_button);
		glintButton.setBackgroundResource(ScannerManager.glintEnabled ? R.drawable.glint_on
				: R.drawable.glint_off);
		CaptureClickListener clickListener = new CaptureClickListener(this);
		findViewById(R.id.home).setOnClickListener(clickListener);
		switchModeButton.setOnClickListener(clickListener);
		findViewById(R.id.manual).setOnClickListener(clickListener);
		glintButton.setOnClickListener(clickListener);
		findViewById(R.id.search).setOnClickListener(clickListener);
		surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		surfaceHolder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 相机先开始预览并解码，画面在 surface 就绪后显示
		ScannerManager.getInstance().open(this);
		// Handles both orders. If the surface already exists it is attached here; otherwise
		// surfaceCreated attaches it after the camera has been opened.
		if (hasSurface)
			setPreviewDisplay(surfaceHolder);
		// 铃声模式正常时响铃
		if (mediaPlayer == null
				&& ((AudioManager) getSystemService(AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			// Volume keys on this screen adjust the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_NOTIFICATION_URI);
			if (mediaPlayer != null)
				mediaPlayer.setOnCompletionListener(new BeepCompletionListener(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the camera when the screen leaves the foreground; onResume opens it again.
		ScannerManager.getInstance().close();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null)
			mediaPlayer.release();
		super.onDestroy();
	}

	/**
	 * An IOException from attaching the surface is only logged and does not stop the activity.
	 */
	private void setPreviewDisplay(SurfaceHolder holder) {
		try {
			ScannerManager.getInstance().setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		setPreviewDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * Only clears the flag; the camera itself is released in onPause.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 预览帧（NV21）：在主线程解码，未识别则等下一帧
	 */
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Reads the preview size on each frame so decode knows the dimensions of the luminance
		// plane.
		Camera.Size size = camera.getParameters().getPreviewSize();
		Result result = decode(data, size.width, size.height, ViewfinderView.twoDimension);
		if (result == null) {
			// Arms the one-shot callback for the next frame. Without this, decoding would stop
			// after the first miss.
			camera.setOneShotPreviewCallback(this);
			return;
		}
		if (mediaPlayer != null)
			mediaPlayer.start();
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
		// Routes with the decoded text and the format's enum name, for example "EAN_13" or
		// "QR_CODE".
		ManualSearchSubmitListener.route(this, result.getText(), result.getBarcodeFormat().toString());
	}

	/**
	 * 解码亮度平面（data 的前 width*height 字节），识别不到返回 null
	 */
	static Result decode(byte[] data, int width, int height, boolean twoDimension) {
		// A fresh hint map on each call restricts the reader to the chosen format set.
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, twoDimension ? FORMATS_2D : FORMATS_1D);
		// Crops nothing (left 0, top 0, full width and height) and does not mirror. For NV21 the
		// first width*height bytes are the Y plane, so a 640x480 frame reads 307200 bytes.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
				0, 0, width, height, false);
		try {
			// A new reader on each call, so nothing carries over between frames. The hybrid
			// binarizer turns luminance into black and white before detection.
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
		} catch (NotFoundException e) {
			// A miss returns null, so onPreviewFrame arms the callback for another frame.
			return null;
		}
	}
}
