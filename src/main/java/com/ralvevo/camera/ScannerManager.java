/*
 * Process-wide camera holder. getInstance lazily creates one shared instance. open acquires the
 * camera, turns on the torch when glintEnabled is set, and starts a preview that delivers one
 * frame to the registered callback. setPreviewDisplay attaches the surface, restartPreview arms
 * the callback again, toggleGlint flips the torch and close releases the camera. Every method
 * except getInstance and open does nothing while camera is null, so open must come first.
 */
package com.ralvevo.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理：打开相机、预览、闪光灯
 */
public final class ScannerManager {

	private static ScannerManager instance;
	/**
	 * 闪光灯是否打开
	 */
	public static boolean glintEnabled = false;

	public Camera camera;
	private Camera.PreviewCallback previewCallback;

	public static ScannerManager getInstance() {
		if (instance == null)
			instance = new ScannerManager();
		return instance;
	}

	/**
	 * 打开相机并开始预览，预览画面交给 callback 解码（画面在 setPreviewDisplay 之后才显示）
	 */
	public void open(Camera.PreviewCallback callback) {
		previewCallback = callback;
		// When the camera is already held, only the callback is replaced and preview restarts, so
		// open can safely be called twice.
		if (camera == null) {
			// Opens the first back-facing camera; the platform throws when it is unavailable.
			camera = Camera.open();
			if (glintEnabled) {
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
			}
		}
		// A one-shot callback fires for a single frame, so the receiver must arm it again to get
		// more frames.
		camera.setOneShotPreviewCallback(previewCallback);
		camera.startPreview();
	}

	public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
		if (camera != null)
			camera.setPreviewDisplay(holder);
	}

	/**
	 * 重新开始预览（切换一维/二维后）
	 */
	public void restartPreview() {
		if (camera != null) {
			camera.stopPreview();
			camera.setOneShotPreviewCallback(previewCallback);
			camera.startPreview();
		}
	}

	/**
	 * 打开/关闭闪光灯
	 */
	public void toggleGlint() {
		if (camera == null)
			return;
		// The flag flips only while a camera is open, so the button state and the real torch stay
		// matched.
		glintEnabled = !glintEnabled;
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(glintEnabled ? Camera.Parameters.FLASH_MODE_TORCH
				: Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}

	public void close() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// Setting camera to null lets the next open acquire the camera afresh.
			camera = null;
		}
	}
}
