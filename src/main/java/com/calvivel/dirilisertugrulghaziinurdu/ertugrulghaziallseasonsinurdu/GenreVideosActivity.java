/*
 * Shows a grid of entries from the shared AllElementsActivity.completeDataList whose pre-genre
 * matches the "genreMovie" intent extra, with search filtering, and places full-screen ads in
 * front of navigation from a tapped entry. onCreate builds the filtered, shuffled list and the
 * grid; onResume registers this activity with the three singleton click listeners and loads a
 * banner or native ad chosen by AllElementsActivity.whichAdShow. Taps arrive through
 * stateChangedCatVideos or stateChangedCategoryVideos, which record selectedIndex and clickedItem
 * and then either go through callFullPage or straight to openNewActivity. Ad-closed, not-displayed
 * and stateChangedFB callbacks all lead back to openNewActivity, which reads isBackPressed,
 * clickedItem and selectedIndex to decide what to open.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.AllGenreItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.ViewAllCatClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.ShowUtil;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.Collections;

public class GenreVideosActivity extends AppCompatActivity implements FBListener.CustomStateFBListener, MainScreenClickListener.CustomStateCategoryClickListener, ViewAllCatClickListener.CustomStateViewAllCatClickListener {
    /**
     * Static list of the entries shown; rebuilt in each onCreate and indexed by selectedIndex in
     * openNewActivity, so it must keep the same shuffled order the adapter displays.
     */
    public static ArrayList<Categories_Model> arrayListForeShow;
    /**
     * Static toggle for the case where AllElementsActivity.isAdShownOnScreen is not 1: starting at
     * 0, the first tap sets it to 1 and navigates directly, the second resets it to 0 and goes
     * through callFullPage, so every other tap shows an ad, counted across instances.
     */
    private static int isAdTappedCat;
    /**
     * Stays -1 until a tap sets it; openNewActivity only indexes the list with it when
     * isBackPressed is false.
     */
    int selectedIndex=-1;
    /**
     * Set when the StartApp interstitial is hidden so the onResume that follows skips reloading
     * banners once and then clears the flag.
     */
    boolean startAppAdHidden = false;
    AllGenreItemAdapter genreAdapter;
    private AdView adView;
    /**
     * Starts true and becomes false only when onResume sees whichAdShow 3, which sends
     * callFullPage and onBackPressed to the StartApp interstitial instead.
     */
    private boolean isAMInterstialLoaded = true;
    private com.facebook.ads.AdView bannerAdViewFB;
    private LinearLayout adsLayout;
    private SearchView searchView_Hit;
    private ImageView headerImage;
    private RelativeLayout notFoundLayOut;
    private ImageView searchImage;
    String searchText = "";
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Null until loadAdViewG runs; displayInterstitial checks this before showing.
     */
    private FullScreenAd fullPageAd = null;
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * True only when the filtered list is non-empty; onResume loads no ads while it is false.
     */
    private boolean isCategoriesAdded = false;
    private int mAdBackgroundColor;
    private int mTitleColor;
    private int mLinkColor;
    private int mContentColor;
    private int mCtaBgColor;
    private ViewGroup mNativeAdContainer;

    @Nullable
    private NativeBannerAd mNativeBannerAd;

    /**
     * Attached to the banner only when whichAdShow is 2; each failed load increments
     * Constant.bAdsNotShown.
     */
    public AdListener adListenerBannerADMob = new AdListener() {

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.bAdsNotShown++;
        }

        @Override
        public void onAdClosed() {
        }
    };

    /**
     * Closing the interstitial is what continues the pending navigation, so the chosen screen
     * opens only after the ad is dismissed.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.iAdsNotShown++;
        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }
    };

    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        // When whichAdShow is 2, a failed Facebook banner is replaced by a StartApp banner in the
        // same layout.
        @Override
        public void onError(Ad ad, AdError error) {
            if (AllElementsActivity.whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

    };

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returns true to consume submit; filtering already happens on every text change.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // genreAdapter is null when the genre had no entries, so typing then does nothing.
            if (genreAdapter != null)
                genreAdapter.filter(newText);
            return false;
        }
    };

    /**
     * When true, openNewActivity finishes the activity instead of opening an entry.
     */
    private boolean isBackPressed = false;
    /**
     * 0 means the last tap came through stateChangedCatVideos, 1 through
     * stateChangedCategoryVideos, -1 no tap yet.
     */
    private int clickedItem = -1;

    /**
     * Picks the interstitial: whichAdShow 0 or 2 shows the Google interstitial, 1 asks FbAds to
     * load one without navigating here, any other value navigates at once, and whichAdShow 3
     * (isAMInterstialLoaded false) uses StartApp.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                displayInterstitial();
            } else if (AllElementsActivity.whichAdShow == 1) {
                displayInterstitialFB();
            } else {
                openNewActivity();
            }
        } else {
            displayInterstitialStartApp();
        }
    }

    /**
     * Acts only while the search view is open; clearing the text without submitting lets the query
     * listener refilter with an empty string before the header image is brought back.
     */
    private void clearSearchView() {
        String query = searchView_Hit.getQuery().toString();
        if (searchView_Hit.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(query)) {
                searchView_Hit.setQuery("", false);
            }
            searchView_Hit.setVisibility(View.GONE);
            headerImage.setVisibility(View.VISIBLE);
            searchView_Hit.clearFocus();
        }
    }

    /**
     * Converts density-independent pixels for the current screen and rounds; at density 2.0, 8dp
     * gives 16px, and the only call here passes 0.
     */
    private int dpToPx(int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * onResume can call this many times, so the previous banner is destroyed and the layout
     * emptied before a new 50dp-high banner is added and loaded.
     */
    private void loadAdViewFB() {

        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null)
            adsLayout.removeAllViews();
        bannerAdViewFB = new com.facebook.ads.AdView(GenreVideosActivity.this, AllElementsActivity.fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * The colours are stored before loading because reloadAdContainer reads them when the ad
     * arrives.
     */
    private void loadAdViewFBNat() {
        mAdBackgroundColor = Color.parseColor("#FFFFFF");
        mTitleColor = Color.parseColor("#4E5665");
        mLinkColor = Color.parseColor("#FFFFFF");
        mContentColor = Color.parseColor("#90949C");
        mCtaBgColor = Color.parseColor("#4080FF");
        // Releases any native ad from an earlier resume before replacing it.
        if (mNativeBannerAd != null) mNativeBannerAd.destroy();
        mNativeBannerAd = new NativeBannerAd(GenreVideosActivity.this, AllElementsActivity.fb_nativead);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from an older ad object that a later call already replaced.
                if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                reloadAdContainer();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        mNativeBannerAd.loadAd();

    }


    /**
     * Loads a smart banner into adsLayout and also preloads the Google interstitial, so one is
     * ready by the time callFullPage or onBackPressed wants it; both request counters rise on
     * every call.
     */
    private void loadAdViewG() {
        Constant.BRequest++;
        Constant.IRequest++;
        if (adView != null) adView.destroy();
        adView = new AdView(GenreVideosActivity.this);
        adView.setAdUnitId(AllElementsActivity.am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null)
            adsLayout.removeAllViews();
        adsLayout.addView(adView);
        AdRequest adsRequest = new AdRequest.Builder().build();
        if (AllElementsActivity.whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adsRequest);
        // Load full page Ad
        fullPageAd = new FullScreenAd(this, AllElementsActivity.am_interstitial);
        // The listener is set before loading so that closing the ad reaches openNewActivity.
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Replaces whatever is in adsLayout with a StartApp banner; no earlier ad view is destroyed
     * here.
     */
    private void loadAdViewStartApp() {
        // Banner Ad
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);

    }

    /**
     * Central continuation after any ad path: a back press finishes, clickedItem 0 opens the
     * tapped entry through ShowUtil or a store page, clickedItem 1 starts VideoViewActivity, and
     * the search view is reset afterwards.
     */
    private void openNewActivity() {
        if (isBackPressed) {
            finish();
        } else {
            String packageName = "";
            if (clickedItem == 0) {
                // An entry with a non-empty redirection package sends the user to that app's store
                // page instead of the in-app screen.
                packageName = arrayListForeShow.get(selectedIndex).getRedirection_package();
                if (TextUtils.isEmpty(packageName)) {
                    // AllElementsActivity.random_categories equal to "0" picks
                    // passDataBySelection; any other value picks passDataBySelectionFromNative,
                    // both given the same ad and search settings.
                    if (AllElementsActivity.random_categories.equals("0"))
                        ShowUtil.passDataBySelection(this, arrayListForeShow, selectedIndex, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
                    else
                        ShowUtil.passDataBySelectionFromNative(this, arrayListForeShow, selectedIndex, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Appends the package name to the store details address and hands it to
                    // whatever app handles ACTION_VIEW.
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    startActivity(intent);
                }


            } else if (clickedItem == 1) {
                // Passes the entry's featured playlist code as "videoId" along with the key and ad
                // settings the video screen reads.
                Intent in = new Intent(GenreVideosActivity.this, VideoViewActivity.class);
                in.putExtra("APPYTKEY", AllElementsActivity.yt_key);
                in.putExtra("videoId", arrayListForeShow.get(selectedIndex).getFeatured_playlist_code());
                in.putExtra("am_interstitial", AllElementsActivity.am_interstitial);
                in.putExtra("fb_interstitial", AllElementsActivity.fb_interstitial);
                in.putExtra("whichAdShow", AllElementsActivity.whichAdShow);
                in.putExtra("is_video_screen_ad",AllElementsActivity.is_video_screen_ad);
                in.putExtra("isAdShownOnActivityBack",AllElementsActivity.isAdShownOnActivityBack);

                startActivity(in);
            }
        }
        // Runs after every branch, including finish, so a return to this screen shows the header
        // rather than an old query.
        clearSearchView();
    }

    /**
     * Renders only once the ad reports loaded; the container is emptied first so repeated loads
     * never stack, the rendered view goes in at index 0, and the background becomes transparent.
     */
    private void reloadAdContainer() {
        // Native Banner Ad is loaded and ready to be displayed
        if (mNativeBannerAd != null && mNativeBannerAd.isAdLoaded()) {
            // Override the background, text and button colors
            mNativeAdContainer.removeAllViews();

            NativeAdViewAttributes customAttributes = new NativeAdViewAttributes()
                    .setBackgroundColor(mAdBackgroundColor)
                    .setTitleTextColor(mTitleColor)
                    .setDescriptionTextColor(mContentColor)
                    .setButtonBorderColor(mCtaBgColor)
                    .setButtonTextColor(mLinkColor)
                    .setButtonColor(mCtaBgColor);
            // Call static method render of NativeBannerAdView class to render the Native Banner
            View adView = NativeBannerAdView.render(this, mNativeBannerAd, mViewType, customAttributes);
            // Add Native Banner into Container
            mNativeAdContainer.addView(adView, 0);
            mNativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * If no interstitial is ready, navigation happens immediately, so a missing ad never blocks
     * the tap.
     */
    public void displayInterstitial() {
        // Display the FullPage Ad
        if (fullPageAd != null && fullPageAd.interstitialAd != null
                && fullPageAd.interstitialAd.isLoaded()) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }

    /**
     * Only starts the Facebook interstitial; this method does not navigate itself.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }

    public void displayInterstitialStartApp() {
        // Navigation continues whether the ad is hidden or never displayed, so the tap always
        // completes.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }

            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Marks that the resume about to follow comes from this ad, so onResume skips one
                // banner reload.
                startAppAdHidden = true;
                openNewActivity();

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set first so any ad path that ends in openNewActivity finishes the activity.
        isBackPressed = true;

        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            // Utilities.overAllCount is a shared static count of back presses without an ad; with
            // adsShowenBackCount 2 and a count of 0, two back presses finish directly, raising it
            // to 1 then 2, and the third shows an ad and resets it to 0.
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount=0;
                if (isAMInterstialLoaded) {
                    if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                        displayInterstitial();
                    } else if (AllElementsActivity.whichAdShow == 1) {
                        displayInterstitialFB();
                    } else {
                        openNewActivity();
                    }
                } else {
                    displayInterstitialStartApp();
                }

            } else {
                Utilities.overAllCount++;
                finish();
            }
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_videos_activity);
        mNativeAdContainer = findViewById(R.id.templateContainer);
        isCategoriesAdded = false;
        Intent in = getIntent();
        notFoundLayOut = findViewById(R.id.notFoundLayOut);
        // Ads Layout
        adsLayout = findViewById(R.id.adsLayout);

        String genre = in.getStringExtra("genreMovie");
        TextView textViewFeatureHeading = findViewById(R.id.textViewFeatureHeading);
        textViewFeatureHeading.setText(genre + ":");
        // A fresh list per creation replaces the static one left by any earlier instance.
        arrayListForeShow = new ArrayList<>();
        arrayListForeShow.clear();
        if (AllElementsActivity.completeDataList != null) {
            for (int i = 0; i < AllElementsActivity.completeDataList.size(); i++) {
                String type = AllElementsActivity.completeDataList.get(i).getPro_type();
                if (!TextUtils.isEmpty(type)) {
                    String preGen = AllElementsActivity.completeDataList.get(i).getPro_pre_genr();
                    if (!TextUtils.isEmpty(preGen)) {
                        // Keeps entries whose type is not "3" and whose pre-genre equals the extra
                        // ignoring case; entries with an empty type or pre-genre are skipped.
                        if (!type.equals("3") && preGen.equalsIgnoreCase(genre))
                            arrayListForeShow.add(AllElementsActivity.completeDataList.get(i));
                    }
                }
            }
        }

        RecyclerView trendingList = findViewById(R.id.trendingList);

        if (arrayListForeShow.size() > 0) {
            // The order changes on each open; the adapter receives this same list object, so
            // selectedIndex keeps matching the displayed order.
            Collections.shuffle(arrayListForeShow);
            isCategoriesAdded = true;
            notFoundLayOut.setVisibility(View.GONE);
            trendingList.setVisibility(View.VISIBLE);
            // AllElementsActivity.cat_per_rows maps "0" to 2 columns, "1" to 3, and any other
            // number to itself, e.g. "4" to 4; a non-numeric value makes parseInt throw.
            int span = 2;
            if (!TextUtils.isEmpty(AllElementsActivity.cat_per_rows)) {
                int categoriesSpan = Integer.parseInt(AllElementsActivity.cat_per_rows);
                if (categoriesSpan == 0)
                    span = 2;
                else if (categoriesSpan == 1)
                    span = 3;
                else
                    span = categoriesSpan;
            }

            genreAdapter = new AllGenreItemAdapter(this, arrayListForeShow, genre);
            trendingList.setLayoutManager(new GridLayoutManager(this, span));
            // With spacing 0 every offset computed by the decoration is 0, so items sit flush.
            trendingList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            trendingList.setItemAnimator(new DefaultItemAnimator());
            trendingList.setAdapter(genreAdapter);
        } else {
            isCategoriesAdded = false;
            notFoundLayOut.setVisibility(View.VISIBLE);
            trendingList.setVisibility(View.GONE);

        }

        searchImage = findViewById(R.id.shareApppImage);
        // search key configuration
        if (AllElementsActivity.search_bar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchView_Hit = findViewById(R.id.searchView_Hit);
        searchView_Hit.setOnQueryTextListener(queryTextListener);
        headerImage = findViewById(R.id.headerImage);
        // Swaps the header for the expanded search view and focuses it so typing can start at
        // once.
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerImage.setVisibility(View.GONE);
                searchView_Hit.setVisibility(View.VISIBLE);
                searchView_Hit.setFocusable(true);
                searchView_Hit.setIconified(false);
                searchView_Hit.requestFocusFromTouch();
            }
        });
        ImageView closeButton = searchView_Hit.findViewById(R.id.search_close_btn);
        // A first tap with text only clears the query; a tap on an empty query closes the search
        // view and restores the header.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String query = searchView_Hit.getQuery().toString();
                if (TextUtils.isEmpty(query)) {
                    headerImage.setVisibility(View.VISIBLE);
                    searchView_Hit.setVisibility(View.GONE);
                    searchView_Hit.clearFocus();
                } else
                    searchView_Hit.setQuery("", false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases each ad created during resumes; the native and Facebook references are nulled
        // so nothing later reuses them.
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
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
        // Forwards the pause so the StartApp interstitial tracks the activity lifecycle.
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume so tap and Facebook callbacks reach the activity in the
        // foreground.
        MainScreenClickListener.getInstance().setListener(this);
        ViewAllCatClickListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);
        // Nothing is loaded when offline or when the genre had no entries.
        if (!Utilities.isNetworkAvailable(this) || !isCategoriesAdded) {
        } else {
            if (!startAppAdHidden) {
                if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                    loadAdViewG();
                } else if (AllElementsActivity.whichAdShow == 1) {
                    // bottom_banner_show "1" loads only the native banner; otherwise the native
                    // banner, when an id is set, and the standard Facebook banner are both loaded.
                    if (AllElementsActivity.bottom_banner_show.equalsIgnoreCase("1")) {
                        if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead))
                            loadAdViewFBNat();
                    } else {
                        if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead))
                            loadAdViewFBNat();
                        loadAdViewFB();
                    }


                } else if (AllElementsActivity.whichAdShow == 3) {
                    // From here on callFullPage and onBackPressed use the StartApp interstitial.
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else {
                // Consumes the one skip set by the StartApp adHidden callback.
                startAppAdHidden = false;
            }
        }
    }

    /**
     * Grid tap path: stores the position for openNewActivity and marks clickedItem 0 before
     * choosing between an ad and direct navigation.
     */
    @Override
    public void stateChangedCatVideos(int position) {
        selectedIndex=position;
        isBackPressed = false;
        clickedItem = 0;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else if (isAdTappedCat == 1) {
            isAdTappedCat = 0;
            callFullPage();

        } else {
            isAdTappedCat = 1;
            openNewActivity();
        }
    }

    /**
     * Video tap path: only the first argument is stored as the list index, and clickedItem 1 makes
     * openNewActivity start VideoViewActivity.
     */
    @Override
    public void stateChangedCategoryVideos(int selectedIndex, int index) {
        this.selectedIndex=selectedIndex;
        isBackPressed = false;
        clickedItem = 1;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else if (isAdTappedCat == 1) {
            isAdTappedCat = 0;
            callFullPage();
        } else {
            isAdTappedCat = 1;
            openNewActivity();
        }

    }

    /**
     * Continues to openNewActivity when the Facebook listener fires, using the selection and
     * back-press state already stored.
     */
    @Override
    public void stateChangedFB() {
        openNewActivity();
    }

    /**
     * Gives each column an equal share of the gaps; with 3 columns, spacing 12 and includeEdge,
     * columns 0, 1 and 2 get left/right 12/4, 8/8 and 4/12, so each inner gap is 12 and each item
     * loses 16 in total.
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
            // Positions are counted left to right, so the remainder is the column; integer
            // division in the offsets truncates when spacing does not divide evenly by spanCount.
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset; every row gets a bottom one, so vertical
                // gaps are never doubled.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer columns touch the sides and only the inner gaps are
                // split, e.g. 3 columns and spacing 12 give left/right 0/8, 4/4 and 8/0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing, so no space appears above the first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
