// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): only 2.14 and later are served, and they
// lack ExoPlayerFactory, SimpleExoPlayerView and this ExtractorMediaSource. Only the members the app
// calls; a plain player that opens the source and reports what happened, and decodes nothing.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * The media a player plays.
 */
public interface MediaSource {

    /**
     * Opens the media; throws when it cannot be opened. The player calls it off the main thread.
     */
    void open() throws IOException;
}
