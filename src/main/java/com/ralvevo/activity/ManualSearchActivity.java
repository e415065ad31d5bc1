/*
 * Manual search screen with a text input and four image buttons. The handler, text watcher and
 * shared click listener are built with this activity when the object is constructed, before
 * onCreate has found any views. onCreate then finds the input and buttons, attaches the watcher to
 * the input, gives the search button its own submit listener, and gives home, scan and confirm the
 * shared listener.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.paichacha.R;

/**
 * 手动搜索界面
 * 
 */
public class ManualSearchActivity extends Activity {

	EditText searchInput;
	/**
	 * 搜索按钮。
	 */
	ImageButton searchButton;

	/**
	 * 返回首页按钮
	 */
	ImageButton homeButton;
	/**
	 * 扫一扫按钮
	 */
	ImageButton scanButton;

	/**
	 * 确定按钮
	 */
	ImageButton confirmButton;

	/**
	 * Created at construction time, when the view fields are still null.
	 */
	Handler handler = new ManualSearchHandler(ManualSearchActivity.this);

	View.OnClickListener clickListener = new ManualSearchClickListener(
			ManualSearchActivity.this);
	TextWatcher textWatcher = new SearchTextWatcher(ManualSearchActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual_search);
		searchInput = (EditText) this.findViewById(R.id.search_text);
		searchButton = (ImageButton) this.findViewById(R.id.search_button);
		homeButton = (ImageButton) this.findViewById(R.id.home);
		scanButton = (ImageButton) this.findViewById(R.id.scanning);
		confirmButton = (ImageButton) this.findViewById(R.id.search);
		// The watcher is attached only after searchInput is found; it receives the activity, not
		// the EditText.
		searchInput.addTextChangedListener(textWatcher);
		// Unlike the other three buttons, the search button has a dedicated listener, so submit
		// handling is kept apart from navigation.
		searchButton.setOnClickListener(new ManualSearchSubmitListener(
				ManualSearchActivity.this));
		homeButton.setOnClickListener(clickListener);
		scanButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

}
