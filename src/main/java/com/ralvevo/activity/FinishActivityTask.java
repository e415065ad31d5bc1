/*
 * When run, closes the detail screen of the given click listener; it is posted with a delay.
 */
package com.ralvevo.activity;

/**
 * 完成当前页面
 *
 **/
final class FinishActivityTask implements Runnable {

	final GoodDetailClickListener owner;

	public FinishActivityTask(GoodDetailClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}

}
