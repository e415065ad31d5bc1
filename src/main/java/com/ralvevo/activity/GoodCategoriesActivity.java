/*
 * Shows a goods-category screen with a header text and a category list, and loads its data in the
 * background. onCreate finds the views, gives the header and list listeners that hold this
 * activity, shows the loading dialog (id 1, built in onCreateDialog) and then starts
 * LoadCategoriesThread. The handler, listeners and thread all receive this activity, so they can
 * reach its package-visible fields. openSearchResult sends the current searchText on to
 * GoodSearchResultActivity.
 */
package com.ralvevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.view.MyViewPaper;
import com.paichacha.R;

public class GoodCategoriesActivity extends Activity {

	TextView headText;
	LayoutInflater inflater;
	ProgressDialog progressDialog;
	MyViewPaper categoriesPaper;
	ListView categoryList;
	/**
	 * Starts with a fixed value. openSearchResult reads it only when it builds the intent, so
	 * whatever it holds at that moment is what gets sent.
	 */
	String searchText = "1XM";
	Handler handler = new GoodCategoriesHandler(this);

	/**
	 * 按分类文本跳转到搜索结果页
	 */
	static void openSearchResult(GoodCategoriesActivity activity) {
		Intent intent = new Intent(activity, GoodSearchResultActivity.class);
		// The extra keys are plain strings, so renaming one here breaks the side that reads them.
		intent.putExtra("search_type", 2);
		intent.putExtra("searchText", activity.searchText);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_categories);
		inflater = LayoutInflater.from(this);
		categoriesPaper = (MyViewPaper) this.findViewById(R.id.categories_paper);
		categoryList = (ListView) this.findViewById(R.id.x_good_categories_cgList);
		headText = (TextView) this.findViewById(R.id.x_good_categories_headtxt);
		headText.setOnClickListener(new GoodCategoriesClickListener(GoodCategoriesActivity.this));
		categoryList.setOnItemClickListener(new GoodCategoriesItemClickListener(GoodCategoriesActivity.this));
		// The dialog is shown before the thread starts, so it is already up while loading runs.
		showDialog(1);
		new LoadCategoriesThread(GoodCategoriesActivity.this).start();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;
		switch (id) {
		// Only id 1 is built, so any other id falls through and returns null.
		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			// The dialog can be closed by a key but not by touching outside it. Its key listener
			// also sees those key events.
			progressDialog.setCancelable(true);
			progressDialog.setOnKeyListener(new GoodCategoriesKeyListener(GoodCategoriesActivity.this));
			progressDialog.show();
			View view = inflater.inflate(R.layout.searching, null);
			TextView textView = (TextView) view.findViewById(R.id.text);
			textView.setText("数据加载中.请稍候...");
			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.circleProgressBar);
			progressBar.refreshDrawableState();
			// The dialog's content is replaced by the inflated searching layout after show(), so
			// it shows the custom text and spinner.
			progressDialog.setContentView(view);
			dialog = progressDialog;
			break;
		}

		return dialog;
	}

}
