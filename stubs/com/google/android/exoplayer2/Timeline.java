// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): only 2.14 and later are served, and they
// lack ExoPlayerFactory, SimpleExoPlayerView and this ExtractorMediaSource. Only the members the app
// calls; a plain player that opens the source and reports what happened, and decodes nothing.
package com.google.android.exoplayer2;

/**
 * The structure of the media; only a type in the listener's signatures here.
 */
public abstract class Timeline {
}
