/*
 * Shows a detail screen for one video whose title, rating, director, duration text and poster
 * arrive as Intent extras, and offers six shuffled same-genre videos and six shuffled videos from
 * the full list. Taps on the poster, play text, search icon or a list entry go through the same
 * gate: by app-wide flags they open the next screen directly or after a full-page ad. The ad
 * provider is picked by the whichAdShow extra. onResume loads the banner for that provider, and
 * callFullPage routes to the matching interstitial. Each interstitial's close or skip path ends in
 * openNewActivity, which picks the target from clickedList, isClickedSearch and isBackPressed as
 * set by the last tap or back press.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.acfb.FbAds;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.Cat_One_Adapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.ReleatedVideosAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.RelatedClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.BabushkaText;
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
 * Implements three listener interfaces whose singletons are pointed at this instance in onResume,
 * so item taps in the adapters and interstitial results come back here as stateChanged callbacks.
 */
public class VideoInfoActivity extends AppCompatActivity implements FBListener.CustomStateFBListener, MainScreenClickListener.CustomStateCategoryClickListener, RelatedClickListener.CustomStateRelatedClickListener {

    private AdView adView;
    private LinearLayout adsLayout;
    private String movieRating;
    private String movieDirector;
    private String movieStarts;
    private String movieImage;
    private String movieName;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String movieGenre;
    private String movieType;
    private String movieURL1;
    private String movieURL2;
    private String movieURL3;
    private String movieURL;
    private String videoId;
    ProgressDialog progressDialog;
    private ArrayList<Categories_Model> justForCount;
    private ArrayList<Categories_Model> allCatList;
    private ArrayList<Categories_Model> allCatListRecently;
    private ArrayList<Categories_Model> justForCountRecently;
    private Intent extrasIntent;
    private RelativeLayout relatedAppsLayout, recentlyAddedLayout;

    private RecyclerView moreMoviesList;
    private RecyclerView recentlyMoviesList;
    /**
     * Static, so the alternation it drives carries over between instances of this screen: with the
     * value 0 a tap sets it to 1 and opens the next screen directly, and the following tap resets
     * it to 0 and shows a full-page ad first.
     */
    private static int isAdTappedOneInfo;

    private String category_content;
    private String pro_resolution;
    String itemId;
    private String isSingleVideo;
    String searchBar;

    String appKey;
    private String am_interstitial = "";
    String defaultValue = "0";
    /**
     * Ad provider mode read from the Intent (default 0): 0 and 2 load AdMob, 1 loads Facebook
     * Audience Network, 3 loads StartApp; any other value loads no banner, and callFullPage then
     * navigates without an ad.
     */
    private int whichAdShow = -1;
    private com.facebook.ads.AdView bannerAdViewFB;
    private String am_banner = "";
    private String fb_banner = "";
    private String fb_interstitial = "";

    boolean isAdHidden =false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Starts true and turns false only when onResume runs in mode 3, which makes callFullPage and
     * onBackPressed use the StartApp interstitial instead of the mode-based choice.
     */
    private boolean isAMInterstialLoaded = true;

    /**
     * Created in loadAdViewG, so it stays null outside modes 0 and 2, and displayInterstitial then
     * navigates at once.
     */
    private FullScreenAd fullPageAd = null;

    private boolean isClickedSearch = false;
    /**
     * Which list the last tap came from: -1 before any tap, 0 for the poster, play text or search
     * icon, 1 for the related grid, 2 for the recently added row; openNewActivity branches on it.
     */
    private int clickedList = -1;

    /**
     * Template height used when the native banner is rendered in reloadAdContainer.
     */
    private NativeBannerAdView.Type mViewType = NativeBannerAdView.Type.HEIGHT_120;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private ViewGroup mNativeAdContainer;
    private int mLinkColor;
    private int mTitleColor;
    private int mCtaBgColor;
    private int mContentColor;
    private int mAdBackgroundColor;
    /**
     * Index into allCatList or allCatListRecently (chosen by clickedList), saved by the adapter
     * callbacks so openNewActivity can pass the right entry on after an ad closes.
     */
    private int clickedPosition = -1;

