/*
 * Reads NFC tags while this activity is in front and routes their content. From Ice Cream Sandwich
 * on, onCreate gets the default adapter and a PendingIntent that relaunches this same activity as
 * single-top. onResume registers that intent for foreground dispatch and onPause removes it, so
 * scanned tags arrive in onNewIntent. There the tag id becomes a hex uid, and NdefTextParser gives
 * a string of the form format, separator, content; the format picks the screen, browser, dialog or
 * toast that follows. The class also serves as an Html tag handler and image getter for spacer,
 * icon and version markup.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvevo.util.SizeParser;
import com.ralvevo.util.nfc.NdefTextParser;
import com.ralvevo.net.CacheUtil;
import com.paichacha.R;

import java.util.Arrays;

import org.xml.sax.XMLReader;

/**
 * NFC标签读取器
 */
public final class NFCardActivity extends Activity implements Html.TagHandler,
		Html.ImageGetter, View.OnClickListener {
	/**
	 * Stays null below Ice Cream Sandwich or when the device has no adapter; this skips dispatch
	 * in onResume and onPause and makes updateNfcStatus report that no NFC was found.
	 */
	private NfcAdapter nfcAdapter;
	/**
	 * 图文混排资源
	 */
	private Resources resources;
	/**
	 * 间隔
	 */
	private Drawable spacerDrawable;
	/**
	 * Limits the warning toast in updateNfcStatus to one per activity instance, while the status
	 * text is still refreshed on every call.
	 */
	boolean toastShown = false;

	Handler handler = new NFCardHandler(this);
	View.OnClickListener clickListener = new NFCardClickListener(this);

	private PendingIntent pendingIntent;

	ImageButton homeButton, scanButton, searchButton;
	TextView statusText;

	/**
	 * Writes each byte as two lowercase hex digits, high nibble first; for example bytes 0x0A and
	 * 0xFF give "0aff", and an empty array gives an empty string.
	 */
	private static String toHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			sb.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
			sb.append(Character.forDigit(bytes[i] & 0x0f, 16));
		}
		return sb.toString();
	}

	/**
	 * Picks one of three status strings: no adapter, enabled or disabled. Only the no-adapter and
	 * disabled cases can raise the toast.
	 */
	private void updateNfcStatus() {
		Resources res = resources;
		String status = null;

		if (nfcAdapter == null) {
			status = res.getString(R.string.tip_nfc_notfound);
			if (!toastShown) {
				Toast.makeText(this, status, Toast.LENGTH_LONG).show();
				toastShown = true;
			}
		} else {
			if (nfcAdapter.isEnabled()) {
				status = res.getString(R.string.tip_nfc_enabled);
			} else {
				status = res.getString(R.string.tip_nfc_disabled);
				if (!toastShown) {
					Toast.makeText(this, status, Toast.LENGTH_LONG).show();
					toastShown = true;
				}
			}
		}
		statusText.setText(status);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nfcard);
		resources = this.getResources();

		final Window win = getWindow();
		View root = win.getDecorView();

		homeButton = (ImageButton) this.findViewById(R.id.home);
		scanButton = (ImageButton) this.findViewById(R.id.scanning);
		searchButton = (ImageButton) this.findViewById(R.id.search);
		statusText = (TextView) this.findViewById(R.id.nfc_tishi);

		homeButton.setOnClickListener(clickListener);
		scanButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		// Below this level nfcAdapter and pendingIntent stay null, so no tags are ever dispatched
		// to this screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			nfcAdapter = NfcAdapter.getDefaultAdapter(this);

			// FLAG_ACTIVITY_SINGLE_TOP lets a scanned tag reach the running instance through
			// onNewIntent instead of starting a new copy.
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
					getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

			Intent intent = new Intent();
			ComponentName cn = new ComponentName(getClass().getPackage()
					.getName(), "." + getClass().getSimpleName());
			intent.setComponent(cn);
			// This intent carries no tag extra, so the call passes through onNewIntent without
			// dispatching anything.
			onNewIntent(intent);
		}

	}

	@Override
	protected final void onNewIntent(Intent intent) {
		ComponentName component = new ComponentName(getClass().getPackage().getName(),
				"." + getClass().getSimpleName());
		intent.setComponent(component);

		Parcelable tag = intent
				.getParcelableExtra(NfcAdapter.EXTRA_TAG);

		Parcelable[] messages = intent
				.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		// An intent without a tag extra is ignored completely, and no toast is shown.
		if (tag != null) {
			byte[] tagId = ((Tag) tag).getId();
			String uid = toHex(tagId);
			String parsed = null;
			if (tag != null) {
				parsed = NdefTextParser.parse(
						tag, resources, messages);
			}
			if (parsed != null) {
				// Only a string that splits into exactly two parts is routed by format. Any other
				// count shows the whole parsed string as text.
				String[] parts = parsed.split(CacheUtil.separator);
				if (parts.length == 2) {
					String format = parts[0];
					String content = parts[1];
					
					// URI records need the network first; without it a toast is shown and nothing
					// opens.
					if("U".equals(format)){
						if (!CacheUtil
								.isNetworkAvailable(this)) {
							Toast.makeText(
									this,
									R.string.no_netword,
									Toast.LENGTH_LONG).show();
							return;
						}
						// 匹配查询连接
						int linkStart = content.indexOf("http://trace.example/f/");
						// The link prefix is 23 characters, so with the prefix at index 5 in a
						// 35-character string the code becomes substring(28, 35), only 7
						// characters.
						if (linkStart != -1) {
							Intent traceIntent = new Intent(
									this,
									ScanGoodDetailActivity.class);

							// 跳过链接前缀，截取其后（至多）20位追溯码
							traceIntent.putExtra(
									"traceback_code",
									content.substring(linkStart + 23, Math.min(linkStart + 43, content.length())));
							traceIntent.putExtra("uid", uid);
							startActivity(traceIntent);
							return;
						} else {
							// Any other URI goes to whatever app handles ACTION_VIEW for it.
							Intent intentBrowser = new Intent();
							intentBrowser.setAction(Intent.ACTION_VIEW);
							Uri uri = Uri
									.parse(content);
							intentBrowser
									.setData(uri);
							startActivity(intentBrowser);
							return;
						}
						
					}else if("empty".equals(format)){
						//吐司提示空标签
						Toast.makeText(this, R.string.empty_nfc, Toast.LENGTH_LONG).show();
						return;
					}else if("text/x-vCard".equals(format)){
						CacheUtil.showCallDialog(this,content);
						return;
					}else if(format!=null&&format.endsWith("T")){
						//匹配查询连接
						int linkStart = content
								.indexOf("http://trace.example/f/");
						// Text records are checked for the trace link before the network, so plain
						// text opens the result screen even when offline.
						if (linkStart != -1) {
							if (!CacheUtil
									.isNetworkAvailable(this)) {
								Toast.makeText(
										this,
										R.string.no_netword,
										Toast.LENGTH_LONG).show();
								return;
							}
							Intent traceIntent = new Intent(
									this,
									ScanGoodDetailActivity.class);

							// 跳过链接前缀，截取其后（至多）20位追溯码
							traceIntent.putExtra(
									"traceback_code",
									content.substring(linkStart + 23, Math.min(linkStart + 43, content.length())));
							traceIntent.putExtra("uid", uid);
							startActivity(traceIntent);
							return;
						} else {
							// Mode 1 makes ResultCActivity render show_text as HTML.
							Intent ic = new Intent(this,
									ResultCActivity.class);
							ic.putExtra("mode", 1);
							ic.putExtra("show_text",
									content);
							startActivity(ic);
							return;
						}
					}else if("no-support".equals(format)){
						//不支持的格式
					}else{
						// An unrecognised format ends quietly here, without a toast.
						return;
					}
				} else {
					Intent ic = new Intent(this,
							ResultCActivity.class);
					ic.putExtra("mode", 1);
					ic.putExtra("show_text", parsed);
					startActivity(ic);
					return;
				}
			}
			// Reached only when the parser returned null or the format was "no-support".
			Toast.makeText(this, R.string.not_support_nfc, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader) {
		// Acts on the closing version tag and appends the app's versionName; if the package lookup
		// fails, nothing is appended.
		if (!opening && "version".equals(tag)) {
			try {
				PackageManager pm = this.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
				output.append(pi.versionName);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
	}

	@Override
	public final Drawable getDrawable(String source) {
		Resources res = resources;
		Drawable drawable = null;
		// Every source starting with "spliter" shares one spacer drawable, built on first use and
		// cached.
		if (source.startsWith("spliter")) {
			if (spacerDrawable == null) {
				int dispWidth = res.getDisplayMetrics().widthPixels;
				float dpi = res.getDisplayMetrics().densityDpi;

				// Scale is density dots per 72; at 320 dpi it is about 4.44, so h rounds to 4
				// pixels.
				float scale = dpi / 72;

				int w = dispWidth;
				int h = (int) (scale + 0.5f);// 加0.5的目的是实现四舍五入，自动处理小数点值

				int[] color = new int[w * h];
				Arrays.fill(color, res.getColor(R.color.bg_default));

				Bitmap bitmap = Bitmap.createBitmap(color, w, h,
						Bitmap.Config.ARGB_8888);

				spacerDrawable = new BitmapDrawable(bitmap);
				// The bounds run from y = 3h to 4h, so the strip is drawn h pixels tall and
				// shifted 3h down; with h = 4 that is 12 to 16.
				spacerDrawable.setBounds(0, h * 3, w, h * 4);
			}
			drawable = spacerDrawable;
		} else if (source.startsWith("icon_main")) {
			drawable = res.getDrawable(R.drawable.ic_app_main);

			// Expects a source of the form name,width,height. Parts 1 and 2 are read by SizeParser
			// and scaled by dpi/72, so a source with fewer than three parts throws.
			String[] lengths = source.split(",");

			float dpi = res.getDisplayMetrics().densityDpi;
			float scale = dpi / 72;
			int w = (int) (scale * SizeParser.parseSize(lengths[1]) + 0.5f);// 加0.5的目的是实现四舍五入，自动处理小数点值
			int h = (int) (scale * SizeParser.parseSize(lengths[2]) + 0.5f);

			drawable.setBounds(0, 0, w, h);
		}

		// Any other source yields null.
		return drawable;
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The status is refreshed whenever any started activity returns, whatever the request or
		// result codes.
		updateNfcStatus();
	}

	@Override
	protected final void onPause() {
		super.onPause();
		if (nfcAdapter != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	@Override
	protected final void onResume() {
		super.onResume();
		if (nfcAdapter != null) {
			// Tags matching the parser's intent filters and tech lists go to this activity while
			// it is in front; the status line is refreshed on every resume.
			nfcAdapter.enableForegroundDispatch(this, pendingIntent,
					NdefTextParser.intentFilters, NdefTextParser.techLists);
		}
		updateNfcStatus();
	}

	@Override
	public final void onClick(View view) {
		view.getId();
	}
}
