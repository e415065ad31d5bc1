/*
 * Shows one decoded content string, taken from the show_text extra, in a layout chosen by the mode
 * extra. Mode 1 renders it as HTML. Mode 2 opens the progress dialog and starts SearchThread. Mode
 * 3 and any other value run updateResultViews, which classifies the string as a code number,
 * phone, tel URI, SMS, vCard or URL and sets labels, buttons and visibility through setLabel and
 * configureViews. showText and contactName are shared state: classification may rewrite them, and
 * the save-contact dialog reads them.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pc.util.StringUtil;
import com.ralvevo.net.CacheUtil;
import com.ralvevo.net.Validator;
import com.paichacha.R;

import java.lang.reflect.Field;

/**
 * 功能描述：内容显示界面 拨打电话、生成按钮、打开网址等功能都可以在此进行
 * 
 */
public class ResultCActivity extends Activity {
	private static final String TAG = ResultCActivity.class.getSimpleName();
	int mode = 0;// 内容显示模式：1：网址或者文本；2：搜索；3：条形码
	// 按钮
	Button actionButton, saveButton;
	// 文字显示
	TextView labelText, nameText, phoneText, otherText, originalHead,
			originalContent, contentHead, phoneLabel;
	// 本页展现的信息体：包括号码、网址、搜索信息
	String showText;
	// 记录拨打的号码、保存的号码,方便短信唤起处理
	String contactName = "示例缺省联系人", smsContent;
	/**
	 * Optional extra shown as the search type until classification replaces it.
	 */
	String formatType;
	// 提示对话框
	ProgressDialog progressDialog;

	Handler handler = new ResultCHandler(this);
	View.OnClickListener clickListener = new ResultCClickListener(this);

	Context context;
	LayoutInflater inflater;
	// 两个对话框，提示输入姓名的必须在这
	EditText phoneEdit;
	EditText nameEdit;

	// ---------搜索结果页面布局------------
	ImageButton homeButton, scanButton, searchButton;
	TextView searchTypeText;

	// 求“键:值”形式各行中最长的键长度
	static int maxKeyLength(String[] lines) {
		// Lines without a colon, or whose split gives one part such as "key:", are skipped. For
		// example "ab:1", "abcd:2" and "x" give 4, and an empty array gives 0.
		int max = 0;
		for (int i = 0; i < lines.length; i++) {
			String[] parts = lines[i].split(":");
			if (parts.length > 1 && max < parts[0].length()) {
				max = parts[0].length();
			}
		}
		return max;
	}

	public final int dpToPx(float dp) {
		// Adds 0.5 before truncating in order to round; 10 dp at density 1.5 gives 15 + 0.5, which
		// truncates to 15.
		return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
	}

