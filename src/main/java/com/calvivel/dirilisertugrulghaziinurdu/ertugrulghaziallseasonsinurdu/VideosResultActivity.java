/*
 * Shows a list of YouTube videos for either a playlist or a keyword search, fetched page by page
 * from request URLs built in onCreate and onScroll, and puts interstitial ads in front of
 * navigation from the list. GetVideoListing runs each request off the main thread, appends the
 * returned videos to videoList and stores nextPageToken. onScroll uses that token to request the
 * next page as the user nears the end, and its absence makes a failed load show a retry dialog
 * instead of a toast. Banner and interstitial ads come from AdMob, Facebook or StartApp depending
 * on the whichAdShow extra, and mode 2 falls back from AdMob to Facebook to StartApp through the
 * ad listeners. Row taps, the search icon and the back key may each show an interstitial whose
 * close or failure calls openNewActivity, which reads isBackPressed, isClickedSearch and
 * clickedPosition to decide: finish, open search, play the video or open its redirection link.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.VideoListingAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.VideoClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Video;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideoList;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.webservice.GetWebService;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.webservice.XMLParser;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.webservice.YoutubeSearch;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Listens to its own list's scrolling for paging and to VideoClickListener for row taps.
 */
public class VideosResultActivity extends Activity implements AbsListView.OnScrollListener,
        VideoClickListener.CustomStateVideoClickListener {

    private Intent extrasIntent; //The intent that started the current activity
    /**
     * Filled by parseXml with each category element whose isActive is "1", across all requests,
     * since nothing here clears it.
     */
    private ArrayList<Categories_Model> completeList = new ArrayList<>();
    private ListView videosLV; //The list view that shows all the videos
    private boolean loading = false; //Check if the request is already executing
    private ImageView headerImage; //The thumbnail to be shown on the header
    private String movieRating, movieImage, //Name, Rating and Thumbnail URL of the video
            movieDirector, movieStarts, movieName, movieGenre, movieType, ItemID, movieURL, pro_resolution;
    private String IsPlayList; //Determines if the current activity was launched for a playlist or a keyword search
    private String PlayListCode; //YouTube code/ID of the requested playlist
    private VideoListingAdapter listingAdapter; //Adapter for Video listing
    private String nextPageToken; //Holds the nextPageToken which is used when requesting next page
    private String searchPageToken; //Holds the nextPageToken fetch by search service
    private GetVideoListing getListingTask; //AsyncTask used for Next Page listing
    private String ContentCategory;
    private ArrayList<Video> videoList; //List of Videos to be shown by the adapter
    private String apiCallUrl; //API call which is dynamic in case of load more
    private String ParsingType; //Holds if it is a search or playlist
    private String Keyword; //Keyword searched in YouTube
    /**
     * ytKey is copied from AllElementsActivity.yt_key in onCreate and put into every request URL;
     * searchBar "1" shows the search icon.
     */
    String ytKey, searchBar;
    ProgressDialog progressDialog;
    private LinearLayout adsLayout;
    /**
     * Page size sent as maxResults: stays 15 for playlists and is replaced for searches in
     * onCreate.
     */
    private String maxRecords = "15";
    private String searchText = "";
    private AdView adView;
    private String am_banner, am_interstitial;
    private String fb_banner, fb_interstitial;
    private FullScreenAd fullPageAd = null;
    private String category_content = "";
    private TextView txtcategory;
    private boolean isStartAppToShow = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * When false, callFullPage and onBackPressed use the StartApp interstitial; it starts true,
     * turns false in mode 3 on resume, and in mode 2 follows whether the Facebook interstitial
     * last failed or loaded.
     */
    private boolean isAMInterstialLoaded = true;
    /**
     * Static, so shared by every instance: it toggles on each counted tap so that, when
     * AllElementsActivity.isAdShownOnScreen is not 1, taps alternate between opening directly and
     * going through callFullPage.
     */
    private static int isAdTappedMain;
    /**
     * skipResumeFlag is set when a StartApp interstitial is hidden, so the next onResume leaves
     * the ads as they are and only clears the flag.
     */
    boolean adShownFlag = false, skipResumeFlag = false;
    /**
     * Ad network mode from the "whichAdShow" extra, 0 if absent: 0 AdMob, 1 Facebook, 2 AdMob with
     * Facebook then StartApp as fallbacks, 3 StartApp.
     */
    private int whichAdShow = -1;

    /**
     * Points at the most recently created instance; onDestroy clears it only if it still points at
     * the instance being destroyed.
     */
    public static Activity mainActivityContext;
    /**
     * Set by the search icon and cleared by a row tap, so openNewActivity knows which screen to
     * open after an ad.
     */
    private boolean isClickedSearch = false;

    private com.facebook.ads.AdView bannerAdViewFB;
    private ArrayList<NameValuePair> nameValuePairs;
    private InterstitialAd interstitialAdFB;

    /**
     * Row index of the last tapped video, set by stateChangedVideos before openNewActivity reads
     * it; -1 until the first tap.
     */
    public int clickedPosition = -1;

    /**
     * Shows the interstitial for the current mode before moving on; each branch reaches
     * openNewActivity directly or through the shown ad's close or failure callbacks.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            // whichAdShow 0 and 2 use the AdMob interstitial, 1 uses Facebook; other values (3
            // while offline) open the next screen without an ad.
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
     * Replaces any earlier Facebook banner, destroying it first so only one is live, then loads a
     * new one into adsLayout; in mode 2 a load error passes the slot to StartApp through
     * fbBannerAdListener.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        // Clears whatever banner occupied the slot before, whether AdMob, Facebook or StartApp.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * AdMob interstitial listener in every mode: closing the ad continues to the next screen, and
     * a load failure is counted in Constant.iAdsNotShown and, in mode 2, starts loading the
     * Facebook interstitial that displayInterstitial tries instead.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        public void onAdClosed() {
            openNewActivity();
        }

        public void onAdFailedToLoad(int errorCode) {
            Constant.iAdsNotShown++;
            if (whichAdShow == 2) {
                loadIntertialFB();
            }
        }

        public void onAdLoaded() {

        }
    };

    /**
     * Attached only in mode 2 (see loadAdViewG); a failed AdMob banner is counted and replaced by
     * a Facebook banner.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        public void onAdClosed() {
        }

        public void onAdFailedToLoad(int errorCode) {
            Constant.bAdsNotShown++;
            if (whichAdShow == 2) {
                loadAdViewFB();
            }
        }

        public void onAdLoaded() {
        }
    };

    /**
     * Counts one banner and one interstitial request in Constant, rebuilds the AdMob banner in
     * adsLayout and starts loading a new AdMob interstitial in a fresh fullPageAd; onResume calls
     * this in modes 0 and 2.
     */
    private void loadAdViewG() {
        Constant.BRequest++;
        Constant.IRequest++;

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

    /**
     * Banner for mode 3 and the last fallback in mode 2; the StartApp Banner is added without an
     * explicit load call.
     */
    private void loadAdViewStartApp() {
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    /**
     * Destroys any previous Facebook interstitial before creating and loading a new one; used in
     * mode 1 on resume and in mode 2 after the AdMob interstitial fails.
     */
    private void loadIntertialFB() {

        if (interstitialAdFB != null) interstitialAdFB.destroy();
        interstitialAdFB = new InterstitialAd(this, fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialAdListener);
        interstitialAdFB.loadAd();
    }

    /**
     * Only errors are acted on: in mode 2 a failed Facebook banner hands the slot to StartApp.
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {

        public void onError(Ad arg0, AdError error) {
            if (whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

        public void onAdLoaded(Ad arg0) {

        }

        public void onAdClicked(Ad arg0) {

        }

        @Override
        public void onLoggingImpression(Ad arg0) {

        }
    };

    /**
     * In mode 2 load results set isAMInterstialLoaded, so after a Facebook failure the next ad
     * shown is StartApp's. After dismissal the ad is destroyed and nulled, so
     * displayInterstitialFB opens the next screen directly until another load.
     */
    InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {

        public void onError(Ad arg0, AdError arg1) {
            if (whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        public void onAdLoaded(Ad ad) {

            if (whichAdShow == 2) {
                isAMInterstialLoaded = true;
            }
        }

        public void onAdClicked(Ad arg0) {
        }

        @Override
        public void onLoggingImpression(Ad arg0) {
        }

        @Override
        public void onInterstitialDisplayed(Ad arg0) {

        }

        @Override
        public void onInterstitialDismissed(Ad arg0) {
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
    };

    /**
     * Blocking dialog: Cancel closes the screen and Retry runs a new GetVideoListing on
     * apiCallUrl; showResults calls it only when the first page fails, while nextPageToken is
     * still null.
     */
    public void displayAlertWithRetry(final String message, Activity activity) {

        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setTitle(R.string.app_name)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                VideosResultActivity.this.finish();
                            }
                        })
                .setPositiveButton("Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                try {
                                    // Adds the held page token only if the URL has none yet, so
                                    // repeated retries do not append it twice.
                                    if (nextPageToken != null
                                            && !apiCallUrl.contains("pageToken")) {
                                        apiCallUrl += "&pageToken="
                                                + nextPageToken;
                                    }
                                    getListingTask = new GetVideoListing();
                                    getListingTask.execute(apiCallUrl);
                                } catch (Exception e) {
                                    Log.e("Exception", e.toString());
                                }
                            }
                        }).setCancelable(false).show();
    }

    public void displayInterstitial() {
        // Without an AdMob ad, the Facebook one (mode 2's fallback) is tried before opening.
        if (fullPageAd == null || fullPageAd.interstitialAd == null
                || !fullPageAd.interstitialAd.isLoaded()) {
            displayInterstitialFB();
        } else {
            fullPageAd.interstitialAd.show();
        }
    }

    /**
     * Uses the Facebook interstitial if one has finished loading, else goes straight to the next
     * screen; after dismissal, fbInterstitialAdListener continues.
     */
    public void displayInterstitialFB() {
        if (interstitialAdFB == null || !interstitialAdFB.isAdLoaded()) {
            openNewActivity();
        } else {
            interstitialAdFB.show();
        }

    }

    /**
     * Both hiding and failing to display continue to openNewActivity; hiding also sets
     * skipResumeFlag so returning from the ad does not reload the ads in onResume.
     */
    public void displayInterstitialStartApp() {

        startAppAd.showAd(new AdDisplayListener() {

            public void adHidden(com.startapp.android.publish.adsCommon.Ad arg0) {
                skipResumeFlag = true;
                openNewActivity();
            }

            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            public void adClicked(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
                openNewActivity();
            }
        });

    }

    /**
     * Back runs the ad flow with isBackPressed set, so openNewActivity finishes the screen instead
     * of opening another. When AllElementsActivity.isAdShownOnActivityBack is 1, the shared
     * Utilities.overAllCount counts presses: with adsShowenBackCount 2, presses at counts 0 and 1
     * finish at once and raise the count, and the press at 2 shows the ad and resets it to 0.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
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
                finish();
            }
        } else {
            // With back-press ads off, the default behaviour finishes the activity.
            super.onBackPressed();
        }
    }

    /**
     * Reads the movie details, ad unit ids, ad mode and listing type from the intent, builds the
     * first request URL, binds the list to an empty videoList and starts the first
     * GetVideoListing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_result_activity);
        mainActivityContext = this;
        extrasIntent = getIntent();
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);
        movieRating = extrasIntent.getStringExtra("movieRating");
        movieDirector = extrasIntent.getStringExtra("movieDirector");
        movieStarts = extrasIntent.getStringExtra("movieStarts");
        movieImage = extrasIntent.getStringExtra("movieImage");
        movieName = extrasIntent.getStringExtra("movieName");
        movieGenre = extrasIntent.getStringExtra("movieGenre");
        movieType = extrasIntent.getStringExtra("movieType");
        ItemID = extrasIntent.getStringExtra("ItemID");
        movieURL = extrasIntent.getStringExtra("movieURL");
        am_banner = extrasIntent.getStringExtra("am_banner");
        pro_resolution = extrasIntent.getStringExtra("pro_resolution");
        am_interstitial = extrasIntent.getStringExtra("am_interstitial");
        fb_banner = extrasIntent.getStringExtra("fb_banner");
        fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");
        searchBar = extrasIntent.getStringExtra("search_bar");
        IsPlayList = extrasIntent.getStringExtra("IsPlayList");

        headerImage = (ImageView) findViewById(R.id.headerImage);

        isStartAppToShow = extrasIntent.getBooleanExtra("isStartAppToShow", false);
        category_content = extrasIntent.getStringExtra("category_content");

        ytKey = AllElementsActivity.yt_key;
        // IsPlayList "1" lists the playlist given by PlayListCode; any other value runs a keyword
        // search.
        if (IsPlayList.equalsIgnoreCase("1")) {
            PlayListCode = extrasIntent.getStringExtra("PlayListCode");
            apiCallUrl = Constant.apiUrl + "playlistItems?part=snippet"
                    + "&playlistId=" + PlayListCode + "&key=" + ytKey
                    + "&maxResults=" + maxRecords;
            ParsingType = "playlist";
        } else {
            String maxResultsExtra = extrasIntent.getStringExtra("max_records");
            // An empty, missing or "0" max_records gives 10; otherwise the extra is used as it is,
            // e.g. "25" stays "25".
            maxRecords = (TextUtils.isEmpty(maxResultsExtra)) ? "10"
                    : (maxResultsExtra.equals("0") ? "10" : maxResultsExtra);
            ParsingType = "search";
            // The keyword is encoded so it fits into the query string; a missing "Keyword" gives
            // null.
            Keyword = Uri.encode(extrasIntent.getStringExtra("Keyword"));
            apiCallUrl = Constant.apiUrl + "search?part=snippet&q="
                    + Keyword + "&key=" + ytKey + "&maxResults=" + maxRecords;
        }

        videoList = new ArrayList<Video>();
        ExpandableHeightListView videosLV = (ExpandableHeightListView) findViewById(R.id.videoLV);

        txtcategory = (TextView) findViewById(R.id.txtcontent);
        // The category text view is shown only when category_content is non-empty.
        if (TextUtils.isEmpty(category_content)) {
            txtcategory.setVisibility(View.GONE);
        } else {
            txtcategory.setVisibility(View.VISIBLE);
        }

        txtcategory.setText(category_content);

        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);

        listingAdapter = new VideoListingAdapter(this, videoList);
        videosLV.setAdapter(listingAdapter);
        videosLV.setOnScrollListener(this);

        // Created once here and reused by each GetVideoListing, which shows it only for the first
        // page.
        progressDialog = new ProgressDialog(this);

        getListingTask = new GetVideoListing();
        getListingTask.execute(apiCallUrl);

        // Registers this screen with the shared VideoClickListener so row taps reach
        // stateChangedVideos.
        VideoClickListener.getInstance().setListener(this);

        ImageView searchImage = (ImageView) findViewById(R.id.shareApppImage);
        // The search icon is made visible only when search_bar is "1".
        if (searchBar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchImage.setOnClickListener(new View.OnClickListener() {

            // Marks the next screen as search. When AllElementsActivity.isAdShownOnScreen is 1,
            // every tap goes through callFullPage; otherwise taps alternate between opening
            // directly and going through the ad, as in stateChangedVideos.
            public void onClick(View v) {
                isClickedSearch = true;
                if (AllElementsActivity.isAdShownOnScreen == 1) {

                } else {
                    if (isAdTappedMain == 1) {
                        isAdTappedMain = 0;
                    } else {
                        isAdTappedMain = 1;
                        openNewActivity();
                        return;
                    }
                }
                callFullPage();
            }
        });
    }

    /**
     * Paging trigger: acts only while no request is in flight, and sets loading so later scroll
     * events wait until showResults clears it.
     */
    public void onScroll(AbsListView view, int first, int visible, int total) {

        if (!loading) {
            if (searchPageToken != null) {
                // Paging starts only once the last visible row is within two of the total, e.g.
                // with 15 rows at least row 13 must be visible.
                if (first + visible < total - 2) {
                    return;
                }
                apiCallUrl = Constant.apiUrl + "search?part=snippet&q="
                        + searchText.replaceAll(" ", "+") + "&key=" + ytKey
                        + "&maxResults=" + maxRecords + "&pageToken="
                        + searchPageToken;
            } else {
                // Stops when no page token is held (null or empty, as before the first page
                // arrives) or when the end of the list is not yet near.
                if (nextPageToken == null || nextPageToken.equals("") || first + visible < total - 2) {
                    return;
                }
                // Rebuilds the URL from scratch instead of appending, so only the newest pageToken
                // is in it, with the same maxRecords as the first page.
                apiCallUrl = Constant.apiUrl
                        + ((ParsingType.equalsIgnoreCase("playlist")) ? "playlistItems?part=snippet&playlistId="
                        + PlayListCode
                        : "search?part=snippet&q=" + Keyword)
                        + "&key="
                        + ytKey
                        + "&maxResults="
                        + maxRecords + "&pageToken=" + nextPageToken;
                getListingTask = new GetVideoListing();
                getListingTask.execute(apiCallUrl);
            }
            loading = true;
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Dismisses the dialog and releases the AdMob banner and the Facebook ads before the activity
     * goes away.
     */
    @Override
    public void onDestroy() {
        if (mainActivityContext == this) mainActivityContext = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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

    /**
     * Each instance makes one request, since an AsyncTask can be executed only once; every page
     * load and every retry creates a new one.
     */
    private class GetVideoListing extends
            AsyncTask<String, Void, ArrayList<VideoList>> {

        private GetWebService webService;
        private String xmlString;
        private String exceptionInloading = "";
        private YoutubeSearch searchService = new YoutubeSearch();

        public GetVideoListing() {
            webService = new GetWebService();
        }

        @Override
        protected void onPreExecute() {
            // The blocking progress dialog appears only for the first page; later pages load
            // without it while the user scrolls.
            if (nextPageToken == null) {
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Please wait..");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        /**
         * Fetches apiCallUrl through GetWebService and parses category data from it, then runs a
         * fresh YoutubeSearch on the URL passed to execute, which supplies the videos. An
         * IOException from either call leaves results null and records an error message on the
         * search service, so showResults takes its error branch.
         */
        @Override
        protected ArrayList<VideoList> doInBackground(String... params) {
            ArrayList<VideoList> results = null;
            try {
                xmlString = webService.callWebService(apiCallUrl, nameValuePairs);
                parseXml();
                // A new YoutubeSearch per request, told whether to parse search or playlist
                // results.
                searchService = new YoutubeSearch();
                searchService.setParsingMethod(ParsingType, VideosResultActivity.this);
                results = searchService.callWebService(params[0]);
            } catch (IOException e) {
                searchService.Error = exceptionInloading = "Error: Internet connection problem.";
            }
            return results;
        }

        /**
         * An Exception element in the response is kept as its text and stops category parsing.
         * Otherwise each category element with isActive "1" is added to completeList, with
         * isPlaylist and isRedirect turned from "1" into "true" and from any other value into
         * "false".
         */
        private void parseXml() {
            XMLParser parser = new XMLParser();
            Document dom = parser.getDomElement(xmlString);
            NodeList nl = dom.getElementsByTagName("Exception");
            exceptionInloading = (nl.getLength() > 0) ? nl.item(0).getTextContent() : "";
            boolean noException = exceptionInloading.equals("");
            if (noException) {
                nl = dom.getElementsByTagName("category");
                for (int i = 0; i < nl.getLength(); i++) {
                    Categories_Model model = new Categories_Model();
                    Element e = (Element) nl.item(i);
                    model.setIsActive(parser.getValue(e, "isActive"));
                    if (model.getIsActive().equalsIgnoreCase("1")) {
                        model.setIsPlaylist(parser.getValue(e, "isPlaylist").equals("1") ? "true"
                                : "false");
                        model.setSortOrder(parser.getValue(e, "sortOrder"));
                        model.setIsRedirect(parser.getValue(e, "isRedirect").equals(
                                "1") ? "true" : "false");
                        model.setRedirection_package(parser.getValue(e,
                                "redirection_package"));
                        completeList.add(model);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(ArrayList<VideoList> result) {
            showResults(result);
        }

        /**
         * Runs on the main thread after each request. On an error, a failed first page (no token
         * held yet) gets the retry dialog and a failed later page only gets a toast. On success,
         * the first VideoList's token becomes the next page's token and its videos are appended
         * after the earlier pages.
         */
        protected void showResults(ArrayList<VideoList> results) {
            if (nextPageToken == null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared whatever the outcome, so scrolling can start another request.
            loading = false;
            if (searchService.Error != null) {
                if (nextPageToken == null) {
                    // Run this same method on retry
                    displayAlertWithRetry(searchService.Error,
                            VideosResultActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Internet problem, unable to load more videos..",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                nextPageToken = results.get(0).getNextPageToken();
                videoList.addAll(results.get(0).getVideoList());
                listingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Leaving the screen pauses StartApp and drops the progress dialog, which onPreExecute shows
     * again only for a later first-page request.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * With a network connection, reloads the banner and interstitial for the current mode each
     * time the screen returns, except right after a StartApp interstitial, when skipResumeFlag is
     * only cleared. Mode 3 also sets isAMInterstialLoaded false so taps and back use StartApp.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Taken back from a later instance of this screen, which would get this list's taps.
        VideoClickListener.getInstance().setListener(this);
        if (Utilities.isNetworkAvailable(VideosResultActivity.this)) {
            if (!skipResumeFlag) {
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else {
                skipResumeFlag = false;
            }
        }
    }

    /**
     * Set by onBackPressed and cleared by a row tap; tells openNewActivity to finish instead of
     * opening another screen.
     */
    private boolean isBackPressed = false;

    /**
     * Common end point of the ad paths. Back finishes the screen and the search icon opens
     * SearchActivity. A row tap uses clickedPosition: a video whose isRedirection is "0" opens
     * VideoViewActivity with its videoId, and any other opens its redirection URL with
     * ACTION_VIEW.
     */
    public void openNewActivity() {
        if (isBackPressed) {
            this.finish();
        } else {
            Intent intent;
            if (isClickedSearch) {
                intent = new Intent(VideosResultActivity.this,
                        SearchActivity.class);
            } else {

                // Requires clickedPosition to have been set by stateChangedVideos.
                if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {
                    intent = new Intent(VideosResultActivity.this,
                            VideoViewActivity.class);

                    intent.putExtra("videoId",
                            videoList.get(clickedPosition).getVideoId());
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(videoList.get(clickedPosition)
                            .getRedirectionURL());
                }
            }
            startActivity(intent);
        }
    }

    /**
     * Called through VideoClickListener when a row is tapped; resets the search and back flags so
     * openNewActivity acts on the tapped item. Redirect items open their URL at once without ads,
     * while playable videos follow the alternating tap rule: with isAdTappedMain at 0, the first
     * tap opens directly and sets it to 1, and the next resets it to 0 and goes through
     * callFullPage.
     */
    @Override
    public void stateChangedVideos(int position) {
        clickedPosition = position;
        isClickedSearch = false;
        isBackPressed = false;
        if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {
            if (AllElementsActivity.isAdShownOnScreen == 1) {

            } else {
                if (isAdTappedMain == 1) {
                    isAdTappedMain = 0;
                } else {
                    isAdTappedMain = 1;
                    openNewActivity();
                    return;
                }
            }
            callFullPage();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(videoList.get(clickedPosition).getRedirectionURL());
            startActivity(intent);
        }
    }

}