    /**
     * Converts density-independent pixels to whole pixels for the current screen, rounding to
     * nearest; for example 8 dp at density 2.0 gives 16 px, and 0 dp gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Spreads a fixed gap across grid columns so every cell gets the same total horizontal inset
     * and neighbouring cells share the gap between them.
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
            // Adapter position drives both the column and the first-row check, so cells in a row
            // share their offsets.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Multiplication happens before the integer division; with spanCount 3 and spacing
                // 30 the columns get left/right 30/10, 20/20 and 10/30, so each cell loses 40 px,
                // inner gaps are 10+20 = 30 and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f /    spanCount) * spacing)

                // Only the first row gets a top inset; every row gets a bottom one, so rows are
                // separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the same example gives 0/20, 10/10 and 20/0, so the outer edges
                // are flush and inner gaps are still 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets a top inset, so no gap appears above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Any previous banner is destroyed and the container emptied first, so repeated calls from
     * onResume never stack banners or keep old ones loading.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        // Uses the fb_banner unit id from the Intent with the fixed 50-dp-high banner size.
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        // The listener is attached before loadAd so a failure during the load still reaches
        // onError.
        bannerAdViewFB.setAdListener(fbBannerListener);
        bannerAdViewFB.loadAd();
    }

    com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, com.facebook.ads.AdError adError) {
            // In mode 2 a failed Facebook banner is replaced by a StartApp banner in the same
            // container.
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

    /**
     * Colours are set again on each call, before any ad loads, because reloadAdContainer reads
     * them when it renders.
     */
    private void loadAdViewFBNat() {
        mAdBackgroundColor = 0xffffffff;
        mTitleColor = 0xff4e5665;
        mLinkColor = 0xffffffff;
        mContentColor = 0xff90949c;
        mCtaBgColor = 0xff4080ff;

        // An older native ad is destroyed before a new one replaces the field, so at most one
        // native request stays alive.
        if (mNativeBannerAd != null) mNativeBannerAd.destroy();
        mNativeBannerAd = new NativeBannerAd(this, AllElementsActivity.fb_nativead);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks from an ad that has since been destroyed or replaced, so only
                // the current request renders.
                if (null == mNativeBannerAd
                        || mNativeBannerAd != ad) {
                    return;
                }

                // load bannerAd
                reloadAdContainer();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError error) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mNativeBannerAd.loadAd();
    }

    private void reloadAdContainer() {
        // Returns without touching the container until the current native ad has finished loading.
        if (mNativeBannerAd == null || !mNativeBannerAd.isAdLoaded()) {
            return;
        }
        mNativeAdContainer.removeAllViews();

        NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                .setBackgroundColor(mAdBackgroundColor)
                .setTitleTextColor(mTitleColor)
                .setDescriptionTextColor(mContentColor)
                .setButtonBorderColor(mCtaBgColor)
                .setButtonTextColor(mLinkColor)
                .setButtonColor(mCtaBgColor);

        // Renders the loaded native ad into a template view with the configured colours and puts
        // it first in the container; the container background is then made fully transparent.
        View adView = NativeBannerAdView.render(this, mNativeBannerAd, mViewType, attributes);
        mNativeAdContainer.addView(adView, 0);
        mNativeAdContainer.setBackgroundColor(0x00000000);
    }

    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int i) {
        }

        @Override
        public void onAdLoaded() {

        }
    };

    /**
     * Replaces any earlier AdMob banner, puts a smart banner into the ads container and also
     * creates and starts loading the AdMob interstitial that displayInterstitial shows later.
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
        // The banner listener is attached only in mode 2.
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);

        //Interstitial Ad
        fullPageAd = new FullScreenAd(this, am_interstitial);
        // The close listener is attached before loading starts, so closing the interstitial always
        // leads to openNewActivity.
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();

    }

    public void displayInterstitial() {
        // When the interstitial has not finished loading, navigation happens at once, so a tap
        // never waits on the ad.
        if ((fullPageAd != null) && (fullPageAd.interstitialAd != null) && (fullPageAd.interstitialAd.isLoaded())) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }

    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int i) {
        }

        @Override
        public void onAdLoaded() {
        }
    };

    /**
     * No loading call or listener here; the StartApp banner is added as is and replaces whatever
     * the container held.
     */
    private void loadAdViewStartApp() {
        Banner banner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
    }

    /**
     * Central ad gate for taps: with isAMInterstialLoaded true it goes by whichAdShow (0 or 2
     * AdMob, 1 Facebook, anything else straight to openNewActivity); once mode 3 has cleared the
     * flag it always uses StartApp.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if ((whichAdShow == 0) || (whichAdShow == 2)) {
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
     * Does not navigate itself; within this class the following openNewActivity call comes from
     * stateChangedFB when FBListener fires.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }

    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Setting isAdHidden makes the next onResume skip reloading banners once, since
                // closing this ad resumes the screen.
                isAdHidden =true;
                openNewActivity();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            // If StartApp cannot show an ad, the user still moves on.
            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }
        });
    }

    /**
     * Set by a back press and cleared by every tap, so openNewActivity can tell a back press,
     * where it just finishes, from a forward navigation.
     */
    private boolean isBackPressed =false;

    @Override
    public void onBackPressed() {
        isBackPressed =true;
        // With back-press ads enabled, Utilities.overAllCount counts back presses across screens;
        // once it reaches adsShowenBackCount it is reset and an interstitial is shown. With a
        // threshold of 2 the first two presses just finish (count goes 0 to 1 to 2) and the third
        // shows an ad.
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;
                if (isAMInterstialLoaded) {
                    if ((whichAdShow == 0) || (whichAdShow == 2)) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        displayInterstitialFB();
                    } else {
                        // Without an interstitial for the mode, openNewActivity still ends the
                        // screen because isBackPressed is already true.
                        openNewActivity();
                    }
                } else {
                    displayInterstitialStartApp();
                }
            } else {
                Utilities.overAllCount++;
                // Below the threshold the screen closes with no ad, through finish rather than the
                // default back handling.
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoinfoactivity);

        extrasIntent = getIntent();

        // Every detail comes from string extras of the launching Intent and is kept in fields, so
        // openNewActivity can forward it unchanged to the next detail screen.
        movieRating = extrasIntent.getStringExtra("movieRating");
        movieDirector = extrasIntent.getStringExtra("movieDirector");
        isSingleVideo = extrasIntent.getStringExtra("isSingleVideo");
        movieStarts = extrasIntent.getStringExtra("movieStarts");
        movieImage = extrasIntent.getStringExtra("movieImage");
        movieName = extrasIntent.getStringExtra("movieName");
        category_content = extrasIntent.getStringExtra("category_content");
        pro_resolution = extrasIntent.getStringExtra("pro_resolution");

        movieGenre = extrasIntent.getStringExtra("movieGenre");
        movieType = extrasIntent.getStringExtra("movieType");
        movieURL = extrasIntent.getStringExtra("movieURL");
        movieURL1 = extrasIntent.getStringExtra("movieURL1");
        movieURL2 = extrasIntent.getStringExtra("movieURL2");
        movieURL3 = extrasIntent.getStringExtra("movieURL3");

        am_banner = extrasIntent.getStringExtra("am_banner");
        am_interstitial = extrasIntent.getStringExtra("am_interstitial");
        fb_banner = extrasIntent.getStringExtra("fb_banner");
        fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");

        searchBar = extrasIntent.getStringExtra("search_bar");


        videoId = extrasIntent.getStringExtra("videoId");
        appKey = extrasIntent.getStringExtra("APPYTKEY");
        // Missing extra defaults to mode 0, the AdMob path.
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);
        itemId = extrasIntent.getStringExtra("ItemID");

        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);


        mNativeAdContainer = findViewById(R.id.templateContainer);


        TextView movieNameText, playText;
        BabushkaText movieRatingText, movieDirectorText, movieStarsText;
        ImageView videoIcon, imgIcon1;
        ProgressBar videoProgress;

        //Image loading initialization
        imageLoader = ImageLoader.getInstance();

        relatedAppsLayout = (RelativeLayout) findViewById(R.id.relatedAppsLayout);
        recentlyAddedLayout = (RelativeLayout) findViewById(R.id.recentlyAddedLayout);

        // The global image loader is initialised here on each creation, with default
        // configuration; the display options allow caching on disc.
        imageLoader.init(ImageLoaderConfiguration.createDefault(VideoInfoActivity.this));
        options = new DisplayImageOptions.Builder().cacheOnDisc().build();

        videoIcon = (ImageView) findViewById(R.id.videoIcon);
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickedSearch = false;
                clickedList = 0;
                isBackPressed =false;
                // When isAdShownOnScreen is 1 every tap goes through callFullPage; otherwise the
                // static toggle makes every other tap show an ad.
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    
                    callFullPage();
                } else {
                    if (isAdTappedOneInfo != 1) {
                        isAdTappedOneInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedOneInfo = 0;
                        
                        callFullPage();
                    }
                }

            }
        });

        imgIcon1 = (ImageView) findViewById(R.id.imgIcon1);
        // The extra icon shows only when app_sender_id is exactly "1" and is removed from layout
        // otherwise.
        if (AllElementsActivity.app_sender_id.equals("1")) {
            imgIcon1.setVisibility(View.VISIBLE);
        } else {
            imgIcon1.setVisibility(View.GONE);
        }


        TextView textViewAll = findViewById(R.id.textViewAll);
        textViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the genre list with the fixed label "Recently Added" as its genre, not
                // with this video's genre.
                Intent genreIntent = new Intent(VideoInfoActivity.this, GenreVideosActivity.class);
                genreIntent.putExtra("genreMovie", "Recently Added");
                startActivity(genreIntent);
            }
        });

        movieNameText = (TextView) findViewById(R.id.movieNameText);
        playText = (TextView) findViewById(R.id.playTEXT);
        movieRatingText = (BabushkaText) findViewById(R.id.movieRatingText);
        movieDirectorText = (BabushkaText) findViewById(R.id.movieDirectorText);
        movieStarsText = (BabushkaText) findViewById(R.id.movieStarsText);
        moreMoviesList = (RecyclerView) findViewById(R.id.moreMoviesList);
        recentlyMoviesList = (RecyclerView) findViewById(R.id.recentlyMoviesList);
        // Both lists sit inside a scrolling layout, so their own nested scrolling is turned off
        // and the outer view scrolls them.
        moreMoviesList.setNestedScrollingEnabled(false);
        recentlyMoviesList.setNestedScrollingEnabled(false);
        videoProgress = (ProgressBar) findViewById(R.id.videoProgress);

        // Same gate as the poster tap, so the play text and the poster lead to the same place.
        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickedSearch = false;
                clickedList = 0;
                isBackPressed =false;
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    
                    callFullPage();
                } else {
                    if (isAdTappedOneInfo != 1) {
                        isAdTappedOneInfo = 1;
                        openNewActivity();

                    } else {
                        isAdTappedOneInfo = 0;
                        
                        callFullPage();
                    }
                }

            }
        });


        movieNameText.setText(movieName);

        // Each line pairs a bold label with the value from the Intent; the "Duration" label shows
        // category_content, not movieStarts.
        movieRatingText.addPiece(new BabushkaText.Piece.Builder("Rating: ")
                .textColor(Color.parseColor("#ffffff"))
                .textSizeRelative(1f)
                .style(Typeface.BOLD)
                .build());
        movieRatingText.addPiece(new BabushkaText.Piece.Builder(movieRating)
                .textColor(ContextCompat.getColor(this, R.color.white_color))
                .build());
        movieRatingText.display();


        movieDirectorText.addPiece(new BabushkaText.Piece.Builder("Directed By: ")
                .textColor(Color.parseColor("#ffffff"))
                .textSizeRelative(1f)
                .style(Typeface.BOLD)
                .build());

        movieDirectorText.addPiece(new BabushkaText.Piece.Builder(movieDirector)
                .textColor(ContextCompat.getColor(this, R.color.white_color))
                .build());
        movieDirectorText.display();


        movieStarsText.addPiece(new BabushkaText.Piece.Builder("Duration: ")
                .textColor(Color.parseColor("#ffffff"))
                .textSizeRelative(1f)
                .style(Typeface.BOLD)
                .build());
        movieStarsText.addPiece(new BabushkaText.Piece.Builder(category_content)
                .textColor(ContextCompat.getColor(this, R.color.white_color))
                .build());
        movieStarsText.display();

        // The progress bar is shown when loading starts and hidden on completion, failure or
        // cancellation, so it never stays visible after a load ends.
        imageLoader.displayImage(movieImage, videoIcon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                videoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                videoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                videoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                videoProgress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
            }
        });


        ImageView searchImage = (ImageView) findViewById(R.id.searchImage);
        // The search icon is made visible only when the search_bar extra is "1"; otherwise it
        // keeps its layout visibility.
        if (searchBar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the tap as a search so openNewActivity opens SearchActivity instead of the
                // next video.
                isClickedSearch = true;
                clickedList = 0;
                isBackPressed =false;
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    
                    callFullPage();
                } else {
                    if (isAdTappedOneInfo != 1) {
                        isAdTappedOneInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedOneInfo = 0;
                        
                        callFullPage();
                    }
                }

            }
        });

        // Runs last, after the views used by the list tasks have been looked up.
        moreMovies();

    }

    /**
     * Single exit point after every ad or tap: a back press finishes the screen, a search tap
     * opens SearchActivity without extras, a poster or play tap forwards the stored details to
     * NextVideosInfoActivity, and a list tap hands the selected entry to ShowUtil.
     */
    public void openNewActivity() {
        if(isBackPressed)
        {
            finish();
        }else {

            Intent newIntent = null;
            if (isClickedSearch)
            {
                newIntent = new Intent(VideoInfoActivity.this, SearchActivity.class);
            } else {
                if (clickedList == 0)
                {
                    // The forwarded extras keep the keys read in onCreate, so the next screen
                    // receives the same details, ad unit ids and mode.
                    newIntent = new Intent(VideoInfoActivity.this, NextVideosInfoActivity.class);

                    newIntent.putExtra("movieImage", movieImage);
                    newIntent.putExtra("movieName", movieName);
                    newIntent.putExtra("movieGenre", movieGenre);
                    newIntent.putExtra("movieType", movieType);
                    newIntent.putExtra("movieRating", movieRating);
                    newIntent.putExtra("movieURL", movieURL);
                    newIntent.putExtra("movieURL1", movieURL1);
                    newIntent.putExtra("movieURL2", movieURL2);
                    newIntent.putExtra("movieURL3", movieURL3);

                    newIntent.putExtra("videoId", videoId);
                    newIntent.putExtra("APPYTKEY", appKey);
                    newIntent.putExtra("am_banner", am_banner);
                    newIntent.putExtra("am_interstitial", am_interstitial);
                    newIntent.putExtra("fb_banner", fb_banner);
                    newIntent.putExtra("fb_interstitial", fb_interstitial);
                    newIntent.putExtra("whichAdShow", whichAdShow);
                    newIntent.putExtra("search_bar", searchBar);

                    newIntent.putExtra("pro_resolution", pro_resolution);
                    newIntent.putExtra("ItemID", itemId);

                    newIntent.putExtra("isSingleVideo", isSingleVideo);
                    newIntent.putExtra("category_content", category_content);

                } else {
                    // ShowUtil does the navigation for list taps, so this path returns before
                    // startActivity; with clickedList still -1 nothing is opened.
                    if (clickedList == 1)
                    {
                        ShowUtil.passDataBySelectionFromNative(this, allCatList, clickedPosition, whichAdShow,
                                am_banner, am_interstitial, fb_banner, fb_interstitial, searchBar, AllElementsActivity.video_results_from);
                    }
                    else if (clickedList == 2)
                    {
                        ShowUtil.passDataBySelectionFromNative(this, allCatListRecently, clickedPosition, whichAdShow,
                                am_banner, am_interstitial, fb_banner, fb_interstitial, searchBar, AllElementsActivity.video_results_from);
                    }
                    return;
                }
            }
            startActivity(newIntent);

        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog before the window goes away keeps Android from reporting a leaked
        // window if a list task is still running.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (adView != null) {
            adView.destroy();
        }
        // Each ad object is destroyed and its field cleared, so the SDKs release their views and
        // requests with this screen.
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
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // StartApp is told about the pause, as its interstitial state is kept in startAppAd.
        if (startAppAd != null) {
            startAppAd.onPause();
        }

    }

    /**
     * With data present, a non-cancellable dialog blocks the screen, fresh lists are created, and
     * 20 ms later both list tasks start; each dismisses the dialog when it finishes.
     */
    private void moreMovies() {
        if (AllElementsActivity.completeDataList.size() > 0) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();

            allCatList = new ArrayList<>();
            justForCount = new ArrayList<>();
            allCatListRecently = new ArrayList<>();
            justForCountRecently = new ArrayList<>();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both tasks use AsyncTask.execute, which on current platform levels runs them
                    // one after another on a shared background thread.
                    new AsyncTaskRunner().execute("");
                    new AsyncTaskRunnerRecently().execute("");
                }
            }, 20);


        } else {
            //Related videos cannot show
            relatedAppsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the related list in the background from entries whose genre matches this video's
     * genre, then binds it to a three-column grid on the main thread.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String resp;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            String genre = "";
            for (int i = 0; i < AllElementsActivity.completeDataList.size(); i++) {
                genre = AllElementsActivity.completeDataList.get(i).getPro_genr();
                // Entries with an empty or null genre are skipped; the match ignores case, so
                // "Drama" matches "drama".
                if (!TextUtils.isEmpty(genre)) {
                    if (genre.equalsIgnoreCase(movieGenre)) {
                        justForCount.add(AllElementsActivity.completeDataList.get(i));
                    }
                }
            }
            // Shuffling elements
            Collections.shuffle(justForCount);
            // Takes indices 0 to 5 after shuffling, so 10 matches give six random entries, 7 give
            // six, and 6 or fewer are all kept in shuffled order.
            if (justForCount.size() >= 7) {
                for (int i = 0; i <= 5; i++) {
                    allCatList.add(justForCount.get(i));
                }
            } else {
                allCatList.addAll(justForCount);
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            //result contains the result of doInBackground method
            GridLayoutManager GridMan = new GridLayoutManager(VideoInfoActivity.this, 3);
            // Every cell takes one of the three columns, so the grid fills three per row.
            GridMan.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            ReleatedVideosAdapter gridAdapter = new ReleatedVideosAdapter(VideoInfoActivity.this, allCatList);
            moreMoviesList.setLayoutManager(GridMan);
            // With one span and zero spacing every offset comes out 0, so cells sit edge to edge.
            moreMoviesList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            moreMoviesList.setItemAnimator(new DefaultItemAnimator());
            moreMoviesList.setAdapter(gridAdapter);
            //Dismiss the progress dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            relatedAppsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the recently added row from a shuffled copy of the whole data list, without genre
     * filtering, and binds it to a horizontal list.
     */
    private class AsyncTaskRunnerRecently extends AsyncTask<String, String, String> {

        private String resp;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            justForCountRecently.addAll(AllElementsActivity.completeDataList);
            Collections.shuffle(justForCountRecently);
            // Same cap as the related list: six of seven or more, else every entry.
            allCatListRecently.addAll(justForCountRecently.size() >= 7 ? justForCountRecently.subList(0, 6) : justForCountRecently);
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            //result contains the result of doInBackground method
            LinearLayoutManager HorizontalLayout = new LinearLayoutManager(VideoInfoActivity.this, LinearLayoutManager.HORIZONTAL, false);
            // Taps in this row reach stateChangedCategoryVideos, which treats the position as an
            // index into allCatListRecently.
            Cat_One_Adapter gridAdapter = new Cat_One_Adapter(VideoInfoActivity.this, allCatListRecently);
            recentlyMoviesList.setLayoutManager(HorizontalLayout);
            recentlyMoviesList.setItemAnimator(new DefaultItemAnimator());
            recentlyMoviesList.setAdapter(gridAdapter);

            //Dismiss the progress dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            recentlyAddedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points all three singleton listeners at this instance on each resume, so callbacks reach
        // the screen now in front.
        RelatedClickListener.getInstance().setListener(this);
        MainScreenClickListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);

        // Without a network no banner is requested on this resume.
        if (Utilities.isNetworkAvailable(VideoInfoActivity.this)) {

            if (!isAdHidden) {
                if ((whichAdShow == 0) || (whichAdShow == 2)) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    // With bottom_banner_show set to "1" only the native banner loads; otherwise
                    // the standard Facebook banner loads as well, and the native one still needs a
                    // non-empty placement id.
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
                    // Mode 3 switches both the banner and later interstitials to StartApp.
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            }else{
                // The resume right after a StartApp interstitial closes skips the reload once and
                // clears the flag for the next resume.
                isAdHidden =false;
            }
        }
    }

    @Override
    public void stateChangedRelatedVideos(int clickedPosition) {
        this.clickedPosition = clickedPosition;
        clickedList = 1;
        isClickedSearch = false;
        isBackPressed =false;
        String redirectionPackage = allCatList.get(this.clickedPosition).getRedirection_package();
        // Entries with a redirection package open that package's store page through ACTION_VIEW
        // and skip both the ad gate and openNewActivity.
        if (TextUtils.isEmpty(redirectionPackage)) {
            if (AllElementsActivity.isAdShownOnScreen == 1) {
                callFullPage();
            } else {
                if (isAdTappedOneInfo != 1) {
                    isAdTappedOneInfo = 1;
                    openNewActivity();
                } else {
                    isAdTappedOneInfo = 0;
                    callFullPage();
                }
            }
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionPackage));
            startActivity(i);
        }
    }

    @Override
    public void stateChangedFB() {
        openNewActivity();
    }

    @Override
    public void stateChangedCategoryVideos(int clickedPosition, int list_position) {
        this.clickedPosition = clickedPosition;
        clickedList = 2;
        isClickedSearch = false;
        isBackPressed =false;
        String redirectionPackage = allCatListRecently.get(this.clickedPosition).getRedirection_package();
        if (TextUtils.isEmpty(redirectionPackage)) {
            if (AllElementsActivity.isAdShownOnScreen == 1) {
                callFullPage();
            } else {
                if (isAdTappedOneInfo != 1) {
                    isAdTappedOneInfo = 1;
                    openNewActivity();
                } else {
                    isAdTappedOneInfo = 0;
                    callFullPage();
                }
            }
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionPackage));
            startActivity(i);
        }

    }
}
