/*
 * Runnable that, when run, finishes the activity reached through the given NFCardClickListener.
 */
package com.ralvevo.activity;

final class NFCardFinisher implements Runnable {
    final NFCardClickListener listener;

    NFCardFinisher(NFCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.finish();
    }
}
