/*
 * Plays one audio file at a time through a single static MediaPlayer shared by all instances. Each
 * start releases the previous player, and every change to the shared field happens under the class
 * lock.
 */
package com.renralia.yq.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放录音（MediaPlayer），同一时间只播放一段
 */
public class MediaManager {
    private static final String TAG = "MediaManager";

    // 静态持有，播放中不被回收
    private static MediaPlayer sMediaPlayer;

    public void startPlay(String path) {
        synchronized (MediaManager.class) {
            releasePlayer();
            final MediaPlayer player = new MediaPlayer();
            sMediaPlayer = player;
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    synchronized (MediaManager.class) {
                        // A completion from a player already replaced by a newer startPlay must
                        // not release the newer one.
                        if (sMediaPlayer == player) {
                            releasePlayer();
                        }
                    }
                }
            });
            try {
                player.setDataSource(path);
                // prepare is synchronous and blocks the calling thread until the file is ready.
                player.prepare();
                player.start();
            } catch (IOException | RuntimeException e) {
                LogUtil.e(TAG, "startPlay failed: " + e.getMessage());
                // On failure the new player is released and the field cleared, leaving nothing
                // playing.
                releasePlayer();
            }
        }
    }

    private static void releasePlayer() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
