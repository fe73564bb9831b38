/*
 * Shows a details page for one video, built from the launching Intent's extras: a thumbnail,
 * title, rating, optional duration text, a grid of shuffled genres and a grid of up to 18 random
 * items from AllElementsActivity's shared data list. Every tap first sets the navigation flags
 * (isBackPressed, isClickedSearch, clickedList, plus selectedGenre or clickedPosition). It then
 * either calls openNewActivity at once or goes through callFullPage, which shows an interstitial
 * from the network chosen by whichAdShow. The ad's close, hide or failure callback then calls
 * openNewActivity, which reads those flags to pick the next screen. Banners are rebuilt in
 * onResume, and this activity registers itself there with three listener singletons so genre,
 * related-item and FB callbacks come back to it. Ad frequency rests on static counters shared with
 * other screens: isAdTappedThirdInfo, Utilities.overAllCount and AllElementsActivity's flags.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.acfb.FbAds;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.GenreItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.LatestItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.GenreClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.RelatedClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.ShowUtil;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The three listener interfaces are how the genre and latest-item adapters and the FB interstitial
 * report back to this screen. Their callbacks land in stateChangedGenre, stateChangedRelatedVideos
 * and stateChangedFB.
 */
public class NextVideosInfoActivity extends AppCompatActivity implements FBListener.CustomStateFBListener,
        GenreClickListener.CustomStateGenreListener, RelatedClickListener.CustomStateRelatedClickListener {


    /**
     * Ad network selector, read from the "whichAdShow" extra with a default of 0. Here 0 and 2
     * mean AdMob, 1 means FB and 3 means StartApp. The -1 value lasts only until onCreate runs.
     */
    private int whichAdShow = -1;
    /**
     * Ad unit IDs taken from the extras in onCreate. The empty-string defaults are replaced there,
     * with null if an extra is absent.
     */
    private String am_banner = "", am_interstitial = "", fb_banner = "", fb_interstitial = "";
    private LinearLayout adsLayout;

    private RecyclerView genreVideosList, latestVideosList;
    private String FromScreen, movieImage, movieName, movieGenre, movieRating,
            movieURL, movieURL1, movieURL2, movieURL3, isSingleVideo, movieStarts,
            movieDirector, pro_resolution, movieType, category_content;
    private com.facebook.ads.AdView bannerAdViewFB;
    /**
     * Cleared before every navigation. The AdMob interstitial's onAdClosed opens the next screen
     * only while this is false.
     */
    private boolean isAdShown = false;
    /**
     * Set when a StartApp interstitial is hidden, so the onResume that follows does not reload the
     * banners that one time.
     */
    boolean skipAdOnResume = false;
    private AdView adView;
    private Intent extrasIntent;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Created as a field initializer bound to this activity. It serves both the StartApp
     * interstitial and the onPause forwarding.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Starts true and is cleared only in onResume when whichAdShow is 3. While false, callFullPage
     * and onBackPressed show the StartApp interstitial instead of the AdMob or FB one.
     */
    private boolean isAMInterstialLoaded = true;
    /**
     * Stays null until loadAdInterstialG runs. displayInterstitial checks for null before using
     * it.
     */
    private FullScreenAd fullPageAd = null;
    private boolean isClickedSearch = false;
    /**
     * Navigation target for openNewActivity when search was not tapped: 0 is the video player, 1
     * is the genre screen, 2 is the tapped latest item, and -1 opens nothing.
     */
    private int clickedList = -1;
    // Native ads
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * ARGB colours applied to the rendered native banner. loadAdViewFBNat assigns them and
     * reloadAdContainer reads them.
     */
    private int mAdBackgroundColor;
    private int mTitleColor, mContentColor, mLinkColor, mCtaBgColor;
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * Holder for the native banner. reloadAdContainer empties it and inserts the rendered ad view.
     */
    private ViewGroup mNativeAdContainer;
    /**
     * Genre name passed to GenreVideosActivity. It is set by stateChangedGenre just before
     * navigation.
     */
    private String selectedGenre = "";
    /**
     * Index into allCatList of the tapped latest item. openNewActivity reads it when clickedList
     * is 2.
     */
    private int clickedPosition = -1;
    /**
     * Items shown in the latest grid, and the list that clickedPosition indexes into. It stays
     * null when the shared data list is empty, because latestList then never creates it.
     */
    private ArrayList<Categories_Model> allCatList;
    private ArrayList<Categories_Model> justForCount;
    /**
     * Static, so every instance of this activity shares it. When isAdShownOnScreen is not 1, each
     * tap flips it, so taps alternate between going straight on and showing an ad first. Starting
     * from 0, the first tap sets 1 and navigates, the second sets 0 and shows an ad, and the third
     * navigates again.
     */
    private static int isAdTappedThirdInfo = 0;
    /**
     * When true, openNewActivity finishes this screen instead of opening another one.
     */
    private boolean isBackPressed = false;
    String searchBarValue, appYoutubeKey, videoId, itemId;

    /**
     * Back presses show an interstitial only when isAdShownOnActivityBack is 1, and then only once
     * the shared counter reaches adsShowenBackCount. With adsShowenBackCount 2 and the counter at
     * 0, the first press sets 1 and finishes, and the second sets 2 and finishes. The third press
     * resets the counter and shows an ad. The counter is static in Utilities, so presses on other
     * screens count too.
     */
    @Override
    public void onBackPressed() {
        // Set before any ad is shown, so whichever ad callback later calls openNewActivity
        // finishes this screen instead of navigating.
        isBackPressed = true;

        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
                // Reset before the ad so the next cycle starts counting from zero.
                Utilities.overAllCount = 0;
                // isAMInterstialLoaded is cleared only when whichAdShow is 3 and a resume found the
                // network. That routes the ad to StartApp. Any other whichAdShow value with the
                // flag still true (3 while offline) closes the screen without an ad.
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        displayInterstitialFB();
                    } else {
                        // isBackPressed is true here, so openNewActivity just finishes.
                        openNewActivity();
                    }
                } else {
                    displayInterstitialStartApp();
                }
            } else {
                Utilities.overAllCount++;
                // Closes the screen directly, without running the default back handling.
                finish();
            }
        } else {
            // Ads on back are turned off, so the normal back behaviour applies.
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nextvideoinfoactivity);
        // getStringExtra returns null for missing keys. searchBarValue and pro_resolution have
        // equals called on them later, so the launching Intent must supply "search_bar" and
        // "pro_resolution".
        extrasIntent = getIntent();
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        movieImage = extrasIntent.getStringExtra("movieImage");
        movieName = extrasIntent.getStringExtra("movieName");
        movieGenre = extrasIntent.getStringExtra("movieGenre");
        movieRating = extrasIntent.getStringExtra("movieRating");
        isSingleVideo = extrasIntent.getStringExtra("isSingleVideo");
        movieType = extrasIntent.getStringExtra("movieType");
        movieURL = extrasIntent.getStringExtra("movieURL");
        movieURL1 = extrasIntent.getStringExtra("movieURL1");
        movieURL2 = extrasIntent.getStringExtra("movieURL2");
        movieURL3 = extrasIntent.getStringExtra("movieURL3");
        am_banner = extrasIntent.getStringExtra("am_banner");
        pro_resolution = extrasIntent.getStringExtra("pro_resolution");
        am_interstitial = extrasIntent.getStringExtra("am_interstitial");
        fb_banner = extrasIntent.getStringExtra("fb_banner");
        fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");
        searchBarValue = extrasIntent.getStringExtra("search_bar");
        FromScreen = extrasIntent.getStringExtra("FromScreen");
        category_content = extrasIntent.getStringExtra("category_content");
        videoId = extrasIntent.getStringExtra("videoId");
        appYoutubeKey = extrasIntent.getStringExtra("APPYTKEY");
        itemId = extrasIntent.getStringExtra("ItemID");
        // A missing extra gives 0, which selects AdMob.
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);

        mNativeAdContainer = (ViewGroup) findViewById(R.id.templateContainer);

        // ImageLoader is a process-wide singleton. It is initialised here with the default
        // configuration before the thumbnail is displayed.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // cacheOnDisc keeps downloaded thumbnails on disk so later loads of the same URL can use
        // the cached copy.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisc().build();

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.videoProgress);
        ImageView videoIcon = (ImageView) findViewById(R.id.videoIcon);
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap handler resets isBackPressed, isClickedSearch, clickedList and
                // isAdShown before navigating. openNewActivity decides its target purely from
                // these flags, so a stale value would open the wrong screen.
                clickedList = 0;
                isBackPressed = false;
                isClickedSearch = false;
                isAdShown = false;
                // When isAdShownOnScreen is 1, every tap goes through an ad. Otherwise the shared
                // isAdTappedThirdInfo toggle makes every other tap go through one.
                if (AllElementsActivity.isAdShownOnScreen != 1) {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedThirdInfo = 0;
                        callFullPage();
                    }
                } else {
                    callFullPage();
                }
            }
        });
        ImageView searchImage = (ImageView) findViewById(R.id.searchImage);
        // The search icon is made visible only when the "search_bar" extra is "1". Its click
        // listener is attached in either case.
        if (searchBarValue.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickedList is set to -1 here. isClickedSearch is checked first in
                // openNewActivity, so the search screen opens either way.
                isClickedSearch = true;
                isAdShown = false;
                clickedList = -1;
                isBackPressed = false;
                if (AllElementsActivity.isAdShownOnScreen != 1) {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedThirdInfo = 0;
                        callFullPage();
                    }
                } else {
                    callFullPage();
                }

            }
        });


        TextView ratingText = (TextView) findViewById(R.id.ratingTXT);
        TextView textViewDuration = (TextView) findViewById(R.id.textViewDuration);
        // The duration label is shown only when category_content is non-empty, and hidden for null
        // or "".
        if (!TextUtils.isEmpty(category_content)) {
            textViewDuration.setVisibility(View.VISIBLE);
        } else {
            textViewDuration.setVisibility(View.GONE);
        }
        textViewDuration.setText(category_content);
        ratingText.setText(movieRating);
        ImageView imgIcon1 = (ImageView) findViewById(R.id.imgIcon1);
        // app_sender_id is a shared static on AllElementsActivity. The value "1" shows imgIcon1
        // and any other value hides it.
        if (AllElementsActivity.app_sender_id.equals("1")) {
            imgIcon1.setVisibility(View.VISIBLE);
        } else {
            imgIcon1.setVisibility(View.GONE);
        }
        TextView videoTitle = (TextView) findViewById(R.id.videoTitle);
        videoTitle.setText(movieName);


        genreVideosList = (RecyclerView) findViewById(R.id.genreVideosList);
        latestVideosList = (RecyclerView) findViewById(R.id.latestVideosList);
        // Nested scrolling is turned off on both grids, so they do not run their own nested scroll
        // handling.
        genreVideosList.setNestedScrollingEnabled(false);
        latestVideosList.setNestedScrollingEnabled(false);


        // When a source screen is given, the thumbnail URL is built from videoId and replaces the
        // movieImage extra. For example, a videoId of abc gives Constant.videoThumbUrl +
        // "abc/hqdefault.jpg".
        if (!TextUtils.isEmpty(FromScreen)) {
            movieImage = Constant.videoThumbUrl + videoId + "/hqdefault.jpg";
        }
        // The progress bar is shown while loading starts and hidden on completion, failure or
        // cancellation, so it never stays visible after the request ends.
        imageLoader.displayImage(movieImage, videoIcon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

                progressBar.setVisibility(View.GONE);

            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {

            }
        });

        // Shuffling 1, 2 and 3 and testing the first element hides the second server label in one
        // of three cases on average.
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(1);
        integers.add(2);
        integers.add(3);
        Collections.shuffle(integers);
        TextView serverOneTEXT = (TextView) findViewById(R.id.serverOneTEXT);
        TextView serverTwoTEXT = (TextView) findViewById(R.id.serverTwoTEXT);
        if (integers.get(0) == 2) {
            serverTwoTEXT.setVisibility(View.GONE);
        }

        // Both server labels behave exactly like the thumbnail tap: they open the player chosen by
        // pro_resolution, possibly after an ad.
        serverOneTEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedList = 0;
                isBackPressed = false;
                isClickedSearch = false;
                isAdShown = false;

                if (AllElementsActivity.isAdShownOnScreen != 1) {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedThirdInfo = 0;
                        callFullPage();
                    }
                } else {
                    callFullPage();
                }

            }
        });
        serverTwoTEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedList = 0;
                isBackPressed = false;
                isClickedSearch = false;
                isAdShown = false;
                if (AllElementsActivity.isAdShownOnScreen != 1) {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedThirdInfo = 0;
                        callFullPage();
                    }
                } else {
                    callFullPage();
                }
            }
        });
        // genreList fills the genre grid and then calls latestList, so both grids are set up
        // before onCreate returns.
        genreList();
    }

    @Override
    public void onDestroy() {
        // The AdMob and FB banners and the native banner are destroyed here to release their
        // resources.
        if (adView != null) {
            adView.destroy();
        }
        // Ad view for facebook
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            // Nulled after destroy, along with mNativeBannerAd below, so later null checks skip
            // the released objects.
            bannerAdViewFB = null;
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (startAppAd != null) {
            // Forwards the pause to the StartApp SDK object that this activity owns.
            startAppAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registering this activity on each resume points the shared singletons back at the
        // visible instance after another screen has replaced them.
        RelatedClickListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);
        GenreClickListener.getInstance().setListener(this);
        // No ads are requested while the device is offline. In that case isAMInterstialLoaded
        // keeps its value, so with whichAdShow 3 a tap navigates without any ad.
        if (Utilities.isNetworkAvailable(this)) {
            if (skipAdOnResume) {
                skipAdOnResume = false;
            } else {
                // AdMob loads a banner and an interstitial. FB loads the native banner when an ID
                // exists, and also the standard banner unless bottom_banner_show is "1". StartApp
                // loads a banner and routes interstitials to StartApp by clearing
                // isAMInterstialLoaded.
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                    loadAdInterstialG();
                } else if (whichAdShow == 1) {
                    if (AllElementsActivity.bottom_banner_show.equalsIgnoreCase("1")) {
                        if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead)) {
                            loadAdViewFBNat();
                        }
                    } else {
                        if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead)) {
                            loadAdViewFBNat();
                        }
                        loadAdViewFB();
                    }
                } else if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            }
        }
    }

    /**
     * Attached to the AdMob banner only when whichAdShow is 2, and all of its handlers do nothing.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Code to be executed when an ad request fails.
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the ad is closed.
        }
    };
    /**
     * Attached to every AdMob interstitial that loadAdInterstialG creates. Closing the ad is what
     * moves the user on to the screen chosen before the ad was shown.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Code to be executed when an ad request fails.
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the interstitial ad is closed.
            if (!isAdShown) {
                openNewActivity();
            }
        }
    };

    /**
     * Listener for the FB banner. On an error with whichAdShow 2, the banner slot is filled with a
     * StartApp banner.
     */
    com.facebook.ads.AdListener fbAdListener = new com.facebook.ads.AdListener() {

        @Override
        public void onError(Ad ad, AdError error) {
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

    /**
     * Any earlier banner is destroyed first, because each qualifying onResume calls this again.
     * adsLayout is then emptied so only the new banner is in it.
     */
    private void loadAdViewG() {
        if (adView != null) adView.destroy();
        adView = new AdView(this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The AdMob banner listener is attached only for mode 2. Mode 0 loads without it.
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);
    }

    /**
     * Mirrors loadAdViewG for FB: the old banner is destroyed and nulled, the slot is cleared, and
     * a 50dp-high banner is created with the fb_banner ID.
     */
    private void loadAdViewFB() {

        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adsLayout.addView(bannerAdViewFB);
        // Set the listener for the ad
        bannerAdViewFB.setAdListener(fbAdListener);
        // Initiate a request to load an ad.
        bannerAdViewFB.loadAd();

    }

    /**
     * Sets the colour scheme, replaces any earlier native banner and starts loading. Rendering
     * happens only in onAdLoaded, through reloadAdContainer.
     */
    private void loadAdViewFBNat() {

        mAdBackgroundColor = 0xffffffff;
        mTitleColor = 0xff4e5665;
        mLinkColor = 0xffffffff;
        mContentColor = 0xff90949c;
        mCtaBgColor = 0xff4080ff;

        if (mNativeBannerAd != null) mNativeBannerAd.destroy();
        mNativeBannerAd = new NativeBannerAd(this, AllElementsActivity.fb_nativead);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad that is no longer the current one
                if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                    return;
                }
                reloadAdContainer();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        mNativeBannerAd.loadAd();
    }

    /**
     * The StartApp banner replaces whatever adsLayout held. No earlier ad view is destroyed here.
     */
    private void loadAdViewStartApp() {
        Banner banner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(banner);

    }

    /**
     * Constant.IRequest is a shared static counter that goes up by one for each interstitial
     * request. The listener is set before loading starts, so the close event reaches
     * openNewActivity.
     */
    private void loadAdInterstialG() {
        Constant.IRequest++;
        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Does nothing unless the current native ad has finished loading. Otherwise it renders the ad
     * at HEIGHT_120 with the stored colours and places it first in the container on a transparent
     * background.
     */
    private void reloadAdContainer() {
        if (mNativeBannerAd == null || !mNativeBannerAd.isAdLoaded()) {
            return;
        }
        mNativeAdContainer.removeAllViews();
        NativeAdViewAttributes attributes =
                new NativeAdViewAttributes()
                        .setBackgroundColor(mAdBackgroundColor)
                        .setTitleTextColor(mTitleColor)
                        .setDescriptionTextColor(mContentColor)
                        .setButtonBorderColor(mCtaBgColor)
                        .setButtonTextColor(mLinkColor)
                        .setButtonColor(mCtaBgColor);

        View adView = NativeBannerAdView.render(this, mNativeBannerAd, mViewType, attributes);
        mNativeAdContainer.addView(adView, 0);
        mNativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * If no interstitial is ready, or none was ever requested, the user is sent on at once, so a
     * tap always ends in navigation.
     */
    public void displayInterstitial() {
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }

    /**
     * Does not navigate by itself. stateChangedFB, reached through the FBListener registered in
     * onResume, calls openNewActivity.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }

    /**
     * Both the hidden and the not-displayed outcomes call openNewActivity, so the user moves on
     * whether or not the StartApp ad appears. Only the hidden case sets skipAdOnResume.
     */
    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                skipAdOnResume = true;
                openNewActivity();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                // Ad Displayed
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }
        });

    }

    /**
     * Checks run in a fixed order: back press first, then search, then clickedList. A search tap
     * therefore wins over any clickedList value, and a back press wins over both.
     */
    public void openNewActivity() {
        if (isBackPressed) {
            finish();
        } else {
            Intent intent;
            if (isClickedSearch) {
                intent = new Intent(NextVideosInfoActivity.this,
                        SearchActivity.class);
            } else if (clickedList == 0) {
                // pro_resolution picks the player. "0" is the YouTube-keyed player, "1" and "2"
                // are PlayerActivity, and "3" or "4" is the web view. Any other value opens
                // nothing.
                if (pro_resolution.equals("0")) {
                    intent = new Intent(NextVideosInfoActivity.this, VideoViewActivity.class);
                    intent.putExtra("APPYTKEY", appYoutubeKey);
                    intent.putExtra("videoId", videoId);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                } else if (pro_resolution.equals("1")) {
                    intent = new Intent(NextVideosInfoActivity.this,
                            PlayerActivity.class);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieURL1", movieURL1);
                    intent.putExtra("movieURL2", movieURL2);
                    intent.putExtra("movieURL3", movieURL3);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                } else if (pro_resolution.equals("2")) {
                    intent = new Intent(NextVideosInfoActivity.this,
                            PlayerActivity.class);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieURL1", movieURL1);
                    intent.putExtra("movieURL2", movieURL2);
                    intent.putExtra("movieURL3", movieURL3);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                } else if (pro_resolution.equals("3")) {
                    intent = new Intent(NextVideosInfoActivity.this,
                            WebViewActivity.class);
                    intent.putExtra("movieGenre", movieGenre);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("pro_resolution", pro_resolution);
                    intent.putExtra("pro_type", movieType);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("search_bar", searchBarValue);
                    intent.putExtra("movieURL", videoId);
                    intent.putExtra("movieFrom", "3");
                } else if (pro_resolution.equals("4")) {
                    intent = new Intent(NextVideosInfoActivity.this,
                            WebViewActivity.class);
                    intent.putExtra("movieGenre", movieGenre);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("pro_resolution", pro_resolution);
                    intent.putExtra("pro_type", movieType);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("search_bar", searchBarValue);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieFrom", "4");
                } else {
                    return;
                }
            } else if (clickedList == 1) {
                // Only the genre name is forwarded. None of the ad IDs are passed on to this
                // screen.
                intent = new Intent(NextVideosInfoActivity.this, GenreVideosActivity.class);
                intent.putExtra("genreMovie", selectedGenre);
            } else if (clickedList == 2) {
                // ShowUtil receives the whole list and the tapped index and starts its own screen.
                // The early return skips startActivity, which has no Intent on this path.
                ShowUtil.passDataBySelectionFromNative(NextVideosInfoActivity.this, allCatList, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, searchBarValue, AllElementsActivity.video_results_from);
                return;
            } else {
                // Reached when clickedList is -1 and search was not tapped. Nothing is opened.
                return;
            }
            startActivity(intent);
        }
    }

    /**
     * Called when the FB interstitial flow finishes. It navigates using whatever flags the
     * triggering tap or back press set.
     */
    @Override
    public void stateChangedFB() {
        openNewActivity();
    }

    /**
     * Genre taps record the genre, point openNewActivity at the genre screen and then go through
     * the same alternating ad gate as the other taps.
     */
    @Override
    public void stateChangedGenre(String s) {
        selectedGenre = s;
        clickedList = 1;
        isBackPressed = false;
        isClickedSearch = false;
        isAdShown = false;
        if (AllElementsActivity.isAdShownOnScreen != 1) {
            if (isAdTappedThirdInfo != 1) {
                isAdTappedThirdInfo = 1;
                openNewActivity();
            } else {
                isAdTappedThirdInfo = 0;
                callFullPage();
            }
        } else {
            callFullPage();
        }
    }

    /**
     * i must be a valid index into allCatList, whose length is at most 18. If the item has a
     * redirection package, the Play Store page opens at once with no ad gate. Otherwise the tap
     * follows the usual gate, ending in openNewActivity with clickedList 2.
     */
    @Override
    public void stateChangedRelatedVideos(int i) {
        clickedPosition = i;
        isBackPressed = false;
        clickedList = 2;
        isClickedSearch = false;
        isAdShown = false;
        String redirection_package = allCatList.get(clickedPosition).getRedirection_package();
        if (TextUtils.isEmpty(redirection_package)) {

            if (AllElementsActivity.isAdShownOnScreen != 1) {
                if (isAdTappedThirdInfo != 1) {
                    isAdTappedThirdInfo = 1;
                    openNewActivity();
                } else {
                    isAdTappedThirdInfo = 0;
                    callFullPage();
                }
            } else {
                callFullPage();
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(intent);
        }
    }

    /**
     * Builds a three-column grid in which each genre takes one span. Every genre except
     * "Documentary" is copied from the shared list, and the copy is shuffled, so the order changes
     * on each creation and the shared list is left as it is.
     */
    private void genreList() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(NextVideosInfoActivity.this, 3);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        ArrayList<String> myGenreList = new ArrayList<>();
        for (int i = 0; i < AllElementsActivity.completeGenreList.size(); i++) {
            if (!AllElementsActivity.completeGenreList.get(i).equals("Documentary")) {
                myGenreList.add(AllElementsActivity.completeGenreList.get(i));
            }
        }

        Collections.shuffle(myGenreList);
        GenreItemAdapter genreTypeAdapter = new GenreItemAdapter(NextVideosInfoActivity.this, myGenreList);
        genreVideosList.setLayoutManager(mLayoutManager);
        // With a spacing of dpToPx(0), every offset the decoration computes is 0, so spanCount 1
        // has no effect here.
        genreVideosList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        genreVideosList.setItemAnimator(new DefaultItemAnimator());
        genreVideosList.setAdapter(genreTypeAdapter);


        latestList();
    }

    /**
     * Hides the whole latest section when the shared list is empty. allCatList then stays null.
     */
    private void latestList() {
        RelativeLayout latestLayOut = (RelativeLayout) findViewById(R.id.latestLayOut);
        if (AllElementsActivity.completeDataList.size() > 0) {
            latestLayOut.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            allCatList = new ArrayList<Categories_Model>();
            justForCount = new ArrayList<Categories_Model>();
            // The shared list is copied before shuffling, so its order on the other screens is
            // left unchanged. At most 18 items are shown.
            justForCount.addAll(AllElementsActivity.completeDataList);
            Collections.shuffle(justForCount);
            allCatList.addAll(justForCount.subList(0, Math.min(18, justForCount.size())));
            latestVideosList.setLayoutManager(gridLayoutManager);
            latestVideosList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            latestVideosList.setItemAnimator(new DefaultItemAnimator());
            latestVideosList.setAdapter(new LatestItemAdapter(this, allCatList));
        } else {
            latestLayOut.setVisibility(View.GONE);
        }
    }

    /**
     * The same network dispatch as the ad branch of onBackPressed. With whichAdShow 3 and the flag
     * still true, which happens when no resume found the network, it navigates without an ad.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (whichAdShow == 0 || whichAdShow == 2) {
                displayInterstitial();
            } else if (whichAdShow == 1) {
                displayInterstitialFB();
            } else {
                openNewActivity();
            }
        } else {
            displayInterstitialStartApp();
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Items fill columns left to right, so the remainder of the adapter position gives the
            // column. With 3 columns, position 4 is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With includeEdge, only the first row gets top spacing and every item gets bottom
                // spacing. This puts one spacing above the grid and one between and below rows.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 12 and three columns, the left and right offsets are 0
                // and 8, 4 and 4, then 8 and 0. The outer sides get no margin and each column
                // still loses 8 in total.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Rows after the first get top spacing, so space appears only between rows and not
                // above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
