/*
 * Runnable that, when run, finishes the activity reached through the given ResultCClickListener.
 */
package com.ralvevo.activity;

final class ResultCFinisher implements Runnable {
    final ResultCClickListener listener;

    ResultCFinisher(ResultCClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.finish();
    }
}
