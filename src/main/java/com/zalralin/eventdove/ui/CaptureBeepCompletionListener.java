/*
 * Rewinds the beep player to the start when playback ends, so the next start plays the sound from
 * the beginning.
 */
package com.zalralin.eventdove.ui;

import android.media.MediaPlayer;

class CaptureBeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    CaptureBeepCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
