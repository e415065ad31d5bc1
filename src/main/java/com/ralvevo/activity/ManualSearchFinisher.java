/*
 * Runnable that, when it runs, finishes the activity reached through the given
 * ManualSearchClickListener.
 */
package com.ralvevo.activity;

final class ManualSearchFinisher implements Runnable {
    final ManualSearchClickListener listener;

    ManualSearchFinisher(ManualSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.finish();
    }
}
