/*
 * Shows the title and thumbnail of one video passed in the intent, and when that area is tapped
 * opens WebViewActivity with the video's movieURL and the same ad settings, sometimes after a
 * full-screen ad. whichAdShow from the intent picks the ad network: 0 or 2 for AdMob, 1 for
 * Facebook, 3 for StartApp, and banners are loaded in onResume. Taps and back presses both go
 * through the interstitial helpers, whose callbacks or not-ready fallback lead to openNewActivity,
 * where isBackPressed decides between finishing and starting WebViewActivity.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.acfb.FbAds;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class GetSingleResultOfVideoActivity extends AppCompatActivity implements FBListener.CustomStateFBListener {
    private LinearLayout adsLayout;
    private Intent extrasIntent;
    /**
     * Handed on to WebViewActivity unchanged; this screen does not load it.
     */
    private String movieURL = "";
    private String videoName = "";
    private String am_banner = "";
    private String am_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    /**
     * True until onResume sees a StartApp close while whichAdShow is 3; after that every full-page
     * ad comes from StartApp.
     */
    private boolean isAMInterstialLoaded = true;
    private int whichAdShow = -1;
    /**
     * Set when a StartApp interstitial is hidden, which makes onResume stop loading AdMob and
     * Facebook banners; a resume without network clears it.
     */
    boolean startAppAdClosed = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    private AdView adView;
    private FullScreenAd fullPageAd = null;
    private com.facebook.ads.AdView bannerAdViewFB;
    /**
     * Decides in openNewActivity whether a finished ad closes this screen, after back, or opens
     * the web view, after a tap.
     */
    private boolean isBackPressed = false;
    /**
     * Static and starting at 1, so the first tap in the process shows an ad when isAdShownOnScreen
     * is not 1.
     */
    private static int isAdTappedOneSingle = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleresulturl);

        extrasIntent = getIntent();
        movieURL = extrasIntent.getStringExtra("movieURL");
        videoName = extrasIntent.getStringExtra("videoName");
        String movieImage = extrasIntent.getStringExtra("movieImage");
        am_banner = extrasIntent.getStringExtra("am_banner");
        am_interstitial = extrasIntent.getStringExtra("am_interstitial");
        fb_banner = extrasIntent.getStringExtra("fb_banner");
        fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");
        // A missing whichAdShow means 0, so AdMob is used.
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);

        TextView videoTitle = (TextView) findViewById(R.id.videoTitle);
        ImageView videoImage = (ImageView) findViewById(R.id.videoThumb);


        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);

        videoTitle.setText(videoName);
        // Picasso fits the image to the view and shows transparent_image until the thumbnail
        // loads.
        Picasso.with(this).load(movieImage).fit().placeholder(R.drawable.transparent_image).into(videoImage);
        RelativeLayout imageLayoutMain = (RelativeLayout) findViewById(R.id.relativeLayoutMain);
        imageLayoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap clears isBackPressed so the ad that follows ends in WebViewActivity.
                isBackPressed = false;
                // With isAdShownOnScreen set to 1, every tap shows an ad; otherwise taps alternate
                // from 1: the first shows an ad and sets 0, the second opens the web view directly
                // and sets 1, and so on.
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else {
                    if (isAdTappedOneSingle == 1) {
                        isAdTappedOneSingle = 0;
                        callFullPage();
                    } else {
                        isAdTappedOneSingle = 1;
                        openNewActivity();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registering on each resume makes this activity the Facebook callback target whenever
        // it comes back to the front.
        FBListener.getInstance().setListener(this);

        if (Utilities.isNetworkAvailable(this)) {
            // Before a StartApp close, the AdMob or Facebook banner loads on every resume;
            // whichAdShow 3 gets no banner on this branch.
            if (!startAppAdClosed) {
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                }
            } else {
                // After a StartApp close, only whichAdShow 3 switches to a StartApp banner and
                // moves later full-page ads to StartApp.
                if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            }
        } else {
            startAppAdClosed = false;
        }
    }

    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdClosed() {

        }
    };

    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdClosed() {
            // A closed AdMob interstitial continues to the web view or finishes, depending on
            // isBackPressed.
            openNewActivity();
        }
    };

    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError error) {
            // Ad error callback
            if (whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Ad loaded callback
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    };

    @Override
    public void stateChangedFB() {
        // A notification through FBListener continues like a closed interstitial.
        openNewActivity();
    }

    /**
     * If whichAdShow is outside 0-2 while isAMInterstialLoaded is true, the StartApp
     * interstitial is shown, and its close or failure navigates.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (whichAdShow == 0 || whichAdShow == 2) {
                displayInterstitial();
            } else if (whichAdShow == 1) {
                displayInterstitialFB();
            } else {
                displayInterstitialStartApp();
            }
        } else {
            displayInterstitialStartApp();
        }
    }

    private void loadAdViewFB() {
        // The old banner is destroyed first because onResume can call this repeatedly.
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);

        bannerAdViewFB.setAdListener(fbBannerAdListener);

        bannerAdViewFB.loadAd();
    }

    private void loadAdViewG() {
        // Every call also creates and starts loading a new FullScreenAd, so each resume prepares a
        // fresh interstitial.
        if (adView != null) adView.destroy();
        adView = new AdView(this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);

        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    private void loadAdViewStartApp() {
        Banner banner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
    }

    public void displayInterstitial() {
        // Without a loaded interstitial the flow continues at once instead of waiting for an ad.
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }

    public void displayInterstitialFB() {
        // This does not navigate by itself; openNewActivity follows only when stateChangedFB is
        // called.
        FbAds.loadInterstitialAd();
    }

    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Recorded so the next onResume changes which banner is loaded.
                startAppAdClosed = true;
                openNewActivity();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                // A StartApp ad that cannot be shown still moves the flow on.
                openNewActivity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            // Utilities.overAllCount is shared: with adsShowenBackCount 1 and the count at 0, the
            // first back press finishes at once and sets 1, and the next resets it to 0 and shows
            // an ad whose close finishes the screen.
            if (AllElementsActivity.adsShowenBackCount > Utilities.overAllCount) {
                Utilities.overAllCount++;
                finish();
            } else {
                Utilities.overAllCount = 0;
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        displayInterstitialFB();
                    } else {
                        displayInterstitialStartApp();
                    }
                } else {
                    displayInterstitialStartApp();
                }
            }
        } else {
            // With back-press ads turned off, the default back handling runs.
            super.onBackPressed();
        }
    }

    public void openNewActivity() {
        if (isBackPressed) {
            finish();
        } else {
            Intent myIntent = new Intent(GetSingleResultOfVideoActivity.this, WebViewActivity.class);
            myIntent.putExtra("movieURL", movieURL);
            // These extras are passed as empty strings, while the ad settings below are forwarded
            // unchanged from this screen's intent.
            myIntent.putExtra("itemID", "");
            myIntent.putExtra("movieName", "");
            myIntent.putExtra("search_bar", "");
            myIntent.putExtra("pro_resolution", "");
            myIntent.putExtra("whichAdShow", whichAdShow);
            myIntent.putExtra("am_banner", am_banner);
            myIntent.putExtra("am_interstitial", am_interstitial);
            myIntent.putExtra("fb_banner", fb_banner);
            myIntent.putExtra("fb_interstitial", fb_interstitial);
            startActivity(myIntent);
        }
    }

}
