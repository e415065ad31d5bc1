/*
 * Resets a media player to its beginning whenever playback completes.
 */
package com.ralvevo.activity;

import android.media.MediaPlayer;

final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
  final CaptureActivity activity;

  BeepCompletionListener(CaptureActivity captureactivity) {
    activity = captureactivity;
  }

  public final void onCompletion(MediaPlayer mediaplayer) {
    // Rewinding here lets the next start() replay from zero.
    mediaplayer.seekTo(0);
  }
}
