/*
 * Plays one YouTube video full screen. onCreate reads the video id and ad settings from the
 * launching intent. It adds a YouTubePlayerFragment over the whole content area, unless one with
 * the same tag survived recreation. The player is initialized with AllElementsActivity.yt_key, or
 * FirstInfoScreen.yt_key when that is empty. Once the player is ready the video is cued; a failed
 * start shows a toast.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.FirstInfoScreen;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;

public class VideoViewActivity extends YouTubeBaseActivity {
    private String am_interstitial;
    private int whichAdShow;
    private String fb_interstitial;
    private String is_video_screen_ad = "";
    private Intent videoIntent;

    public void onBackPressed() {
        // Adds to the shared back-press count in Utilities.overAllCount. SearchActivity's
        // onBackPressed compares that count with adsShowenBackCount to decide when to show an ad.
        Utilities.overAllCount++;
        super.onBackPressed();
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title request must come before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pyt_activityxml);
        YouTubePlayerFragment playerFragment;
        videoIntent = getIntent();
        am_interstitial = videoIntent.getStringExtra("am_interstitial");
        fb_interstitial = videoIntent.getStringExtra("fb_interstitial");
        // Missing string extras come back null, and a missing whichAdShow defaults to 0.
        whichAdShow = videoIntent.getIntExtra("whichAdShow", 0);
        is_video_screen_ad = videoIntent.getStringExtra("is_video_screen_ad");
        FragmentManager fragmentManager = getFragmentManager();
        String fragmentTag = YouTubePlayerFragment.class.getSimpleName();
        // Looking the fragment up by its tag first means a recreated activity reuses the restored
        // player instead of adding a second one.
        playerFragment = (YouTubePlayerFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (playerFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            playerFragment = YouTubePlayerFragment.newInstance();
            // The player fills the whole window.
            fragmentTransaction.add(android.R.id.content, playerFragment, fragmentTag);
            fragmentTransaction.commit();
        }

        final YouTubePlayer.OnInitializedListener listener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                String videoId = videoIntent.getStringExtra("videoId");
                // An empty or missing id leaves the player ready but with nothing cued. cueVideo
                // loads the video without starting playback.
                if (!TextUtils.isEmpty(videoId)) {
                    youTubePlayer.cueVideo(videoId);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(VideoViewActivity.this, "Error while initializing YouTubePlayer.", Toast.LENGTH_SHORT).show();
            }
        };
        String youTubeKey = AllElementsActivity.yt_key;
        if (TextUtils.isEmpty(youTubeKey)) {
            youTubeKey = FirstInfoScreen.yt_key;
        }
        playerFragment.initialize(youTubeKey, listener);
    }

    protected void onResume() {
        super.onResume();
    }
}
