// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): only 2.14 and later are served, and they
// lack ExoPlayerFactory, SimpleExoPlayerView and this ExtractorMediaSource. Only the members the app
// calls; a plain player that opens the source and reports what happened, and decodes nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Media in a single file at uri, read through a data source from the factory.
 */
public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    public interface EventListener {
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void open() throws IOException {
        // Opens and closes the stream, reading no media; the real source extracts it.
        dataSourceFactory.createDataSource().open(uri).close();
    }
}
