/*
 * ListView with an empty, unselectable header at position 0 and a footer that asks the
 * OnLoadMoreListener for more rows. The request fires when the footer is clicked, tapped as a list
 * item, or scrolled into view. loading blocks repeat requests until stopLoadMore is called, and
 * nothing happens unless setPullLoadEnabled(true) has been called.
 */
package com.ralvevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带表头(position 0)和"加载更多"表尾的列表
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private OnLoadMoreListener listener;
	private final TextView footerText;
	private boolean loadEnabled;
	private boolean loading;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The header makes data rows start at position 1.
		addHeaderView(new View(context), null, false);
		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, 20, 0, 20);
		footerText.setText("查看更多");
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(this);
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener l) {
		listener = l;
	}

	public void setPullLoadEnabled(boolean enabled) {
		loadEnabled = enabled;
		footerText.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("查看更多");
	}

	void startLoadMore() {
		// All three must hold. loading stays true until stopLoadMore, so repeated scrolling at the
		// bottom fires loadMore only once.
		if (loadEnabled && !loading && listener != null) {
			loading = true;
			footerText.setText("正在加载...");
			listener.loadMore();
		}
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		// 表头、表尾不是数据行
		if (position == getCount() - 1) {
			startLoadMore();
			return true;
		}
		return position > 0 && super.performItemClick(view, position, id);
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// 用户滚到表尾(全部可见时点击表尾)
		if (first > 0 && first + visible >= total) {
			startLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
