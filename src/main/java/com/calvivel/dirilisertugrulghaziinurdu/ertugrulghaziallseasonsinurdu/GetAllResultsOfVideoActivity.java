/*
 * Searches Dailymotion for the video name passed in the intent, lists up to seven results, and
 * opens DMPlayer with the id of a tapped result, sometimes behind a full-screen ad. onCreate
 * starts the request, stateChangedAPICall parses the JSON reply into videoList and binds it to the
 * RecyclerView, and stateChangedVideos records which position was tapped. whichAdShow from the
 * intent picks the ad network: 0 or 2 for AdMob, 1 for Facebook, 3 for StartApp. Each interstitial
 * path leads to openNewActivity through an ad-closed or ad-failed callback, or directly when no ad
 * is ready, and isBackPressed decides there whether to finish the activity or start the player.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.VideoResultItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.VideoClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideoList;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.CallServiceAsyncTaskGet;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllResultsOfVideoActivity extends AppCompatActivity implements CallBackOfAPIsListener.CustomStateAPIListener, FBListener.CustomStateFBListener, VideoClickListener.CustomStateVideoClickListener {
    AVLoadingIndicatorView loadingIndicator;
    RecyclerView resultList;
    RelativeLayout notFoundLayout;
    /**
     * Rebuilt on each parsed reply; openNewActivity indexes it with clickedPosition, so it must be
     * filled before that runs.
     */
    ArrayList<VideoList> videoList;
    TextView notFoundText;
    private FullScreenAd fullPageAd = null;
    private LinearLayout adsLayout;
    private AdView adView;
    /**
     * Read from the intent with a default of 0: 0 and 2 use AdMob, 1 uses Facebook and 3 uses
     * StartApp; with 2, a failed Facebook banner also falls back to a StartApp banner.
     */
    private int whichAdShow = -1;
    private String am_banner = "";
    private String am_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    /**
     * Stays true until onResume sees a closed StartApp ad while whichAdShow is 3; once false,
     * callFullPage and onBackPressed always pick the StartApp interstitial.
     */
    private boolean isAMInterstialLoaded = true;
    private Intent extrasIntent;
    private com.facebook.ads.AdView bannerAdViewFB;
    /**
     * Set when a StartApp interstitial is hidden, which makes onResume skip the AdMob and Facebook
     * banners; a resume with no network clears it again.
     */
    boolean startAppAdClosed = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Index of the last tapped result, set by stateChangedVideos and read by openNewActivity after
     * any ad has finished.
     */
    public int clickedPosition = -1;
    /**
     * Tells openNewActivity whether the pending ad came from back, which finishes, or from a tap,
     * which opens the player; each path sets it before an ad is shown.
     */
    private boolean isBackPressed = false;
    /**
     * Static, so the tap alternation in stateChangedVideos carries across instances of this
     * activity; it starts at 0.
     */
    private static int isAdTappedOneInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getresultactivity);

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        notFoundLayout = (RelativeLayout) findViewById(R.id.notFoundLayOut);
        notFoundText = (TextView) findViewById(R.id.notextfound);
        // The indicator stays up until a reply tagged "1" is handled, or is hidden at once below
        // when offline.
        loadingIndicator.setVisibility(View.VISIBLE);


        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);

        resultList = (RecyclerView) findViewById(R.id.homeScreenList);
        resultList.setHasFixedSize(true);

        resultList.setLayoutManager(new GridLayoutManager(this, 1));

        extrasIntent = getIntent();
        String videoName = extrasIntent.getStringExtra("videoKey");
        am_banner = extrasIntent.getStringExtra("am_banner");
        am_interstitial = extrasIntent.getStringExtra("am_interstitial");
        fb_banner = extrasIntent.getStringExtra("fb_banner");
        fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);

        if (Utilities.isNetworkAvailable(this)) {
            // The video name is encoded, so spaces or '&' in it stay in the search term.
            // limit=7 caps the list at seven items.
            String url = "https://api.dailymotion.com/videos?fields=id,thumbnail_url%2Ctitle&search=" + Uri.encode(videoName) + "&limit=7";
            // The "1" tag matches the only apiId that stateChangedAPICall handles.
            CallServiceAsyncTaskGet callServiceAsyncTaskGet = new CallServiceAsyncTaskGet("1");
            callServiceAsyncTaskGet.execute(url);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.VISIBLE);
            notFoundText.setText("Please Connect Internet First.");
        }

        // Registered once here, unlike the API and Facebook listeners, which are set on every
        // resume.
        VideoClickListener.getInstance().setListener(this);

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
        // Setting these on every resume, not only in onCreate, makes this activity the callback
        // target again each time it returns to the front.
        CallBackOfAPIsListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);

        if (Utilities.isNetworkAvailable(this)) {
            // Before any StartApp interstitial has closed, the AdMob or Facebook banner is
            // reloaded on each resume; whichAdShow 3 loads no banner on this branch.
            if (!startAppAdClosed) {
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                }
            } else {
                // After a StartApp close, only whichAdShow 3 switches to the StartApp banner and
                // clears isAMInterstialLoaded so later full-page ads come from StartApp.
                if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            }
        } else {
            // Offline, the flag is cleared and no banner is loaded.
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

            // Closing the AdMob interstitial continues to the player or finishes, depending on
            // isBackPressed.
            openNewActivity();
        }
    };

    @Override
    public void stateChangedFB() {
        // A notification through FBListener continues the same way as a closed AdMob interstitial.
        openNewActivity();
    }

    @Override
    public void stateChangedVideos(int clickedPosition) {
        this.clickedPosition = clickedPosition;
        // A tap always clears isBackPressed so the ad that follows ends by opening the player.
        isBackPressed = false;
        // With isAdShownOnScreen set to 1, every tap shows an ad; otherwise taps alternate from 0:
        // the first opens the player directly and sets 1, the second shows an ad and resets to 0,
        // and so on.
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else {
            if (isAdTappedOneInfo == 1) {
                isAdTappedOneInfo = 0;
                callFullPage();
            } else {
                isAdTappedOneInfo = 1;
                openNewActivity();
            }
        }
    }

    /**
     * While isAMInterstialLoaded is true, whichAdShow 3 or anything other than 0-2 goes to the
     * StartApp interstitial, whose close or failure calls openNewActivity.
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

    private void loadAdViewFB() {
        // onResume can call this many times, so the old banner is destroyed before a new one
        // replaces it in adsLayout.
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
        // Each call replaces the banner and also builds a new FullScreenAd, so a fresh
        // interstitial starts loading on every resume.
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
        // Its close callback drives navigation through adListenerInterstialADMob.
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    private void loadAdViewStartApp() {
        Banner banner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
    }

    public void displayInterstitial() {
        // If the interstitial is missing or not loaded yet, navigation happens at once so the tap
        // or back press still takes effect.
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }

    public void displayInterstitialFB() {
        // This method does not navigate by itself; openNewActivity follows only when
        // stateChangedFB is called.
        FbAds.loadInterstitialAd();
    }

    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Recording the close changes which banner the next onResume loads.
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
            // Back presses share Utilities.overAllCount: with adsShowenBackCount 2 and the count
            // at 0, presses one and two finish at once (count 1, then 2), and press three resets
            // it to 0 and shows an ad whose close finishes the activity because isBackPressed is
            // true.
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
            Intent myIntent = new Intent(GetAllResultsOfVideoActivity.this, DMPlayer.class);
            // clickedPosition must be a valid index into the current videoList.
            myIntent.putExtra("videoKey", videoList.get(clickedPosition).getId());
            startActivity(myIntent);
        }
    }

    @Override
    public void stateChangedAPICall(String response, String apiId) {
        if (apiId.equals("1")) {
            // The loading indicator is hidden through runOnUiThread, and only while the activity
            // is not finishing.
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingIndicator.setVisibility(View.GONE);
                    }
                });
            }
            if (!TextUtils.isEmpty(response)) {
                // A time-out reply returns early: the indicator is hidden but no list and no
                // message appear.
                if (response.equals("Server Time Out")) {
                    return;
                } else {
                    try {
                        // The reply must be a JSON object whose "list" array holds objects with
                        // id, title and thumbnail_url strings; a missing key throws and shows the
                        // error text below, while an empty array gives an empty list with no
                        // not-found message.
                        videoList = new ArrayList<>();
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            VideoList singleValue = new VideoList();
                            singleValue.setId(jsonObject.getString("id"));
                            singleValue.setTitle(jsonObject.getString("title"));
                            singleValue.setThumbnail_url(jsonObject.getString("thumbnail_url"));
                            videoList.add(singleValue);
                        }
                        VideoResultItemAdapter adapter = new VideoResultItemAdapter(videoList, this);
                        resultList.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        notFoundLayout.setVisibility(View.VISIBLE);
                        notFoundText.setText("Something went wrong, please try again.");
                    }
                }
            } else {
                // Reached for a null or empty response, since TextUtils.isEmpty covers both.
                notFoundLayout.setVisibility(View.VISIBLE);
                notFoundText.setText("Data not found, please try again.");
            }
        }
    }
}
