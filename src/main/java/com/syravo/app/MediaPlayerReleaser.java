/*
 * On playback completion, stops, resets and releases the player, then clears MediaPlayerHolder's
 * shared player and source so neither points at a released player.
 */
package com.syravo.app;

import android.media.MediaPlayer;

public final class MediaPlayerReleaser implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public MediaPlayerReleaser(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MediaPlayer mediaPlayer = this.player;
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        MediaPlayerHolder.activePlayer = null;
        MediaPlayerHolder.activeSource = null;
    }
}
