package com.syravo.app;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays a short sound once, one player at a time; MediaPlayerReleaser frees it when it ends. */
public final class MediaPlayerHolder {
    public static MediaPlayer activePlayer;
    public static Integer activeSource;

    private MediaPlayerHolder() {
    }

    public static void playSound(Context context, int resId) {
        if (activePlayer != null) {
            activePlayer.release();
        }
        activePlayer = MediaPlayer.create(context, resId);
        activeSource = activePlayer != null ? resId : null;
        if (activePlayer != null) {
            activePlayer.setOnCompletionListener(new MediaPlayerReleaser(activePlayer));
            activePlayer.start();
        }
    }
}
