/*
 * Shows the detail screen for one video item. onCreate reads the item's metadata and ad settings
 * from the launching intent and fills the header and cover image. It then fills two lists from
 * FirstInfoScreen's shared lists: up to six shuffled items of the same genre, and up to six
 * shuffled recent items. onResume picks the banner and interstitial networks from whichAdShow.
 * Taps on the cover, the play text, the search icon or a list item record their destination in
 * clickedList, clickedPosition, isClickedSearch and isBackPressed, then navigate at once or show
 * an interstitial first. The interstitial callbacks call openNewActivity, which reads those fields
 * to choose the next screen.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect;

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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.FullScreenAd;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.GenreVideosActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.SearchActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.Cat_One_Adapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.ReleatedVideosAdapter;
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

public class SecondScreenInfo extends AppCompatActivity implements MainScreenClickListener.CustomStateCategoryClickListener, RelatedClickListener.CustomStateRelatedClickListener {
    /**
     * Holds the single banner. Each banner loader clears it before adding its own view, so a new
     * banner replaces the one from an earlier resume.
     */
    private LinearLayout adsLayout;
    private String movieName;
    private String movieGenre;
    private String movieRating;
    private String movieDirector;
    private String movieStarts;
    private String category_content;
    private String movieType;
    private String movieURL;
    private String movieURL1;
    private String movieURL2;
    private String movieURL3;
    private String movieImage;
    private RecyclerView moreMoviesList;
    private RecyclerView recentlyMoviesList;
    /**
     * Forwarded under the ItemID key when the current item is opened from openNewActivity.
     */
    String itemId;

    private AdView adView;
    private ImageLoader imageLoader;
    private Intent extrasIntent;
    private DisplayImageOptions options;
    private RelativeLayout relatedAppsLayout;
    private RelativeLayout recentlyAddedLayout;
    private ArrayList<Categories_Model> allCatList;
    private ArrayList<Categories_Model> allCatListRecently;
    private ArrayList<Categories_Model> justForCount;
    private ArrayList<Categories_Model> justForCountRecently;
    ProgressDialog progressDialog;
    String appKey;
    String defaultValue = "0";

    private String videoId;
    /**
     * Ad network mode. 0 loads AdMob ads, 1 loads Facebook ads, 2 loads AdMob ads and is the only
     * mode in which the Facebook listeners react to errors, and 3 uses StartApp. It holds -1 only
     * until onCreate reads the extra, which defaults to 0.
     */
    private int whichAdShow = -1;
    private String am_banner = "";
    private String am_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    String searchBar;
    private String pro_resolution;
    /**
     * Set when a StartApp interstitial is closed. The next onResume with network skips reloading
     * the ads and clears the flag.
     */
    boolean skipAdOnResume = false;
    /**
     * Static, so the alternation is shared by every instance of this screen and persists after
     * leaving it. When isAdShownOnScreen is not 1, a tap that sees 0 navigates directly and sets
     * 1, and a tap that sees 1 resets it to 0 and goes through callFullPage. The first, second and
     * third taps therefore go direct, through an ad, then direct.
     */
    private static int isAdTappedOneInfo = 0;

    private com.facebook.ads.AdView bannerAdViewFB;
    /**
     * Created during field initialisation with this activity. displayInterstitialStartApp shows it
     * and onPause forwards the pause to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * When true, callFullPage and onBackPressed use the AdMob or Facebook interstitial chosen by
     * mode. When false, both use StartApp. onResume clears it in mode 3, and the Facebook
     * interstitial listener toggles it in mode 2.
     */
    private boolean isAMInterstialLoaded = true;
    /**
     * loadAdViewG rebuilds this on each qualifying resume. Until then it is null, and
     * displayInterstitial treats that as no ad and navigates directly.
     */
    private FullScreenAd fullPageAd = null;
    private InterstitialAd interstitialAdFB;
    /**
     * When true, openNewActivity opens the search screen whatever clickedList holds. Only the
     * search icon sets it; every other tap clears it.
     */
    private boolean isClickedSearch = false;

    /**
     * Records which list the last tap came from: 0 for the current item, 1 for the related grid, 2
     * for the recent list. openNewActivity may read it later from an ad callback, so each tap
     * handler sets it before the ad is requested.
     */
    private int clickedList = -1;
    private int clickedPosition = -1;


    /**
     * Attached to the AdMob banner only when whichAdShow is 2.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdFailedToLoad(int error) {
        }

        @Override
        public void onAdLoaded() {
        }

    };
    /**
     * Attached to each AdMob interstitial built in loadAdViewG. Closing a shown AdMob interstitial
     * therefore continues to the destination recorded by the tap or back press.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int error) {
        }

        @Override
        public void onAdLoaded() {
        }
    };

    /**
     * Chooses the interstitial by network. Values 0 and 2 use the AdMob ad and 1 uses the Facebook
     * ad. Once isAMInterstialLoaded is false (value 3 after a resume with network, or value 2 after
     * a Facebook interstitial error), StartApp is used. Every path ends in openNewActivity, either
     * right away or after the ad closes.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            // Any other whichAdShow value with isAMInterstialLoaded still true (value 3 while
            // offline at resume) navigates without an ad.
            if (whichAdShow == 0)
                displayInterstitial();
            else if (whichAdShow == 1)
                displayInterstitialFB();
            else if (whichAdShow == 2) {
                displayInterstitial();
            } else
                openNewActivity();

        } else {
            displayInterstitialStartApp();
        }
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // Multiplies dp by the display density and rounds. At density 2.0, 8 dp becomes 16 px; the
        // 0 passed for the related grid stays 0.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return Math.round(px);
    }

    private void loadAdViewFB() {
        // Destroys any banner from an earlier resume before building a new one, because this runs
        // on each qualifying onResume.
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        // Builds a fixed 50 dp high banner for the fb_banner placement, then attaches
        // fbBannerListener before loading.
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerListener);
        bannerAdViewFB.loadAd();
    }

    private void loadAdViewG() {
        if (adView != null) adView.destroy();
        // A new AdMob view is made on every call. The smart banner size lets its width follow the
        // screen.
        adView = new AdView(this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (whichAdShow == 2)
            adView.setAdListener(adListenerBannerADMob);
        adView.loadAd(adRequest);
        // The interstitial is loaded ahead of time so displayInterstitial can show it immediately
        // on a tap. Until it has loaded, displayInterstitial navigates without it.
        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    private void loadAdViewStartApp() {
        // Replaces the layout's contents with a StartApp banner. Used in mode 3 and after a
        // Facebook banner error in mode 2.
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    private void loadIntertialFB() {
        // Destroys the previous interstitial so repeated resumes keep only one instance and
        // listener.
        if (interstitialAdFB != null) interstitialAdFB.destroy();
        interstitialAdFB = new InterstitialAd(this, fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialListener);
        interstitialAdFB.loadAd();
    }

    com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError error) {
            // Only mode 2 swaps in a StartApp banner after a Facebook banner error; other modes
            // leave the layout as it is.
            if (whichAdShow == 2)
                loadAdViewStartApp();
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
        public void onError(Ad ad, AdError adError) {
            // In mode 2, an error sends later callFullPage and back-press ads to StartApp, and a
            // successful load restores the AdMob path.
            if (whichAdShow == 2)
                isAMInterstialLoaded = false;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (whichAdShow == 2)
                isAMInterstialLoaded = true;
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Navigation runs before the ad is destroyed. Nulling the field makes
            // displayInterstitialFB navigate directly until the next resume loads a new
            // interstitial.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
    };

    private void moreMovies() {
        // The related grid needs shared data; when the list is empty the section is hidden and no
        // dialog or task starts.
        if (FirstInfoScreen.completeDataList.size() > 0) {
            // The dialog cannot be cancelled by the user. showRelatedResult, onPause or onDestroy
            // dismisses it.
            progressDialog = new ProgressDialog(SecondScreenInfo.this);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Fresh lists are created here, before the task is posted, because the background step
            // appends into them and the adapter later reads allCatList.
            allCatList = new ArrayList<>();

            justForCount = new ArrayList<>();
            // Posting on a main-thread Handler 20 ms later lets onCreate return and the dialog
            // appear before the task starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTaskRunner().execute("");
                }
            }, 20);
        } else {
            relatedAppsLayout.setVisibility(View.GONE);
        }
        // The recent list is handled independently of the related grid, so either section can show
        // while the other stays hidden.
        if (FirstInfoScreen.completeDataListNew.size() > 0) {
            allCatListRecently = new ArrayList<>();

            justForCountRecently = new ArrayList<>();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTaskRunnerRecently().execute("");
                }
            }, 20);
        } else {
            recentlyAddedLayout.setVisibility(View.GONE);
        }

    }

    public void displayInterstitial() {
        // Shows the AdMob interstitial only when it exists and has finished loading. Otherwise it
        // navigates at once, so the tap still leads to its destination.
        if (fullPageAd != null && fullPageAd.interstitialAd != null) {
            if (fullPageAd.interstitialAd.isLoaded())
                fullPageAd.interstitialAd.show();
            else {
                openNewActivity();
            }
        } else
            openNewActivity();
    }

    public void displayInterstitialFB() {
        // Same rule for the Facebook interstitial. When it is shown, its dismissal callback
        // performs the navigation.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded() == true) {
            interstitialAdFB.show();
        } else {
            openNewActivity();
        }
    }

    public void displayInterstitialStartApp() {
        // Both outcomes reach openNewActivity: adHidden after the user closes the ad, and
        // adNotDisplayed when nothing could be shown.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Set before navigating so that returning to this screen does not reload the
                // banners straight after a StartApp ad.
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
                openNewActivity();
            }
        });
    }

    /**
     * Tells openNewActivity to finish this screen instead of opening another. Every tap handler
     * clears it, so a flag left by an earlier back press cannot redirect a later tap.
     */
    private boolean isBackPressed = false;

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        // Back-press ads are throttled by a counter shared through Utilities. With
        // adsShowenBackCount 2, the first press sees counter 0, raises it to 1 and finishes. The
        // second press sees 1, raises it to 2 and finishes. The third press sees 2, resets it to 0
        // and shows an ad.
        if (FirstInfoScreen.isAdShownOnActivityBack == 1) {
            if (FirstInfoScreen.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;
                // Uses the same network choice as callFullPage. Whichever branch runs,
                // openNewActivity then finishes the screen because isBackPressed is set.
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0)
                        displayInterstitial();
                    else if (whichAdShow == 1)
                        displayInterstitialFB();
                    else if (whichAdShow == 2) {
                        displayInterstitial();
                    } else
                        openNewActivity();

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoinfoactivity);

        extrasIntent = getIntent();
        // Each extra is read once here. A missing string extra leaves its field null, and a
        // missing whichAdShow becomes 0.
        movieRating = extrasIntent.getStringExtra("movieRating");
        movieDirector = extrasIntent.getStringExtra("movieDirector");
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
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);
        itemId = extrasIntent.getStringExtra("ItemID");
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);

        // ImageLoader is a process-wide singleton. The init call below gives it a default
        // configuration before the first displayImage call in this method.
        imageLoader = ImageLoader.getInstance();

        relatedAppsLayout = (RelativeLayout) findViewById(R.id.relatedAppsLayout);
        recentlyAddedLayout = (RelativeLayout) findViewById(R.id.recentlyAddedLayout);



        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Loaded images are also cached on disk.
        options = new DisplayImageOptions.Builder().cacheOnDisc().build();
        final ImageView videoIconView = (ImageView) findViewById(R.id.videoIcon);

        videoIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is recorded before the gate because openNewActivity may run later from an
                // ad callback. When isAdShownOnScreen is 1, every tap goes through callFullPage;
                // otherwise isAdTappedOneInfo alternates direct navigation with an ad.
                isClickedSearch = false;
                clickedList = 0;
                isBackPressed = false;
                if (FirstInfoScreen.isAdShownOnScreen == 1) {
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
        TextView see_all_one = (TextView) findViewById(R.id.textViewAll);
        see_all_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent seeAllIntent = new Intent(SecondScreenInfo.this, GenreVideosActivity.class);
                // Opens the genre screen with the fixed "Recently Added" label rather than this
                // item's genre.
                seeAllIntent.putExtra("genreMovie", "Recently Added");
                startActivity(seeAllIntent);
            }
        });

        TextView movieNameText = (TextView) findViewById(R.id.movieNameText);
        TextView playTEXT = (TextView) findViewById(R.id.playTEXT);

        BabushkaText movieRatingText = (BabushkaText) findViewById(R.id.movieRatingText);
        BabushkaText movieDirectorText = (BabushkaText) findViewById(R.id.movieDirectorText);
        BabushkaText movieStarsText = (BabushkaText) findViewById(R.id.movieStarsText);

        moreMoviesList = (RecyclerView) findViewById(R.id.moreMoviesList);
        recentlyMoviesList = (RecyclerView) findViewById(R.id.recentlyMoviesList);
        moreMoviesList.setNestedScrollingEnabled(false);
        recentlyMoviesList.setNestedScrollingEnabled(false);


        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.videoProgress);
        playTEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isClickedSearch = false;
                clickedList = 0;
                isBackPressed = false;
                if (FirstInfoScreen.isAdShownOnScreen == 1) {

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
        // Each row is a bold white label piece followed by the value in white_color, rendered
        // together by display(). The Duration row shows category_content.
        movieRatingText.addPiece(new BabushkaText.Piece.Builder("Rating: ")
                .textColor(Color.parseColor("#ffffff")).textSizeRelative(1.0f)
                .style(Typeface.BOLD)
                .build());
        movieRatingText.addPiece(new BabushkaText.Piece.Builder(movieRating).textColor(ContextCompat.getColor(this, R.color.white_color)).build());
        movieRatingText.display();
        movieDirectorText.addPiece(new BabushkaText.Piece.Builder("Directed By: ")
                .textColor(Color.parseColor("#ffffff")).textSizeRelative(1.0f)
                .style(Typeface.BOLD)
                .build());
        movieDirectorText.addPiece(new BabushkaText.Piece.Builder(movieDirector).textColor(ContextCompat.getColor(this, R.color.white_color)).build());
        movieDirectorText.display();
        movieStarsText.addPiece(new BabushkaText.Piece.Builder("Duration: ")
                .textColor(Color.parseColor("#ffffff")).textSizeRelative(1.0f)
                .style(Typeface.BOLD)
                .build());
        movieStarsText.addPiece(new BabushkaText.Piece.Builder(category_content).textColor(ContextCompat.getColor(this, R.color.white_color)).build());
        movieStarsText.display();


        // The progress bar shows while the cover loads and hides on success, failure or cancel, so
        // it never stays visible after a finished request.
        imageLoader.displayImage(movieImage, videoIconView, options, new ImageLoadingListener() {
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

        ImageView searchImage = (ImageView) findViewById(R.id.searchImage);
        // The search icon becomes visible only when search_bar is "1". Its click handler is
        // attached either way.
        if (searchBar.equals("1"))
            searchImage.setVisibility(View.VISIBLE);
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickedSearch = true;
                clickedList = 0;
                isBackPressed = false;
                if (FirstInfoScreen.isAdShownOnScreen == 1) {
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

        // Runs last, after every view the list tasks touch has been found.
        moreMovies();

    }

    private class AsyncTaskRunner extends AsyncTask {
        private String resp;


        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the main thread. It reads the shared list and appends to this activity's
            // lists; onPostExecute touches the views.
            return loadRelatedInBackground((String) params[0]);
        }

        protected String loadRelatedInBackground(String... path) {
            // Keeps items whose genre equals movieGenre ignoring case. Items with a null or empty
            // genre are skipped.
            for (int i = 0; i < FirstInfoScreen.completeDataList.size(); i++) {
                String gen = FirstInfoScreen.completeDataList.get(i).getPro_genr();

                if (!TextUtils.isEmpty(gen)) {
                    if (gen.equalsIgnoreCase(movieGenre))
                        justForCount.add(FirstInfoScreen.completeDataList.get(i));
                }
            }
            // Shuffles, then caps the list. Ten matches give the first six of the shuffled list;
            // six matches, being fewer than seven, are all added; three give three. At most six
            // items reach the grid.
            Collections.shuffle(justForCount);
            if (justForCount.size() >= 7) {
                for (int d = 0; d <= 5; d++) {
                    allCatList.add(justForCount.get(d));
                }
            } else
                allCatList.addAll(justForCount);
            return resp;
        }

        @Override
        protected void onPostExecute(Object result) {
            showRelatedResult((String) result);

        }

        protected void showRelatedResult(String result) {
            // Three equal columns, with every item spanning one column.
            GridLayoutManager layoutManager = new GridLayoutManager(SecondScreenInfo.this, 3);

            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            ReleatedVideosAdapter itemsAdapter = new ReleatedVideosAdapter(SecondScreenInfo.this, allCatList);
            moreMoviesList.setLayoutManager(layoutManager);
            // With 0 px spacing, every offset this decoration computes is zero.
            moreMoviesList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            moreMoviesList.setItemAnimator(new DefaultItemAnimator());
            moreMoviesList.setAdapter(itemsAdapter);

            // Closes the dialog opened by moreMovies once the grid has its adapter.
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
        }
    }

    private class AsyncTaskRunnerRecently extends AsyncTask {
        private String resp;


        @Override
        protected Object doInBackground(Object[] params) {
            return loadRecentlyInBackground((String) params[0]);
        }

        protected String loadRecentlyInBackground(String... path) {
            // Copies every recent item, with no genre filter, before shuffling.
            for (int i = 0; i < FirstInfoScreen.completeDataListNew.size(); i++) {
                justForCountRecently.add(FirstInfoScreen.completeDataListNew.get(i));
            }
            Collections.shuffle(justForCountRecently);
            // Same cap as the related grid: seven or more items give six shuffled ones, and fewer
            // are all kept.
            if (justForCountRecently.size() >= 7) {
                for (int d = 0; d <= 5; d++) {
                    allCatListRecently.add(justForCountRecently.get(d));
                }
            } else
                allCatListRecently.addAll(justForCountRecently);
            return resp;
        }

        @Override
        protected void onPostExecute(Object result) {
            showRecentlyResult((String) result);

        }

        protected void showRecentlyResult(String result) {
            // A single horizontal row that is not reversed.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(SecondScreenInfo.this, LinearLayoutManager.HORIZONTAL, false);
            Cat_One_Adapter itemsAdapter = new Cat_One_Adapter(SecondScreenInfo.this, allCatListRecently);
            recentlyMoviesList.setLayoutManager(mLayoutManager);
            recentlyMoviesList.setItemAnimator(new DefaultItemAnimator());
            recentlyMoviesList.setAdapter(itemsAdapter);

            // the dialog only exists when related movies are loaded too
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            // Made visible once the adapter is set; moreMovies hides it when there is no recent
            // data.
            recentlyAddedLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog so it is not left on a destroyed window, then releases every ad
        // view this screen created.
        if (progressDialog != null)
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

    @Override
    public void onPause() {
        super.onPause();
        // A pause closes the loading dialog even if the lists are still being filled; the lists
        // still appear when the tasks finish.
        if (progressDialog != null)
            progressDialog.dismiss();
        if (startAppAd != null)
            startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this activity the receiver of related-grid and recent-list taps through the two
        // shared listener singletons. Registering on each resume restores that whenever the screen
        // returns to the foreground.
        RelatedClickListener.getInstance().setListener(this);
        MainScreenClickListener.getInstance().setListener(this);
        // Ads load only when the network is available. Without it, the existing banners and the
        // isAMInterstialLoaded value are kept.
        if (Utilities.isNetworkAvailable(this)) {
            if (skipAdOnResume == false) {
                // Modes 0 and 2 both load the AdMob banner and interstitial. Mode 1 loads the
                // Facebook banner and interstitial. Mode 3 uses a StartApp banner and routes
                // interstitials to StartApp.
                if (whichAdShow == 0) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (whichAdShow == 2) {
                    loadAdViewG();
                } else if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else
                skipAdOnResume = false;

        }

    }

    /**
     * Computes per-item insets so grid columns get equal widths with even gaps. Integer division
     * truncates, so uneven spacings can lose a pixel.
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
            // Example with includeEdge, spanCount 3 and spacing 30: column 0 gets left 30 and
            // right 10, column 1 gets 20 and 20, column 2 gets 10 and 30. Each column takes 40 px
            // in total, so widths match. Only the first row gets a top inset.
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example without edges, spanCount 3 and spacing 30: column 0 gets left 0 and
                // right 20, column 1 gets 10 and 10, column 2 gets 20 and 0. Rows after the first
                // get a top inset instead.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Destination order: a pending back press finishes the screen; otherwise search, then
     * clickedList selects the target. 0 is the current item, 1 is a related-grid entry and 2 is
     * a recent-list entry, taken at clickedPosition. Any other value does nothing.
     */
    public void openNewActivity() {
        // A back press that led to an interstitial ends here by finishing this screen.
        if (isBackPressed)
            finish();
        else {
            if (isClickedSearch) {
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
            } else {
                if (clickedList == 0) {
                    // Forwards the received extras under the same keys, except movieDirector and
                    // movieStarts.
                    Intent intent = new Intent(this, FourthScreenInfo.class);
                    intent.putExtra("movieImage", movieImage);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("movieGenre", movieGenre);
                    intent.putExtra("movieType", movieType);
                    intent.putExtra("movieRating", movieRating);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieURL1", movieURL1);
                    intent.putExtra("movieURL2", movieURL2);
                    intent.putExtra("movieURL3", movieURL3);
                    intent.putExtra("videoId", videoId);
                    intent.putExtra("APPYTKEY", appKey);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("search_bar", searchBar);
                    intent.putExtra("pro_resolution", pro_resolution);
                    intent.putExtra("ItemID", itemId);
                    intent.putExtra("category_content", category_content);
                    startActivity(intent);
                } else if (clickedList == 1) {
                    // Opens the tapped related item through ShowUtil, using the list and position
                    // saved by the tap.
                    ShowUtil.passDataBySelectionFromNative(this, allCatList, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, searchBar, FirstInfoScreen.video_results_from);
                } else if (clickedList == 2) {
                    ShowUtil.passDataBySelectionFromNative(this, allCatListRecently, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, searchBar, FirstInfoScreen.video_results_from);
                }
            }
        }
    }

    @Override
    public void stateChangedCategoryVideos(int clickedPosition, int seasons) {
        this.clickedPosition = clickedPosition;
        clickedList = 2;
        isClickedSearch = false;
        isBackPressed = false;
        // The tapped recent item decides the route. A non-empty redirection package opens its
        // Google Play page at once with no ad; otherwise the usual tap gate applies.
        String package_name = allCatListRecently.get(this.clickedPosition).getRedirection_package();
        if (TextUtils.isEmpty(package_name)) {
            if (FirstInfoScreen.isAdShownOnScreen == 1) {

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
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
            playStoreIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + package_name));
            startActivity(playStoreIntent);
        }
    }

    @Override
    public void stateChangedRelatedVideos(int clickedPosition) {
        this.clickedPosition = clickedPosition;
        clickedList = 1;
        isClickedSearch = false;
        isBackPressed = false;
        // Same routing as the recent list, reading the tapped item from allCatList for the related
        // grid.
        String package_name = allCatList.get(this.clickedPosition).getRedirection_package();
        if (TextUtils.isEmpty(package_name)) {
            if (FirstInfoScreen.isAdShownOnScreen == 1) {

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
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
            playStoreIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + package_name));
            startActivity(playStoreIntent);
        }
    }
}