	// 判断显示内容，根据条形码的具体形式。。。
	private void updateResultViews() {
		// 以下是几种条码内容显示类型的设置：
		// 结果显示 isbn、isbn13、issn
		if (StringUtil.isEan13(showText)) {
			// Prefixes 977, 978 and 979 pick the ISSN, ISBN and ISMN labels. Other EAN-13 codes
			// keep the label set by the caller but still get the EAN-13 search type.
			if (showText.startsWith("977"))
				setLabel(R.string.str_txt_result_c_content_label_issn, showText);
			if (showText.startsWith("978"))
				setLabel(R.string.str_txt_result_c_content_label_isbn, showText);
			if (showText.startsWith("979"))
				setLabel(R.string.str_txt_result_c_content_label_ismn, showText);
			searchTypeText
					.setText(loadString(R.string.str_txt_search_from_type_EAN_13));
		}

		// 做电话号码特殊处理，本地可以拨打电话
		if (Validator.isPhoneNumber(showText)) {
			setLabel(R.string.str_txt_result_c_content_label_phone, showText);
			setButtonText(R.string.str_txt_result_c_btn_callphone);
			configureViews(false, "", true, true, false, "");
			searchTypeText
					.setText(loadString(R.string.str_txt_search_from_type_qr));
		}

		// 联系人
		if (StringUtil.isTelUri(showText)) {
			// The checks run in order on the same field, and several rewrite showText, so each
			// later check sees the rewritten value. A tel URI, for example, is replaced by its
			// afterColon result before the URL check runs.
			showText = StringUtil.afterColon(showText);
			setLabel(R.string.str_txt_result_c_content_label_phone,
					showText);
			setButtonText(R.string.str_txt_result_c_btn_callphone);
			configureViews(false, "", true, true, false, "");
			searchTypeText
					.setText(loadString(R.string.str_txt_search_from_type_qr));
		}

		// 短信
		if (StringUtil.isSms(showText)) {
			// The first afterColon result must still contain a colon. The text before that colon
			// becomes the recipient, and afterColon of the whole result becomes smsContent;
			// without a colon, indexOf returns -1 and substring throws.
			showText = StringUtil.afterColon(showText);
			smsContent = StringUtil.afterColon(showText);

			showText = showText.substring(0, showText.indexOf(":"));

			setLabel(R.string.str_txt_result_c_content_label_sms, "发给："
					+ showText);
			setButtonText(R.string.str_txt_result_c_btn_sms);
			configureViews(true, "内容：" + smsContent, true, true, false, "");
			searchTypeText
					.setText(loadString(R.string.str_txt_search_from_type_qr));
		}

		// vCard 再做一次电话号码处理，显示名片信息，然后添加联系人保存
		if (StringUtil.isVCard(showText)) {
			String otherS = StringUtil.getVCardExtra(showText);
			if (!StringUtil.isEmpty(otherS)) {
				otherText.setText(otherS);
				otherText.setVisibility(View.VISIBLE);
			}
			String vcardName = StringUtil.getVCardName(showText);
			contactName = vcardName;

			String phoneS = "";
			// Without "TEL:", the number is taken after the first colon that follows "TEL;", as in
			// TEL;TYPE=CELL:123. Otherwise it runs from "TEL:" to "END:VCARD". Only the first line
			// is kept, so "123\r\nEMAIL..." gives "123".
			if (!showText.contains("TEL:"))
				phoneS = showText.substring(showText.indexOf(":", showText.indexOf("TEL;")) + 1).trim();
			else
				phoneS = showText.substring(showText.indexOf("TEL:") + 4,
						showText.indexOf("END:VCARD")).trim();
			phoneS = phoneS.split("\r?\n")[0].trim();

			// The phone number replaces showText, which fills dialog 2 and is what the URL check
			// below tests.
			showText = phoneS;

			setLabel(R.string.str_txt_result_c_content_label_phonecard, "姓名："
					+ vcardName);
			configureViews(true, "手机：" + phoneS, false, true, false, "");
			searchTypeText
					.setText(loadString(R.string.str_txt_search_from_type_qr));
		}

		// Loaded on every call. A URL matching any entry opens at once, yet the URL label and
		// buttons are still set up afterwards.
		String[] my_urls = getResources().getStringArray(R.array.xml_arr_my_url);

		// 如果是网址，则打开
		if (StringUtil.isUrl(showText)) {
			// 属于自有网址列表时直接打开
			if (StringUtil.matchesAny(showText, my_urls))
				openUrl(showText);

			setLabel(R.string.str_txt_result_c_content_label_url, showText);
			setButtonText(R.string.str_txt_result_c_content_label_url_go);
			configureViews(
					false,
					"",
					true,
					false,
					true,
					getResources().getString(
							R.string.str_txt_result_c_content_label_url_info));
			searchTypeText
					.setText(loadString(R.string.str_txt_search_from_type_qr));
		}
	}

	private void setButtonText(int btnLabelId) {
		actionButton.setText(loadString(btnLabelId));
	}

	/**
	 * 此处为标签赋值（比如“联系人” ， “网址”）
	 */
	private void setLabel(int labelId, String contentString) {
		labelText.setText(loadString(labelId));
		// The generic content label is hidden; any other label is shown.
		if (R.string.str_txt_result_c_content_label == labelId)
			labelText.setVisibility(View.GONE);
		else
			labelText.setVisibility(View.VISIBLE);
		nameText.setText(contentString);
	}

