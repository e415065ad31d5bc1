/*
 * Finishes the capture activity held by the owning click listener when the runnable executes.
 */
package com.ralvevo.activity;

final class CaptureFinishRunnable implements Runnable {
  final CaptureClickListener parent;

  CaptureFinishRunnable(CaptureClickListener captureclicklistener) {
    parent = captureclicklistener;
  }

  public final void run() {
    parent.activity.finish();
  }
}
