/*
 * Runnable that, when run, finishes the activity reached through the given
 * ScanGoodDetailClickListener.
 */
package com.ralvevo.activity;

final class ScanGoodDetailFinisher implements Runnable {
    final ScanGoodDetailClickListener listener;

    ScanGoodDetailFinisher(ScanGoodDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.finish();
    }
}
