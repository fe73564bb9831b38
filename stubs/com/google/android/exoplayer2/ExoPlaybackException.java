// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): only 2.14 and later are served, and they
// lack ExoPlayerFactory, SimpleExoPlayerView and this ExtractorMediaSource. Only the members the app
// calls; a plain player that opens the source and reports what happened, and decodes nothing.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Playback failed; the cause is the error that stopped it.
 */
public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
