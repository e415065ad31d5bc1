/*
 * Click listener bound to one phone string: on click, the string is checked with
 * Validator.isPhoneNumber, and a call dialog opens in the adapter's context only if the check
 * passes.
 */
package com.ralvevo.activity.adapter;

import android.view.View;

import com.ralvevo.net.CacheUtil;
import com.ralvevo.net.Validator;

final class PhoneClickListener implements View.OnClickListener {
	
	final StoreListAdapter adapter;
	
	private final String phone;
	
	PhoneClickListener(StoreListAdapter adapter, String phone) {
		this.adapter = adapter;
		this.phone = phone;
	}

	/** @see android.view.View.OnClickListener#onClick(android.view.View) **/
	@Override
	public void onClick(View view) {
		if (Validator.isPhoneNumber(phone)) {
			CacheUtil.showCallDialog(adapter.context, phone);
		}
	}
	
}
