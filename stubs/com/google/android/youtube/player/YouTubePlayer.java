// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
// registry serves. Only the members the app calls; a plain player that shows the cued video id.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * Loads the video's thumbnail without playing it.
     */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult youTubeInitializationResult);
    }
}
