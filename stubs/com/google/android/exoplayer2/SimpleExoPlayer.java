// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): only 2.14 and later are served, and they
// lack ExoPlayerFactory, SimpleExoPlayerView and this ExtractorMediaSource. Only the members the app
// calls; a plain player that opens the source and reports what happened, and decodes nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare reports STATE_BUFFERING, opens the source on a worker thread, then reports STATE_READY,
 * or STATE_IDLE followed by onPlayerError when the source cannot be opened. Every report reaches
 * the listeners later on the main looper, so a listener added right after prepare hears them all.
 * After release nothing is reported.
 */
public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void prepare(final MediaSource mediaSource) {
        reportState(STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaSource.open();
                    reportState(STATE_READY);
                } catch (IOException e) {
                    reportError(ExoPlaybackException.createForSource(e));
                }
            }
        }).start();
    }

    private void reportState(final int state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                playbackState = state;
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }

    private void reportError(final ExoPlaybackException error) {
        reportState(STATE_IDLE);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
            }
        });
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void release() {
        // This stub only drops listeners; the real player also frees its resources.
        listeners.clear();
    }
}