	// 通过反射修改对话框父类中的 mShowing 字段
	static void setDialogShowing(DialogInterface dialog, boolean showing) {
		// Looks up mShowing on the dialog's direct superclass, so this works only when that class
		// declares the field. Any failure is printed and otherwise ignored.
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void startUrl(ResultCActivity activity, String url) {
		// Static package-level route to the private openUrl for code outside this class.
		activity.openUrl(url);
	}

	/**
	 * 打开指定的网址
	 */
	private void openUrl(String url) {
		// Nothing opens when the network check returns false.
		if (CacheUtil.checkNetworkOrAlert(context)) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			i.setData(uri);
			startActivity(i);
		}
	}

	/**
	 * 根据类型缺省页面显示，对于不需要使用的视图，不显示即可
	 */
	private void configureViews(boolean isVisablePhone, String phoneString,
			boolean isVisableActionButton, boolean isVisableSaveButton,
			boolean showOriContent, String originalContText) {
		// Each flag maps to one view. The phone and original-content texts are set only when
		// shown, so hidden views keep their earlier text.
		if (!isVisablePhone) {
			phoneText.setVisibility(View.GONE);
		} else {
			phoneText.setVisibility(View.VISIBLE);
			phoneText.setText(phoneString);
		}

		if (!isVisableActionButton) {
			actionButton.setVisibility(View.GONE);
		} else {
			actionButton.setVisibility(View.VISIBLE);
		}

		if (!isVisableSaveButton){
			saveButton.setVisibility(View.GONE);
		}else{
			saveButton.setVisibility(View.VISIBLE);
		}
		if (!showOriContent){
			originalContent.setVisibility(View.GONE);
		}
		else {
			originalContent.setVisibility(View.VISIBLE);
			originalContent.setText(originalContText);
		}

	}

	private int counter = 0;

