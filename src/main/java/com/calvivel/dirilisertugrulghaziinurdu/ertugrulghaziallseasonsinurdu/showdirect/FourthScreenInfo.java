/*
 * Shows one video's detail screen and sends most taps on it through an interstitial ad before
 * moving on. The screen has a thumbnail, title, rating, optional content text, server buttons, a
 * hidden genre grid and a grid of up to 18 shuffled items from FirstInfoScreen's shared list. Each
 * tap handler records its destination in clickedList, isClickedSearch or isBackPressed, then
 * either opens it at once or calls callFullPage. Every ad path there ends in openNewActivity,
 * either directly or from an ad's close or hide callback. Banners and interstitials load in
 * onResume, chosen by the whichAdShow mode from the launch intent. Static counters shared with
 * other screens (isAdTappedThirdInfo, Utilities.overAllCount and FirstInfoScreen's flags) decide
 * how often an ad is shown.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.FullScreenAd;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.GenreVideosActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.PlayerActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.SearchActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.VideoViewActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.GenreItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.LatestItemAdapter;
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

public class FourthScreenInfo extends AppCompatActivity implements GenreClickListener.CustomStateGenreListener, RelatedClickListener.CustomStateRelatedClickListener {
    /**
     * Read from the launch extras; openNewActivity compares it with "0", "1" and "2" to pick the
     * player screen.
     */
    private String pro_resolution;
    private String fb_banner = "";
    private String fb_interstitial = "";
    private String am_banner = "";
    private String am_interstitial = "";
    private LinearLayout adsLayout;
    private AdView adView;
    /**
     * Ad mode, replaced in onCreate by the "whichAdShow" extra (default 0): 0 and 2 use AdMob, 1
     * the Facebook ads library, 3 a StartApp banner. With any other value onResume loads nothing
     * and callFullPage navigates without an ad.
     */
    private int whichAdShow = -1;
    private Intent extrasIntent;
    private String movieName;
    private String movieImage;
    private String category_content;
    private String movieRating;
    private String movieGenre;
    private String movieURL;
    private String movieURL1;
    private String movieURL2;
    private String movieURL3;
    private InterstitialAd interstitialAdFB;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private RecyclerView genreVideosList;
    private RecyclerView latestVideosList;
    private String movieDirector;
    private String movieStarts;
    private String movieType;
    /**
     * Every tap handler resets this to false, and the AdMob close callback only navigates while it
     * is false.
     */
    private boolean isAdShown = false;
    /**
     * Set when a StartApp interstitial is hidden. The next onResume, which follows the ad closing,
     * then skips reloading ads once and clears the flag.
     */
    boolean isStartAppAdHidden = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Starts true. In callFullPage and onBackPressed, true picks the AdMob or Facebook
     * interstitial for the current mode and false picks StartApp.
     */
    private boolean isAMInterstialLoaded = true;
    private String FromScreen;
    private FullScreenAd fullPageAd = null;
    private boolean isClickedSearch = false;
    String searchBar, appKey, videoId;
    /**
     * Destination code that each tap handler sets before the ad gate. Search sets -1, so only
     * isClickedSearch decides where it goes.
     */
    private int clickedList = -1;
    private String selectedGenre = "";
    /**
     * Index into allCatList, kept from the related-item tap until openNewActivity hands it to
     * ShowUtil.
     */
    private int clickedPosition = -1;

    /**
     * Chooses which interstitial to show before navigating. isAMInterstialLoaded is false only
     * after a Facebook interstitial error in mode 2, or in mode 3 after a resume with network, and
     * then StartApp is used instead of AdMob or Facebook. Any other case navigates without an ad.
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
     * Splits a fixed gap between grid cells by column so that every column gets the same total
     * width. With includeEdge the outer edges get a full gap too; without it only the inner gaps
     * do.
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

            // Example with spanCount 3 and spacing 30, column 1: left = 30 - 30/3 = 20 and right =
            // 60/3 = 20. Only the first row gets top spacing, and every item gets bottom spacing.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same example without edges: left = 30/3 = 10 and right = 30 - 60/3 = 10. Rows
                // after the first get top spacing, so no gap sits above the first row.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts density-independent pixels with the screen's display metrics and rounds the result,
     * e.g. 8 dp at density 2.0 gives 16 px. For 0 the result is always 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Fills the three-column genre grid with every genre from Utilities except "Documentary", then
     * builds the latest grid. Taps reach stateChangedGenre through the GenreClickListener
     * singleton registered in onCreate.
     */
    private void genreList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        ArrayList<String> genreArrayList = new ArrayList<String>();

        // Copies into a new list so that removing the excluded genre leaves the list from
        // Utilities untouched.
        for (int i = 0; i < Utilities.genreList().size(); i++) {
            if (!Utilities.genreList().get(i).equals("Documentary")) {
                genreArrayList.add(Utilities.genreList().get(i));
            }
        }

        GenreItemAdapter genreItemAdapter = new GenreItemAdapter(this, genreArrayList);
        genreVideosList.setLayoutManager(gridLayoutManager);
        // Span count 1 and a spacing of 0 dp make every offset 0 here, so the cells sit edge to
        // edge.
        genreVideosList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        genreVideosList.setItemAnimator(new DefaultItemAnimator());
        genreVideosList.setAdapter(genreItemAdapter);

        latestList();
    }

    /**
     * The shuffled subset shown in the latest grid. Related-item tap positions index into this
     * list, not into FirstInfoScreen's full list.
     */
    private ArrayList<Categories_Model> allCatList;
    private ArrayList<Categories_Model> justForCount;

    private void latestList() {
        RelativeLayout latestLayOut = (RelativeLayout) findViewById(R.id.latestLayOut);
        // FirstInfoScreen.completeDataListNew is static and filled elsewhere. When it is empty the
        // whole section is hidden and allCatList stays null.
        if (FirstInfoScreen.completeDataListNew.size() > 0) {
            latestLayOut.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });

            allCatList = new ArrayList<Categories_Model>();
            justForCount = new ArrayList<Categories_Model>();
            justForCount.addAll(FirstInfoScreen.completeDataListNew);
            // The copy is shuffled on every onCreate, so each visit shows a different order and
            // selection without reordering the shared list.
            Collections.shuffle(justForCount);

            // Caps the grid at 18 items: 25 items give the first 18 after shuffling, and 19 give
            // 18. With 18 or fewer, all of them are used.
            if (justForCount.size() >= 19) {
                for (int i = 0; i < 18; i++) {
                    allCatList.add(justForCount.get(i));
                }
            } else {
                allCatList.addAll(justForCount);
            }


            LatestItemAdapter latestItemAdapter = new LatestItemAdapter(this, allCatList);
            latestVideosList.setLayoutManager(gridLayoutManager);
            latestVideosList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            latestVideosList.setItemAnimator(new DefaultItemAnimator());
            latestVideosList.setAdapter(latestItemAdapter);
        } else {
            latestLayOut.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh AdMob interstitial wrapper for the am_interstitial unit and starts loading
     * it. It also bumps the static Constant.IRequest counter on each call. The wrapper is replaced
     * on every resume.
     */
    private void loadAdInterstialG() {
        Constant.IRequest++;
        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int i) {
        }
    };

    /**
     * Navigation after an AdMob interstitial happens only in onAdClosed. Load success and failure
     * do nothing here, because displayInterstitial checks isLoaded itself and navigates directly
     * when nothing is ready.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }

        @Override
        public void onAdClosed() {
            if (!isAdShown) {
                openNewActivity();
            }
        }
    };

    /**
     * Replaces any previous Facebook banner, destroying it first, then adds a 50 dp-high banner to
     * adsLayout and loads it. Loading errors go to fbBannerAdListener.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        // Clears whatever banner a previous resume left in the container so that banners don't
        // pile up.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * Recreates the AdMob smart banner on every resume and puts it alone in adsLayout. The banner
     * listener is attached only in mode 2.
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
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);
    }

    /**
     * Swaps the container's content for a StartApp banner. Used in mode 3 and as the mode 2
     * fallback when the Facebook banner fails.
     */
    private void loadAdViewStartApp() {
        Banner banner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
    }

    private com.facebook.ads.AdView bannerAdViewFB;
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // Fallback only for mode 2: a failed Facebook banner is replaced by a StartApp banner,
            // while other modes leave the container as it is.
            if (whichAdShow == 2) {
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

    private void loadAds() {
        if (whichAdShow == 0 || whichAdShow == 2) {
            loadAdInterstialG();
        } else if (whichAdShow == 1) {
            loadIntertialFB();
        }
    }


    /**
     * Destroys any earlier Facebook interstitial before creating and loading a new one for
     * fb_interstitial, so only one instance is ever held.
     */
    private void loadIntertialFB() {
        if (interstitialAdFB != null) interstitialAdFB.destroy();
        interstitialAdFB = new InterstitialAd(this, fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialAdListener);
        interstitialAdFB.loadAd();
    }

    InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The user has closed the ad, so the recorded destination is opened first. The
            // instance is then released, and later taps navigate without a Facebook ad until the
            // next onResume loads one.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Only in mode 2 do load errors and successes here switch callFullPage between
            // StartApp and the other networks.
            if (whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (whichAdShow == 2) {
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
     * Shows the AdMob interstitial only when the wrapper, its ad and a finished load all exist.
     * Otherwise it navigates straight away so the tap is never lost.
     */
    public void displayInterstitial() {
        if (fullPageAd != null && (fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded())) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }


    public void displayInterstitialFB() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        } else {
            openNewActivity();
        }
    }


    /**
     * StartApp decides whether an ad can be shown. Both the hidden and the not-displayed callbacks
     * end in openNewActivity, so the user always moves on.
     */
    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Marks that the coming onResume is the return from this ad, so ads are not
                // reloaded right away.
                isStartAppAdHidden = true;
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

    private boolean isBackPressed = false;

    /**
     * When back-press ads are enabled, an ad is shown only once the shared counter reaches
     * FirstInfoScreen.adsShowenBackCount. Otherwise the screen simply finishes. Because
     * isBackPressed is set, every ad path ends in finish() through openNewActivity.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;

        if (FirstInfoScreen.isAdShownOnActivityBack == 1) {
            // Example with adsShowenBackCount 2 and the counter at 0: the first back press gives 2
            // <= 0 false, so the counter becomes 1 and the screen finishes. The second makes it 2.
            // The third gives 2 <= 2, resets the counter to 0 and shows an ad.
            if (FirstInfoScreen.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;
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
            } else {
                Utilities.overAllCount++;
                // Utilities.overAllCount is static, so back presses on other screens that use it
                // advance the same count.
                finish();
            }
        } else {
            // With back-press ads off, the default back handling applies.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nextvideoinfoactivity);
        // The launching screen has to supply these extras. Missing string extras come back as
        // null.
        extrasIntent = getIntent();
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        movieImage = extrasIntent.getStringExtra("movieImage");
        movieName = extrasIntent.getStringExtra("movieName");
        movieGenre = extrasIntent.getStringExtra("movieGenre");
        movieRating = extrasIntent.getStringExtra("movieRating");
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
        searchBar = extrasIntent.getStringExtra("search_bar");
        FromScreen = extrasIntent.getStringExtra("FromScreen");
        category_content = extrasIntent.getStringExtra("category_content");
        videoId = extrasIntent.getStringExtra("videoId");
        appKey = extrasIntent.getStringExtra("APPYTKEY");
        itemId = extrasIntent.getStringExtra("ItemID");

        // Defaults to mode 0 (AdMob) when the extra is absent.
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);

        imageLoader = ImageLoader.getInstance();
        // Initialises the shared image loader singleton with default settings. cacheOnDisc keeps
        // downloaded thumbnails on disk.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder().cacheOnDisc().build();

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.videoProgress);
        ImageView videoIcon = (ImageView) findViewById(R.id.videoIcon);

        // Tapping the thumbnail plays the video (code 0) and goes through the same ad gate as the
        // server buttons.
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedList = 0;
                isBackPressed = false;
                isClickedSearch = false;
                isAdShown = false;

                // When on-screen ads are off, the static isAdTappedThirdInfo toggle makes taps
                // alternate: the first opens directly and sets it to 1, the next resets it to 0
                // and goes through callFullPage.
                if (FirstInfoScreen.isAdShownOnScreen != 1) {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                        return;
                    } else {
                        isAdTappedThirdInfo = 0;
                    }
                }
                callFullPage();
            }
        });
        ImageView searchImage = (ImageView) findViewById(R.id.searchImage);
        // The search button is shown only when the "search_bar" extra is "1"; otherwise it keeps
        // its layout visibility.
        if (searchBar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickedSearch = true;
                isAdShown = false;
                clickedList = -1;
                isBackPressed = false;
                if (FirstInfoScreen.isAdShownOnScreen != 1) {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                        return;
                    } else {
                        isAdTappedThirdInfo = 0;
                    }
                }
                callFullPage();
            }
        });

        TextView textViewRating = (TextView) findViewById(R.id.ratingTXT);
        TextView textViewDuration = (TextView) findViewById(R.id.textViewDuration);
        // The content text view appears only when category_content is non-empty. setText still
        // runs either way.
        if (!TextUtils.isEmpty(category_content)) {
            textViewDuration.setVisibility(View.VISIBLE);
        } else {
            textViewDuration.setVisibility(View.GONE);
        }
        textViewDuration.setText(category_content);
        textViewRating.setText(movieRating);
        TextView textViewTitle = (TextView) findViewById(R.id.videoTitle);
        TextView relatedVideosTitle = (TextView) findViewById(R.id.relatedVideosTitle);
        relatedVideosTitle.setVisibility(View.GONE);
        textViewTitle.setText(movieName);

        genreVideosList = (RecyclerView) findViewById(R.id.genreVideosList);
        // The genre grid is hidden, but genreList still fills it.
        genreVideosList.setVisibility(View.GONE);

        latestVideosList = (RecyclerView) findViewById(R.id.latestVideosList);

        // Turning off nested scrolling keeps the two grids from taking scroll gestures away from a
        // scrolling parent.
        genreVideosList.setNestedScrollingEnabled(false);
        latestVideosList.setNestedScrollingEnabled(false);

        // When a source screen is named, the thumbnail is built from the video id under
        // Constant.videoThumbUrl instead of the "movieImage" extra.
        if (!TextUtils.isEmpty(FromScreen)) {
            movieImage = Constant.videoThumbUrl + videoId + "/hqdefault.jpg";
        }
        // The progress bar is visible only while the thumbnail loads; it is hidden on completion,
        // failure or cancel.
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

        // Shuffles the numbers 1 to 3 and hides the second server button when 2 comes first, which
        // happens on about one visit in three.
        ArrayList<Integer> serverList = new ArrayList<Integer>();
        serverList.add(1);
        serverList.add(2);
        serverList.add(3);
        Collections.shuffle(serverList);

        TextView serverOneTEXT = (TextView) findViewById(R.id.serverOneTEXT);
        TextView serverTwoTEXT = (TextView) findViewById(R.id.serverTwoTEXT);

        if (serverList.get(0) == 2) {
            serverTwoTEXT.setVisibility(View.GONE);
        }

        // Both server buttons behave like the thumbnail: they record code 0 and go through the
        // same ad gate.
        serverOneTEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedList = 0;
                isBackPressed = false;
                isClickedSearch = false;
                isAdShown = false;

                if (FirstInfoScreen.isAdShownOnScreen != 1) {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                        return;
                    } else {
                        isAdTappedThirdInfo = 0;
                    }
                }
                callFullPage();
            }
        });

        serverTwoTEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedList = 0;
                isBackPressed = false;
                isClickedSearch = false;
                isAdShown = false;

                if (FirstInfoScreen.isAdShownOnScreen != 1) {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                        return;
                    } else {
                        isAdTappedThirdInfo = 0;
                    }
                }
                callFullPage();
            }
        });
        // Genre taps are routed here through the GenreClickListener singleton. Related-item taps
        // are registered in onResume instead.
        GenreClickListener.getInstance().setListener(this);
        genreList();
    }

    @Override
    public void onDestroy() {

        // Releases the banner and interstitial instances held for this screen.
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

    @Override
    public void onPause() {
        super.onPause();
        // StartApp needs the pause call forwarded to it.
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    /**
     * With a network connection, reloads the banner and interstitial for the ad mode on every
     * resume, so a new ad is ready after returning from another screen. The reload is skipped once
     * after a StartApp ad was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so the RelatedClickListener singleton points at whichever
        // screen came to the front last.
        RelatedClickListener.getInstance().setListener(this);
        if (Utilities.isNetworkAvailable(this)) {
            if (!isStartAppAdHidden) {
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                    loadAdInterstialG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (whichAdShow == 3) {
                    // Mode 3 forces callFullPage and onBackPressed onto the StartApp interstitial.
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else {
                isStartAppAdHidden = false;
            }
        }
    }

    /**
     * Opens the destination recorded by the last tap. After back it only finishes. Search is
     * checked first, then the clickedList code: 0 plays the video, 1 opens a genre and 2 opens a
     * related item. Any other state does nothing.
     */
    public void openNewActivity() {
        // Back always wins here: every ad shown after a back press leaves the screen, even if a
        // tap earlier set another destination.
        if (isBackPressed) {
            finish();
        } else {
            Intent intent = null;
            if (isClickedSearch) {
                intent = new Intent(this, SearchActivity.class);
            } else if (clickedList == 0) {
                // Requires the "pro_resolution" extra. The value picks the player: "0"
                // VideoViewActivity, "2" PlayerActivity, "1" PlayerActivity too. Any other value
                // opens nothing.
                if (pro_resolution.equals("0")) {
                    intent = new Intent(FourthScreenInfo.this, VideoViewActivity.class);
                    intent.putExtra("APPYTKEY", appKey);
                    intent.putExtra("videoId", videoId);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("whichAdShow", whichAdShow);
                } else if (pro_resolution.equals("2")) {
                    intent = new Intent(FourthScreenInfo.this, PlayerActivity.class);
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
                } else if (pro_resolution.equals("1")) {
                    intent = new Intent(FourthScreenInfo.this, PlayerActivity.class);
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
                } else {
                    return;
                }
                // The settings for ads on the video screen are read from FirstInfoScreen's static
                // fields and passed to whichever player opens.
                intent.putExtra("is_video_screen_ad", FirstInfoScreen.is_video_screen_ad);
                intent.putExtra("fb_nativead", FirstInfoScreen.fb_nativead);
                intent.putExtra("isAdShownOnActivityBack", FirstInfoScreen.isAdShownOnActivityBack);


            } else if (clickedList == 1) {
                intent = new Intent(FourthScreenInfo.this, GenreVideosActivity.class);
                intent.putExtra("genreMovie", selectedGenre);
            } else if (clickedList == 2) {
                // ShowUtil receives the shuffled subset and the tapped index, so clickedPosition
                // has to refer to allCatList. The method returns without calling startActivity
                // here.
                ShowUtil.passDataBySelectionFromNative(this, allCatList, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, searchBar, FirstInfoScreen.video_results_from);
                return;
            } else {
                return;
            }
            startActivity(intent);
        }
    }

    /**
     * Records the tapped genre and code 1, then uses the same alternating ad gate as the other
     * taps.
     */
    @Override
    public void stateChangedGenre(String genre) {
        selectedGenre = genre;

        clickedList = 1;
        isBackPressed = false;
        isClickedSearch = false;
        isAdShown = false;
        if (FirstInfoScreen.isAdShownOnScreen != 1) {
            if (isAdTappedThirdInfo != 1) {
                isAdTappedThirdInfo = 1;
                openNewActivity();
                return;
            } else {
                isAdTappedThirdInfo = 0;
            }
        }
        callFullPage();
    }

    // When screen ads are off, taps alternate between opening directly and showing an interstitial first
    private static int isAdTappedThirdInfo = 0;

    /**
     * Entries with a redirection package open the store page for that package with no ad and no
     * state change in the gate. Any other entry records code 2 and goes through the ad gate.
     */
    @Override
    public void stateChangedRelatedVideos(int position) {
        clickedPosition = position;
        isBackPressed = false;
        clickedList = 2;
        isClickedSearch = false;
        isAdShown = false;

        // Depends on latestList having built allCatList; the position comes from the latest grid's
        // adapter.
        String packageName = allCatList.get(clickedPosition).getRedirection_package();
        if (TextUtils.isEmpty(packageName)) {
            if (FirstInfoScreen.isAdShownOnScreen != 1) {
                if (isAdTappedThirdInfo != 1) {
                    isAdTappedThirdInfo = 1;
                    openNewActivity();
                    return;
                } else {
                    isAdTappedThirdInfo = 0;
                }
            }
            callFullPage();
        } else {
            // A VIEW intent with a store details address built from the package name. Whichever
            // installed app claims that address handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Read from the "ItemID" extra in onCreate and passed to PlayerActivity as "itemID".
     */
    private String itemId;
}
