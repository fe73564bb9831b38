// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
// registry serves. Only the members the app calls; a plain player that shows the cued video id.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment holding one player. The player is handed to the listener once both initialize has
 * been called and the fragment's view exists, whichever comes last. A null or empty developer key
 * fails with DEVELOPER_KEY_INVALID. The player's view shows the id of the cued video.
 */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;
    private TextView playerView;

    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.listener = listener;
        // With the view already made, the listener is called before initialize returns; the
        // library answers later, once its service connects.
        initializePlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new TextView(getActivity());
        playerView.setTextColor(Color.WHITE);
        initializePlayer();
        return playerView;
    }

    private void initializePlayer() {
        if (playerView == null || listener == null) {
            return;
        }
        YouTubePlayer.OnInitializedListener initializedListener = listener;
        listener = null;
        if (TextUtils.isEmpty(developerKey)) {
            initializedListener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        } else {
            initializedListener.onInitializationSuccess(this, new Player(playerView), false);
        }
    }

    private static class Player implements YouTubePlayer {
        private final TextView playerView;

        Player(TextView playerView) {
            this.playerView = playerView;
        }

        @Override
        public void cueVideo(String videoId) {
            playerView.setText(videoId);
        }
    }
}