	final String loadString(int id) {
		return getResources().getString(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.result_c);

		context = this;
		inflater = LayoutInflater.from(this);
		Intent intent = getIntent();
		// 获取显示页面的模式
		mode = intent.getIntExtra("mode", 0);
		formatType = intent.getStringExtra("formatType");
		showText = intent.getStringExtra("show_text");
		// 1：网址；2搜索；3：条形码
		Log.e(TAG, mode + "--bypc");

		// phoneLabel and phoneText are found by the same id, so both fields refer to one view.
		phoneLabel = (TextView) findViewById(R.id.result_c_content_label_2_phone);

		// 原始内容
		originalContent = (TextView) findViewById(R.id.original_content);

		originalHead = (TextView) findViewById(R.id.original_head);

		contentHead = (TextView) findViewById(R.id.content_head);

		saveButton = (Button) findViewById(R.id.result_c_btn_savephonenumber);
		// 获得按钮
		actionButton = (Button) findViewById(R.id.result_c_btn_gourl_or_callphone);

		// 内容文字
		// 文字标签-应该是说明性文字

		// 后台判断是之后显示 与后台判断有关
		labelText = (TextView) findViewById(R.id.result_c_content_label);
		// 依据标签，显示的与标签明确相关的内容,图书的名字，网址相关信息等，
		// 在此对标签内容进行说明性描述
		nameText = (TextView) findViewById(R.id.result_c_content_label_name);
		// 这部分对应上面一行的标签的说明性内容
		phoneText = (TextView) findViewById(R.id.result_c_content_label_2_phone);
		// 这部分对应上面一行的标签的说明性内容
		otherText = (TextView) findViewById(R.id.result_c_content_label_2_other);

		// Starts out showing formatType; updateResultViews may overwrite it.
		searchTypeText = (TextView) findViewById(R.id.search_from_type);

		// 跳转到的界面中设置好开始搜索的方式，比如二维码，条形码等
		searchTypeText.setText(formatType);

		// 此种情况应该是扫描出来的内容,根据扫描的结果判断如何操作
		if (mode == 3) {
			// 隐藏原来的内容
			phoneLabel.setVisibility(View.GONE);
			originalContent.setVisibility(View.GONE);
			originalHead.setVisibility(View.GONE);
			// 可能需要判断是-》网址或者括号文字
			setLabel(R.string.str_txt_result_c_content_label, showText);
			// Classification runs after the generic label is set, so a recognised type replaces
			// it. The search type is then hidden in all cases.
			updateResultViews();
			// 若不显示--即什么都没搜索到，不显示搜索方式
			searchTypeText.setVisibility(View.GONE);
		} else if (mode == 2) {
			// Shows the managed progress dialog from onCreateDialog case 1 before the search
			// thread starts.
			showDialog(1);
			// 把下面的内容隐藏，只有在根据内容显示的图标获得后才显示
			// 隐藏原来的内容
			phoneLabel.setVisibility(View.GONE);
			originalContent.setVisibility(View.GONE);
			originalHead.setVisibility(View.GONE);

			nameText.setVisibility(View.GONE);
			labelText.setVisibility(View.GONE);
			new SearchThread(this).start();

		} else if (mode == 1) {
			labelText.setVisibility(View.GONE);

			contentHead.setVisibility(View.GONE);

			// Mode 1 renders show_text as HTML; NFCardActivity sends its text results in this
			// mode.
			nameText.setText(Html
					.fromHtml(showText));
			// 隐藏原来的内容
			originalContent.setVisibility(View.GONE);
			originalHead.setVisibility(View.GONE);
		} else {
			// The default mode writes the raw text into the shared phone view and the original
			// content before classification, which may change or hide them.
			phoneLabel.setText(showText);
			originalContent.setText(showText);
			setLabel(R.string.str_txt_result_c_content_label, showText);
			updateResultViews();
		}

		// ---------------------------------------------
		homeButton = (ImageButton) findViewById(R.id.home);
		scanButton = (ImageButton) findViewById(R.id.scanning);
		searchButton = (ImageButton) findViewById(R.id.search);
		homeButton.setOnClickListener(clickListener);
		scanButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);

		// ---------------------------------------------
		// 按钮添加监听
		actionButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back while the progress dialog is showing also finishes the activity; in every case
			// the event still goes to the superclass.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				finish();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id) {
		case 1:
			// Can be cancelled, but not by a touch outside it, and its key events go to
			// ResultCKeyListener.
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.setOnKeyListener(new ResultCKeyListener(this));

			progressDialog.show();
			View view = inflater.inflate(R.layout.searching, null);
			TextView textView = (TextView) view.findViewById(R.id.text);
			textView.setText(R.string.loading_text);
			ProgressBar bar = (ProgressBar) view
					.findViewById(R.id.circleProgressBar);
			bar.refreshDrawableState();

			progressDialog.setContentView(view);
			return progressDialog;

		case 2:
			LayoutInflater factory = LayoutInflater.from(this);
			final View textEntryView = factory.inflate(
					R.layout.alert_dialog_save_phone_num, null);

			phoneEdit = (EditText) textEntryView
					.findViewById(R.id.alert_dialog_phone_num_edit);
			nameEdit = (EditText) textEntryView
					.findViewById(R.id.alert_dialog_username_edit);

			// Managed dialogs are built once per id, so these values are the showText and
			// contactName at the moment dialog 2 is first created.
			phoneEdit.setText(showText);
			nameEdit.setText(contactName);

			return new AlertDialog.Builder(context)
					.setTitle(R.string.str_txt_result_c_btn_savephonenumber)
					.setView(textEntryView)
					.setPositiveButton(R.string.exit_confirm,
							new ResultCSaveContactListener(this))
					.setNegativeButton(R.string.exit_cancel,
							new ResultCCancelDialogListener(this)).create();

		default:
			// Any other id creates no dialog.
			return null;
		}
	}
}
