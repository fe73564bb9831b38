/*
 * Shows the items copied from AllElementsActivity.completeDataList in a shuffled grid, or a
 * not-found layout when there are none. Each tap becomes either a Play Store link or a move to the
 * next screen. That move can be gated behind a full-page ad whose network is picked by
 * AllElementsActivity.whichAdShow: 0 or 2 for AdMob, 1 for Facebook, 3 for StartApp. The
 * isBackPressed flag is set by the back key and cleared by a tap, and it tells openNewActivity
 * whether to finish or to navigate. onResume registers this activity with the shared tap and
 * Facebook listeners and loads the banner for the chosen network.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.content.res.Resources;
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
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.AllGenreMoviesListItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.ShowUtil;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.Collections;

public class AllGenreMoviesActivity extends AppCompatActivity implements FBListener.CustomStateFBListener, MainScreenClickListener.CustomStateCategoryClickListener {

    AllGenreMoviesListItemAdapter genreMoviesAdapter;
    /**
     * Static so adapters and helpers can read the current list; each onCreate replaces it with a
     * new list of the parsed items.
     */
    public static ArrayList<Categories_Model> arrayListForeShow;
    /**
     * Index into arrayListForeShow of the last tapped item. It stays -1 until the first tap, and
     * openNewActivity reads it.
     */
    int selectedPosition = -1;
    /**
     * Set when a StartApp interstitial is dismissed, so the onResume that follows skips reloading
     * banners once and then clears the flag.
     */
    boolean startAppAdHidden = false;
    /**
     * Chooses between the AdMob/Facebook path and the StartApp path in callFullPage and
     * onBackPressed; onResume sets it false only in StartApp mode (whichAdShow 3).
     */
    private boolean isAMInterstialLoaded = true;
    String placeholderText = "";
    private StartAppAd startAppAd = new StartAppAd(this);
    private ImageView searchImage, headerImage;
    /**
     * Null until loadAdViewG runs. displayInterstitial treats null, a missing interstitial and a
     * not-yet-loaded one alike and moves straight on.
     */
    private FullScreenAd fullPageAd = null;
    private AdView adView;
    private RelativeLayout notFoundLayOut;
    private SearchView searchView_Hit;
    private LinearLayout adsLayout;
    private com.facebook.ads.AdView bannerAdViewFB;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Holds the rendered Facebook native banner; reloadAdContainer empties it before each render.
     */
    private ViewGroup mNativeAdContainer;
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_120;
    private int mAdBackgroundColor;
    private int mTitleColor;
    private int mLinkColor;
    private int mContentColor;
    private int mCtaBgColor;

    /**
     * AdMob banner listener, attached only when whichAdShow is 2; its only effect is counting load
     * failures in the shared Constant.bAdsNotShown.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int i) {
            Constant.bAdsNotShown++;
        }
    };
    /**
     * Interstitial listener: a failed load bumps Constant.iAdsNotShown, and closing the ad
     * continues to openNewActivity so the user's pending action resumes after the ad.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int i) {
            Constant.iAdsNotShown++;
        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }
    };

    /**
     * Facebook banner listener; on a load error it puts a StartApp banner into the ad slot, but
     * only when whichAdShow is 2.
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError error) {
            if (AllElementsActivity.whichAdShow == 2)
                loadAdViewStartApp();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (ad == null) {
                return;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };


    /**
     * Replaces whatever is in the ad slot with a new StartApp banner.
     */
    private void loadAdViewStartApp() {
        Banner banner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_videos_activity);
        notFoundLayOut = (RelativeLayout) findViewById(R.id.notFoundLayOut);
		
		adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        mNativeAdContainer = (ViewGroup) findViewById(R.id.templateContainer);
        TextView headingTitle = (TextView) findViewById(R.id.textViewFeatureHeading);
        headingTitle.setText("Genre:");
        // The list holds every parsed item; with none the not-found layout is shown.
        arrayListForeShow = new ArrayList<>();
        if (AllElementsActivity.completeDataList != null)
            arrayListForeShow.addAll(AllElementsActivity.completeDataList);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.trendingList);
        if (arrayListForeShow.size() > 0) {
            // Shuffled in place, so the order changes on every creation; the adapter gets this
            // same list, so positions reported by taps index into it directly.
            Collections.shuffle(arrayListForeShow);
            notFoundLayOut.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            int columns = 2;

            // Column count comes from cat_per_rows: empty or "0" gives 2, "1" gives 3, and any
            // other number is used as is, e.g. "4" gives 4 columns.
            if (!TextUtils.isEmpty(AllElementsActivity.cat_per_rows)) {
                int Rows = Integer.parseInt(AllElementsActivity.cat_per_rows);
                if (Rows == 0) {
                    columns = 2;
                } else if (Rows == 1) {
                    columns = 3;
                } else {
                    columns = Rows;
                }
            }
            genreMoviesAdapter = new AllGenreMoviesListItemAdapter(this, arrayListForeShow);
            recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
            int spacing = 1;

            // The spacing is dpToPx(0), which is 0 pixels, so every offset this decoration sets is
            // 0.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, dpToPx(0), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(genreMoviesAdapter);
        } else {
            notFoundLayOut.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        searchImage = (ImageView) findViewById(R.id.shareApppImage);

        // The search icon is shown only when search_bar is "1"; otherwise the layout's own
        // visibility stays. search_bar must be non-null here because equals is called on it.
        if (AllElementsActivity.search_bar.equals("1"))
            searchImage.setVisibility(View.VISIBLE);

        searchView_Hit = (SearchView) findViewById(R.id.searchView_Hit);
        searchView_Hit.setOnQueryTextListener(queryTextListener);
        headerImage = (ImageView) findViewById(R.id.headerImage);
        // Tapping the search icon swaps the header image for an expanded, focused search field.
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerImage.setVisibility(View.GONE);
                searchView_Hit.setVisibility(View.VISIBLE);
                searchView_Hit.setFocusable(true);
                searchView_Hit.setIconified(false);
                searchView_Hit.requestFocusFromTouch();
            }
        });
        ImageView closeButton = (ImageView) searchView_Hit.findViewById(R.id.search_close_btn);
        // A tap while the query has text only clears the text; a tap on an empty query hides the
        // search field and brings the header back.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String queryText = searchView_Hit.getQuery().toString();
                if (TextUtils.isEmpty(queryText)) {
                    headerImage.setVisibility(View.VISIBLE);
                    searchView_Hit.setVisibility(View.GONE);
                    searchView_Hit.clearFocus();
                } else {
                    searchView_Hit.setQuery("", false);
                }
            }
        });
    }

    /**
     * Returning true consumes a submit so the SearchView takes no default action; returning false
     * on change leaves the change to the view's own handling.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            return false;
        }
    };

    /**
     * Marks that the pending openNewActivity comes from the back key, so it finishes the activity
     * instead of opening a new screen.
     */
    private boolean isBackPressed = false;

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        // With back ads enabled, an ad shows only every so many presses. The shared
        // Utilities.overAllCount rises on each press that just finishes, and resets when it
        // reaches adsShowenBackCount. With adsShowenBackCount 2, the first two presses finish at
        // once (count 0 to 1, then 1 to 2), and the third shows an ad.
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {

                Utilities.overAllCount = 0;
                if (isAMInterstialLoaded) {
                    int whichAdShow = AllElementsActivity.whichAdShow;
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
            } else {
                Utilities.overAllCount++;
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Converts density-independent pixels to screen pixels, rounded to the nearest whole pixel; 0
     * dp always gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Gives grid items equal gaps. With spanCount 3, spacing 30 and includeEdge, columns 0, 1 and
     * 2 get left/right offsets of 30/10, 20/20 and 10/30, so every gap between and outside the
     * columns totals 30.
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
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Static, so the every-other-tap alternation in stateChangedCategoryVideos carries over
     * between instances of this activity.
     */
    private static int isAdTappedCat = 0;


    /**
     * Shows the full-page ad for the current network. AdMob and StartApp reach openNewActivity
     * from their own callbacks or fallbacks; an unknown network value goes there directly; the
     * Facebook path continues only through stateChangedFB.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            int whichAdShow = AllElementsActivity.whichAdShow;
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
     * Called through MainScreenClickListener when a grid item is tapped. Clearing isBackPressed
     * makes the later openNewActivity navigate rather than finish.
     */
    @Override
    public void stateChangedCategoryVideos(int selectedPosition, int highlightType) {
        this.selectedPosition = selectedPosition;
        isBackPressed = false;
        clickedItem = 1;
        String redirectionPackage = arrayListForeShow.get(this.selectedPosition).getRedirection_package();
        // An item with a redirection package opens its Play Store page and shows no ad. Otherwise
        // an ad shows on every tap when isAdShownOnScreen is 1, or else on every other tap: one
        // tap opens directly and sets isAdTappedCat, and the next shows an ad and resets it.
        if (TextUtils.isEmpty(redirectionPackage)) {
            if (AllElementsActivity.isAdShownOnScreen == 1) {
                callFullPage();
            } else if (isAdTappedCat == 1) {
                isAdTappedCat = 0;
                callFullPage();
            } else {
                isAdTappedCat = 1;
                openNewActivity();
            }
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionPackage));
            startActivity(i);
        }
    }

    private int clickedItem = -1;

    /**
     * Last step after any ad: finishes when the flow began with the back key, otherwise opens the
     * tapped item's screen, and in both cases collapses the search field.
     */
    private void openNewActivity() {

        if (isBackPressed) {
            finish();
        } else {
            // random_categories "0" uses ShowUtil.passDataBySelection; any other value passes
            // only the genre to GenreVideosActivity.
            if (AllElementsActivity.random_categories.equals("0")) {
                ShowUtil.passDataBySelection(AllGenreMoviesActivity.this, arrayListForeShow, selectedPosition, AllElementsActivity.whichAdShow,
                        AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner,
                        AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
            } else {
                Intent intent = new Intent(AllGenreMoviesActivity.this, GenreVideosActivity.class);
                intent.putExtra("genreMovie", arrayListForeShow.get(selectedPosition).getPro_genr());
                startActivity(intent);
            }
        }
        clearSearchView();
    }

    /**
     * Collapses the search field back to the header image and empties any query; it does nothing
     * when the field is already hidden.
     */
    private void clearSearchView() {
        String queryText = searchView_Hit.getQuery().toString();
        if (searchView_Hit.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(queryText)) {
                searchView_Hit.setQuery("", false);
            }
            searchView_Hit.setVisibility(View.GONE);
            headerImage.setVisibility(View.VISIBLE);
            searchView_Hit.clearFocus();
        }
    }

    @Override
    public void stateChangedFB() {
        openNewActivity();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on each resume points the shared tap and Facebook listeners back at
        // this activity.
        MainScreenClickListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);
        // Banners load only with a network connection, and one resume is skipped right after a
        // StartApp ad was dismissed.
        if (Utilities.isNetworkAvailable(this)) {
            if (!startAppAdHidden) {
                if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                    loadAdViewG();
                } else if (AllElementsActivity.whichAdShow == 1) {
                    if (!TextUtils.isEmpty(AllElementsActivity.fb_nativead)) {
                        loadAdViewFBNat();
                    }
                    // With bottom_banner_show "1" no Facebook bottom banner is loaded; the native
                    // banner is still loaded whenever fb_nativead is set.
                    if (AllElementsActivity.bottom_banner_show.equalsIgnoreCase("1")) {
                    } else {
                        loadAdViewFB();
                    }
                } else if (AllElementsActivity.whichAdShow == 3) {
                    // StartApp mode routes full-page ads to StartApp interstitials and puts a
                    // StartApp banner into the ad slot.
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else {
                startAppAdHidden = false;
            }
        }
    }

    /**
     * Only starts a Facebook interstitial through FbAds and never calls openNewActivity itself;
     * the flow continues when stateChangedFB is called.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }

    public void displayInterstitial() {
        // Without a loaded AdMob interstitial the user goes straight on; a shown ad continues from
        // adListenerInterstialADMob.onAdClosed.
        if (fullPageAd == null || fullPageAd.interstitialAd == null || !fullPageAd.interstitialAd.isLoaded())
            openNewActivity();
        else {
            fullPageAd.interstitialAd.show();
        }
    }

    public void displayInterstitialStartApp() {
        // A dismissed ad and an ad that could not be displayed both continue to openNewActivity;
        // dismissal also sets startAppAdHidden.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppAdHidden = true;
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
                openNewActivity();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (startAppAd != null)
            startAppAd.onPause();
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
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        super.onDestroy();
    }

    private void loadAdViewG() {
        // Bumps the shared banner and interstitial request counters, then destroys any earlier
        // banner so repeated resumes do not stack up ad views.
        Constant.BRequest++;
        Constant.IRequest++;
        if (adView != null) adView.destroy();
        adView = new AdView(this);
        adView.setAdUnitId(AllElementsActivity.am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        if (AllElementsActivity.whichAdShow == 2)
            adView.setAdListener(adListenerBannerADMob);
        adView.loadAd(adRequest);
        // A new interstitial is created and starts loading on every banner load, so
        // displayInterstitial can show it on a later tap or back press.
        fullPageAd = new FullScreenAd(this, AllElementsActivity.am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }


    private void loadAdViewFB() {
        // The previous Facebook banner is destroyed first, so the slot holds one banner after each
        // resume.
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, AllElementsActivity.fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    private void loadAdViewFBNat() {
        // Opaque ARGB colors (alpha FF) for the rendered native banner; the button border and fill
        // share mCtaBgColor.
        mAdBackgroundColor = 0xFFffffff;
        mTitleColor = 0xFF4e5665;
        mLinkColor = 0xFFffffff;
        mContentColor = 0xFF90949c;
        mCtaBgColor = 0xFF4080ff;
        // Any earlier native ad is destroyed before a new one is requested.
        if (mNativeBannerAd != null) mNativeBannerAd.destroy();
        mNativeBannerAd = new NativeBannerAd(this, AllElementsActivity.fb_nativead);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only render the ad that is currently held
                if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                reloadAdContainer();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        mNativeBannerAd.loadAd();
    }

    private void reloadAdContainer() {
        // Renders only a fully loaded ad; otherwise the container is left as it is.
        if (mNativeBannerAd == null || !mNativeBannerAd.isAdLoaded()) {
            return;
        }

        // Inflate Native Ad into Container
        mNativeAdContainer.removeAllViews();
        NativeAdViewAttributes attributes = new NativeAdViewAttributes().setBackgroundColor(mAdBackgroundColor).setTitleTextColor(mTitleColor).setDescriptionTextColor(mContentColor)
                .setButtonBorderColor(mCtaBgColor).setButtonTextColor(mLinkColor).setButtonColor(mCtaBgColor);
        View adView = NativeBannerAdView.render(this, mNativeBannerAd, mViewType, attributes);
        // Index 0 puts the ad view first in the container after its old children were removed.
        mNativeAdContainer.addView(adView, 0);
        mNativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
    }
}
