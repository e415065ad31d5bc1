/*
 * ClickListener implementation that only stores the adapter passed at construction.
 */
package com.ralvevo.activity.adapter;

import com.pc.util.ClickListener;

final class StoreListenerStub implements ClickListener {
	
	final StoreListAdapter adapter;
	
	StoreListenerStub(StoreListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
