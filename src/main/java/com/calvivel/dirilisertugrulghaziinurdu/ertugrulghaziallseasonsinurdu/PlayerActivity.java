/*
 * Full-screen video player that takes a main URL, up to three fallback URLs and ad settings from
 * its launching Intent and streams the video through ExoPlayer. A progress dialog is shown while
 * the player is buffering and is dismissed in any other state. Each player error moves on to the
 * next fallback URL in order, and after the third fallback fails it stops retrying. onResume keeps
 * the screen on, resumes playback and, when the network is up and the ad flag is "0" or "3", loads
 * a Facebook banner and reloads it on a timer. onPause and onDestroy undo these steps.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;

public class PlayerActivity extends AppCompatActivity {
    private AdView bannerAdViewFB;
    /**
     * The handler and runnable are created in onResume and cleared in onPause, so only one banner
     * refresh loop runs for each visible period.
     */
    private Handler handlerForTimer;
    private Runnable runnableForTimer;
    /**
     * Read from the Intent with a default of 0.
     */
    private int isAdShownOnActivityBack = 0;

    LinearLayout adsLayout;

    private String movieName = "";
    private String moviesItemId = "";
    /**
     * The banner is loaded only when this is "0" or "3".
     */
    private String is_video_screen_ad = "";
    private String fb_banner = "";

    ProgressDialog progressDialog;

    SimpleExoPlayer player;

    /**
     * movieURL is played first; movieURL1 to movieURL3 are the fallbacks used on errors, in that
     * order.
     */
    private String movieURL;
    private String movieURL1;
    private String movieURL2;
    private String movieURL3;

    /**
     * These factories are kept as fields so startVideoFromError can build fallback sources the
     * same way initializePlayer built the first one.
     */
    DataSource.Factory dataSourceFactory;
    ExtractorsFactory extractorsFactory;

    /**
     * Counts the fallbacks already tried, from 0 to 3. It is never reset, so each fallback is
     * tried at most once per activity instance.
     */
    private int hitTries = 0;

    /**
     * Does nothing until onCreate has created the dialog. The dialog cannot be cancelled by the
     * user and is dismissed by the player listener or by onPause.
     */
    private void createProgressDialog() {
        if (progressDialog != null) {
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Builds a player that picks adaptive tracks based on measured bandwidth, binds it to the
     * on-screen view and starts loading movieURL at once. The null handler and listener passed to
     * ExtractorMediaSource mean the source reports no events of its own; errors come back through
     * the player listener added at the end.
     */
    private void initializePlayer() {

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory trackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(PlayerActivity.this,
                trackSelector,
                new DefaultLoadControl());

        SimpleExoPlayerView playerView = findViewById(R.id.exoplayer);

        playerView.setPlayer(player);

        dataSourceFactory = new DefaultDataSourceFactory(PlayerActivity.this,
                Util.getUserAgent(PlayerActivity.this, "CloudinaryExoplayer"));

        extractorsFactory = new DefaultExtractorsFactory();


        Uri mp4VideoUri = Uri.parse(movieURL);

        MediaSource videoSource = new ExtractorMediaSource(mp4VideoUri,
                dataSourceFactory, extractorsFactory, null, null);

        player.prepare(videoSource);
        player.setPlayWhenReady(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelection) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Buffering shows the dialog; ready, ended and idle all dismiss it if it is
                // showing.
                if (playbackState == Player.STATE_BUFFERING) {
                   createProgressDialog();
                }
                else{
                    if (progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

                // Try the fallback URLs one after another
                String whichURL = "";

                // Trace: the first error loads movieURL1 and sets hitTries to 1, the third loads
                // movieURL3 and sets it to 3, and a fourth error only lets the screen sleep and
                // leaves the player stopped.
                if (hitTries == 0){
                    whichURL = movieURL1;
                    hitTries = 1;
                }
                else if (hitTries == 1){
                    whichURL = movieURL2;
                    hitTries = 2;
                }
                else if (hitTries == 2){
                    whichURL = movieURL3;
                    hitTries = 3;
                }
                else{
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
                startVideoFromError(whichURL);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * All callbacks are empty, so ad load errors and clicks have no effect on the player.
     */
    AdListener adListener = new AdListener() {
        public void onAdLoaded(Ad ad) {
        }

        public void onAdClicked(Ad ad) {
        }

        public void onError(Ad ad, AdError adError) {
        }

        public void onLoggingImpression(Ad ad) {
        }
    };

    /**
     * Destroys any previous banner and empties the layout before adding a new one, so each refresh
     * leaves one banner in adsLayout. fb_banner is used as the placement ID.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new AdView(PlayerActivity.this, fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(adListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * Only stops playback; the prepared media and the position are kept, so startPlayer continues
     * from the same point.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * onCreate prepares the player before the first onResume calls this, so the player is set by
     * then.
     */
    private void startPlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    /**
     * Preparing a new source replaces the failed one, and the fallback plays from its start, not
     * from the failed position.
     */
    private void startVideoFromError(String fallbackUrl){
        Uri mp4VideoUri = Uri.parse(fallbackUrl);

        MediaSource videoSource = new ExtractorMediaSource(mp4VideoUri,
                dataSourceFactory, extractorsFactory, null, null);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        startPlayer();
    }

    @Override
    public void onBackPressed() {

        // Increments the shared counter before the activity finishes.
        Utilities.overAllCount++;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.player_activity);

        // Created before initializePlayer, because the buffering callback relies on
        // createProgressDialog, which does nothing while the dialog is null.
        progressDialog = new ProgressDialog(this);

        adsLayout = findViewById(R.id.adsLayout);

        Intent extrasIntent = getIntent();

        movieName = extrasIntent.getStringExtra("movieName");
        moviesItemId = extrasIntent.getStringExtra("itemID");
        is_video_screen_ad = extrasIntent.getStringExtra("is_video_screen_ad");
        isAdShownOnActivityBack = extrasIntent.getIntExtra("isAdShownOnActivityBack", 0);
        movieURL = extrasIntent.getStringExtra("movieURL");
        movieURL1 = extrasIntent.getStringExtra("movieURL1");
        movieURL2 = extrasIntent.getStringExtra("movieURL2");
        movieURL3 = extrasIntent.getStringExtra("movieURL3");
        fb_banner = extrasIntent.getStringExtra("fb_banner");

        Toast.makeText(this, "Please wait for some to load Movie...", Toast.LENGTH_SHORT).show();

        // Shows the dialog right away, before the player first reports that it is buffering.
        createProgressDialog();

        initializePlayer();

    }

    @Override
    public void onDestroy(){

        super.onDestroy();
        // Calls release so the player gives up its network and decoder resources. Setting it to
        // null afterwards keeps later code from using the released player.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (progressDialog != null){
            progressDialog.dismiss();
        }

        if (player != null) {
            player.release();
            player = null;
        }

        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

    }

    @Override
    public void onPause(){

        super.onPause();
        // Clears keep-screen-on, cancels the pending banner refresh and pauses the video so that
        // nothing keeps running while the activity is hidden.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (progressDialog != null){
            progressDialog.dismiss();
        }

        if ((handlerForTimer != null) && (runnableForTimer != null)) {
            handlerForTimer.removeCallbacks(runnableForTimer);
            handlerForTimer = null;
            runnableForTimer = null;
        }

        if (player != null) {
            pausePlayer();
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // Keeps the screen awake while the video is visible; onPause, onDestroy and running out of
        // fallback URLs clear it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startPlayer();

        // The banner and its timer start only when the device is online and the flag allows it;
        // otherwise no refresh is scheduled.
        if (Utilities.isNetworkAvailable(PlayerActivity.this) && (is_video_screen_ad.equals("0") || is_video_screen_ad.equals("3"))) {

            loadAdViewFB();
            handlerForTimer = new Handler();
            runnableForTimer = new Runnable() {
                @Override
                public void run() {

                    loadAdViewFB();
                    // Reschedules itself, so the banner is reloaded every 400000 ms (6 minutes 40
                    // seconds) until onPause removes the callback.
                    handlerForTimer.postDelayed(runnableForTimer, 400000);
                }
            };
            // The first reload comes 400000 ms after the immediate load above.
            handlerForTimer.postDelayed(runnableForTimer, 400000);
        }
    }
}
