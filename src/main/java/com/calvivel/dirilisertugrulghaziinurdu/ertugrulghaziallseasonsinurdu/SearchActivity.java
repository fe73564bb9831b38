/*
 * Runs a searchable grid of the entries in AllElementsActivity.completeDataList and shows a
 * full-screen ad between a tap and the screen it leads to. onCreate shows a blocking dialog and
 * starts AsyncTaskRunner 20 ms later. That task copies the entries that have an image into
 * arrayListForeShow off the main thread, then builds the grid and its adapter. Query changes go to
 * the adapter's filter. onResume registers this activity with the ViewAllCatClickListener
 * singleton, so taps reach stateChangedCatVideos, and loads the banner and interstitial for the ad
 * mode in AllElementsActivity.whichAdShow. Once an interstitial closes or cannot be shown, control
 * goes to openNewActivity, which opens the tapped entry or, after a back press, finishes.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.SearchAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.ViewAllCatClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.ShowUtil;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity implements ViewAllCatClickListener.CustomStateViewAllCatClickListener {
    /**
     * Holds only the entries with a non-empty image. AsyncTaskRunner fills it on a background
     * thread, and each onCreate makes a new list. Tap positions index into it, and it is passed
     * whole to ShowUtil.
     */
    public static ArrayList<Categories_Model> arrayListForeShow;
    /**
     * Static, so the tap alternation in stateChangedCatVideos carries over between instances of
     * this screen. A value of 0 means the next tap opens its entry directly; 1 means that tap
     * shows an ad first.
     */
    private static int isAdTappedSearch = 0;
    private AdView adView;
    private LinearLayout adsLayout;
    private InterstitialAd interstitialAdFB;
    private com.facebook.ads.AdView bannerAdViewFB;
    private SearchAdapter mAdapter;
    ProgressDialog progressDialog;
    /**
     * Index of the last tapped entry. It stays -1 until stateChangedCatVideos runs, and
     * openNewActivity reads it only when isBackPressed is false.
     */
    int selectedPosition = -1;
    /**
     * Set when a StartApp interstitial is hidden. The next onResume then skips its ad loading once
     * and clears the flag.
     */
    boolean skipAdOnResume = false;
    /**
     * Picks the interstitial network. True uses the one for the current mode; false uses StartApp.
     * In mode 3, onResume sets it false. In mode 2, the Facebook interstitial's load result sets
     * it.
     */
    private boolean isAMInterstialLoaded = true;
    SearchView searchView;
    String queryText = "";
    private StartAppAd startAppAd = new StartAppAd(this);
    private FullScreenAd fullPageAd = null;
    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting does nothing more. Returning true marks the event as handled.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Text typed before populateList has built mAdapter is not filtered, because the call
            // is skipped while the adapter is null.
            if (mAdapter != null) {
                mAdapter.filter(newText);
            }
            return false;
        }
    };
    /**
     * Banner listener, attached only in mode 2. A failed AdMob banner is counted in
     * Constant.bAdsNotShown and falls back to a Facebook banner; that banner's own failure falls
     * back to StartApp.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.bAdsNotShown++;
            if (AllElementsActivity.whichAdShow == 2) {
                loadAdViewFB();
            }
        }
    };
    /**
     * A closed AdMob interstitial continues to the tapped target. A failed load is counted in
     * Constant.iAdsNotShown and, in mode 2, starts loading the Facebook interstitial that
     * displayInterstitial falls back to.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.iAdsNotShown++;
            if (AllElementsActivity.whichAdShow == 2) {
                loadIntertialFB();
            }
        }
    };
    com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener() {

        @Override
        public void onError(Ad ad, AdError error) {
            if (AllElementsActivity.whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };
    InterstitialAdListener fbInterstitialListener = new InterstitialAdListener() {

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The ad object is destroyed after use. Until loadIntertialFB runs again,
            // displayInterstitialFB finds nothing loaded and opens the target directly.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Only mode 2 tracks this. An error moves later taps to the StartApp interstitial, and
            // a later successful load moves them back.
            if (AllElementsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (AllElementsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = true;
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
     * Tells openNewActivity whether to finish (true, after a back press) or open the tapped entry;
     * stateChangedCatVideos resets it to false.
     */
    private boolean isBackPressed = false;

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        // With back ads on, Utilities.overAllCount is a back-press count shared with other
        // screens. Example with adsShowenBackCount 2: at counts 0 and 1 the screen just increments
        // and finishes. At count 2 the count resets to 0 and an ad shows, whose close then
        // finishes the screen through openNewActivity.
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;
                if (isAMInterstialLoaded) {
                    if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                        displayInterstitial();
                    } else if (AllElementsActivity.whichAdShow == 1) {
                        displayInterstitialFB();
                    } else {
                        // A mode outside 0 to 2 whose flag is still true skips the ad and finishes
                        // at once.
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

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        searchView = (SearchView) findViewById(R.id.searchView_Hit);
        searchView.setOnQueryTextListener(queryListener);
        searchView.setVisibility(View.VISIBLE);
        searchView.setFocusable(true);
        // The view starts expanded and focused, so typing can begin without tapping the search
        // icon.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setQuery("", false);
            }
        });
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        progressDialog = new ProgressDialog(SearchActivity.this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait..");
        // The dialog cannot be cancelled. It is dismissed in populateList, after the grid is
        // attached, or when the screen is destroyed.
        progressDialog.setCancelable(false);
        progressDialog.show();
        arrayListForeShow = new ArrayList<>();
        // The task is posted to the main thread's queue to start 20 ms later. The grid and
        // mAdapter exist only after its onPostExecute.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new AsyncTaskRunner().execute("");
            }
        }, 20);
    }

    public void onDestroy() {
        // Each ad object created by the load methods is released here, and the Facebook ones are
        // also set to null.
        progressDialog.dismiss();
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    protected void onResume() {
        super.onResume();
        ViewAllCatClickListener.getInstance().setListener(SearchActivity.this);
        // Ads load only when a network is available. Modes 0 and 2 load the AdMob banner and
        // interstitial, and mode 1 loads the Facebook pair. Mode 3 loads the StartApp banner and
        // clears isAMInterstialLoaded, so taps use the StartApp interstitial. Mode 2 reaches
        // Facebook and StartApp only through its failure listeners.
        if (Utilities.isNetworkAvailable(SearchActivity.this)) {
            if (!skipAdOnResume) {
                if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                    loadAdViewG();
                } else if (AllElementsActivity.whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (AllElementsActivity.whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else {
                skipAdOnResume = false;
            }
        }
    }

    private int dpToPx(int dp) {
        // For example, 8 dp on a 2.0 density screen gives 16 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    private void loadAdViewFB() {
        // Any earlier Facebook banner is destroyed and the layout emptied before the new 50 dp
        // banner is added, so it becomes the layout's only child.
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, AllElementsActivity.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerListener);
        bannerAdViewFB.loadAd();
    }

    private void loadAdViewG() {
        // One banner request and one interstitial request are counted in Constant. The AdMob
        // interstitial is created and loaded in this same method, so modes 0 and 2 always get
        // both.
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
        AdRequest adRequest = new AdRequest.Builder().build();
        // Without this listener, a failed banner in mode 0 is neither counted nor given a
        // fallback.
        if (AllElementsActivity.whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);
        fullPageAd = new FullScreenAd(this, AllElementsActivity.am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    private void loadAdViewStartApp() {
        // Unlike the other banner loaders, this one destroys no earlier banner and attaches no
        // listener; it only empties the layout.
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    private void openNewActivity() {
        // After a back press, the ad only delayed leaving, so the screen finishes instead of
        // opening an entry.
        if (isBackPressed) {
            finish();
        } else {
            String pack_to_redirect = arrayListForeShow.get(selectedPosition).getRedirection_package();
            // An entry with a redirection package opens a view intent for that package's store
            // page. Otherwise ShowUtil opens it, with the ad ids and settings from
            // AllElementsActivity. passDataBySelection is used when
            // AllElementsActivity.random_categories is "0", and passDataBySelectionFromNative for
            // any other value.
            if (TextUtils.isEmpty(pack_to_redirect)) {
                if (AllElementsActivity.random_categories.equals("0")) {
                    ShowUtil.passDataBySelection(this, arrayListForeShow, selectedPosition, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner,
                            AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
                } else {
                    ShowUtil.passDataBySelectionFromNative(this, arrayListForeShow, selectedPosition, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner,
                            AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + pack_to_redirect));
                startActivity(intent);
            }
        }
        // Clearing focus also hides the soft keyboard.
        searchView.clearFocus();
    }

    /**
     * Receives taps through the ViewAllCatClickListener singleton. When isAdShownOnScreen is 1,
     * every tap shows an ad. Otherwise taps alternate through the static isAdTappedSearch: from 0,
     * a tap opens directly and sets 1, the next shows an ad and sets 0, and so on.
     */
    public void stateChangedCatVideos(int position) {
        selectedPosition = position;
        isBackPressed = false;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else if (isAdTappedSearch != 1) {
            isAdTappedSearch = 1;
            openNewActivity();
        } else {
            isAdTappedSearch = 0;
            callFullPage();
        }
    }

    private void callFullPage() {
        // Same network choice as onBackPressed. Because isBackPressed is false here, the
        // continuation opens the entry instead of finishing.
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

    public void displayInterstitial() {
        // When no AdMob ad is ready, the Facebook one (loaded as mode 2's fallback) is tried, and
        // without it the target opens right away, so a tap is never lost.
        if (fullPageAd == null || fullPageAd.interstitialAd == null || !fullPageAd.interstitialAd.isLoaded()) {
            displayInterstitialFB();
        } else {
            fullPageAd.interstitialAd.show();
        }
    }

    public void displayInterstitialFB() {
        // When the Facebook ad is shown, its dismissal continues through fbInterstitialListener.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        } else {
            openNewActivity();
        }
    }

    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                skipAdOnResume = true;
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
                // A StartApp ad that cannot be shown continues straight to the target, so the tap
                // still takes effect.
                openNewActivity();
            }
        });
    }

    private void loadIntertialFB() {
        // Any previous Facebook interstitial is destroyed before the replacement loads. The load
        // result reaches fbInterstitialListener, which in mode 2 updates isAMInterstialLoaded.
        if (interstitialAdFB != null) interstitialAdFB.destroy();
        interstitialAdFB = new InterstitialAd(this, AllElementsActivity.fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialListener);
        interstitialAdFB.loadAd();
    }

    /**
     * Offsets grid cells so the gaps are equal. With includeEdge, spanCount 2 and spacing 16,
     * column 0 gets left 16 and right 8, and column 1 gets left 8 and right 16, so each outer edge
     * and the middle gap are 16. Only the first row gets top space, and every row gets bottom
     * space. Without includeEdge, the columns get 0/8 and 8/0, and only rows after the first get
     * top space.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private boolean includeEdge;
        private int spacing;
        private int spanCount;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;

        private AsyncTaskRunner() {
        }

        protected String doInBackground(String... params) {
            return loadCategories(params);
        }

        protected String loadCategories(String... params) {
            // Runs on the background thread and appends to the shared list, skipping entries whose
            // image is empty or null. The adapter that reads the list is built afterwards, in
            // onPostExecute.
            for (int x = 0; x < AllElementsActivity.completeDataList.size(); x++) {
                if (!TextUtils.isEmpty(AllElementsActivity.completeDataList.get(x).getImage())) {
                    arrayListForeShow.add(AllElementsActivity.completeDataList.get(x));
                }
            }
            return resp;
        }

        /**
         * Runs on the main thread, so populateList may touch views.
         */
        protected void onPostExecute(String result) {
            populateList(result);
        }

        protected void populateList(String result) {
            int catPerRows;
            RecyclerView searchList;
            // The column count comes from AllElementsActivity.cat_per_rows. Empty gives 2, "0"
            // gives 2, "1" gives 3, and any other number is used as it is, so "4" gives 4 columns.
            if (TextUtils.isEmpty(AllElementsActivity.cat_per_rows)) {
                catPerRows = 2;
            } else {
                catPerRows = Integer.parseInt(AllElementsActivity.cat_per_rows);
                if (catPerRows == 0) {
                    catPerRows = 2;
                } else if (catPerRows == 1) {
                    catPerRows = 3;
                }
            }
            searchList = (RecyclerView) findViewById(R.id.searchList);
            mAdapter = new SearchAdapter(SearchActivity.this, arrayListForeShow);
            searchList.setLayoutManager(new GridLayoutManager(SearchActivity.this, catPerRows));
            // With one span and zero spacing, every offset this decoration computes is zero.
            searchList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            searchList.setItemAnimator(new DefaultItemAnimator());
            searchList.setAdapter(mAdapter);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
