/*
 * Finishes the collect activity held by the owning click listener when the runnable executes.
 */
package com.ralvevo.activity;

final class CollectFinishRunnable implements Runnable {
  final CollectClickListener parent;

  CollectFinishRunnable(CollectClickListener collectclicklistener) {
    parent = collectclicklistener;
  }

  public final void run() {
    parent.activity.finish();
  }
}
