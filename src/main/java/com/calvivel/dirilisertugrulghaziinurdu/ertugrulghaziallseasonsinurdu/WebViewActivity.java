/*
 * Shows a web page in a WebView and steers each link tap. Links carrying the URLTYPE marker go to
 * a native player screen or to a full-screen player inside the page, and other links load in
 * place. Full-page and banner ads from AdMob, Facebook or StartApp, picked by the whichAdShow
 * extra, are mixed in with taps, back presses and returns from a player. Before an ad is shown,
 * the flags isBackPressed and isClickedSearch record the action waiting behind it, and the ad
 * callbacks lead to openNewActivity, which carries that action out. How often ads appear depends
 * on static settings and counters held in AllElementsActivity, Utilities and Constant.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.acfb.FbAds;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.dbhelper.DatabaseHandler;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideosListsModel;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the error dialog's buttons, and
 * FBListener.CustomStateFBListener so the Facebook interstitial flow can report back through
 * stateChangedFB.
 */
public class WebViewActivity extends Activity implements View.OnClickListener, FBListener.CustomStateFBListener {

    /**
     * Static tap toggle shared by every instance of this activity. A value of 0 means the next
     * ordinary link tap only loads the page, and 1 means the next tap also shows a full-page ad.
     * The alternation therefore carries over when the screen is reopened.
     */
    private static int isAdTappedWeb = 0;
    WebView webView;
    Button okButton;
    Dialog errorDialog;
    /**
     * Set by onReceivedError and never cleared in this class, so after one failed load the WebView
     * stays invisible even when later pages reach 100 percent.
     */
    boolean receivedError = false;
    ProgressDialog progressDialog;
    private String URL = "";
    private AdView adView;
    private InterstitialAd interstitialAdFB;
    private com.facebook.ads.AdView bannerAdViewFB;
    private LinearLayout container_toolbar;
    private String am_banner = "";
    private String am_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    String itemId = "";
    String movieName = "";
    String searchBar;
    /**
     * Created on the main thread in onCreate before webURLLoad runs. The WebViewClient callbacks
     * post their progress-dialog work through it.
     */
    private Handler handler;
    private LinearLayout adsLayout;
    boolean startAppAdHidden = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Picks the interstitial network rather than tracking a load. True sends callFullPage to AdMob
     * or Facebook, and false, which onResume sets for whichAdShow 3, sends it to StartApp.
     */
    private boolean isAMInterstialLoaded = true;
    private FullScreenAd fullPageAd = null;
    private boolean isClickedSearch = false;
    /**
     * Network choice read from the intent, defaulting to 0. Value 0 is AdMob, 1 is Facebook and 3
     * is StartApp. Value 2 is AdMob whose failed banner falls back to Facebook, and then to
     * StartApp.
     */
    private int whichAdShow = -1;
    /**
     * innerWeb and innerURL hold the last URL caught by shouldOverrideUrlLoading and the WebView
     * it came from. loadWebView and openPlayerActivity read them instead of taking parameters, so
     * they must be set first.
     */
    private WebView innerWeb;
    private String innerURL = "";
    private String pro_resolution = "";
    private int innerCount = 0;
    private int innerInnerCount = 0;
    FbAds fbAds;
    /**
     * Guards onResume so banners and interstitials are requested once. It is cleared after a
     * player activity is launched, so ads reload when this screen comes back.
     */
    boolean adsRequested = false;
    final Handler delayHandler = new Handler();
    /**
     * True while a player page is showing inside the WebView. onBackPressed uses it to choose the
     * video ad rule, then clears it.
     */
    private boolean isVideoOpened = false;

    /**
     * Turns on cookies, JavaScript and DOM storage, installs the client that intercepts
     * navigation, and loads URL. Needs handler, adsLayout, container_toolbar and URL to be set
     * first, which onCreate does before calling it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void webURLLoad() {
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie control exists only from API 21, so older devices skip it.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The progress dialog closes when each page finishes, including pages opened from
                // taps.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        createDialog();
                    }
                });

                // Player page URLs switch to full screen and hide the toolbar. The banner is
                // hidden when is_video_screen_ad is "1" or "2" and shown otherwise.
                if(url.contains("mov_playand") || url.contains("gplayerand")) {
                    isVideoOpened = true;
                    if (AllElementsActivity.is_video_screen_ad.equals("1") || AllElementsActivity.is_video_screen_ad.equals("2")) {
                        adsLayout.setVisibility(View.GONE);
                    } else {
                        adsLayout.setVisibility(View.VISIBLE);
                    }
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    container_toolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link tap clears any pending back or search action, so an ad shown after it
                // makes openNewActivity do nothing.
                isClickedSearch = false;
                isBackPressed = false;
                isVideoOpened = false;

                innerURL = url;
                innerWeb = view;

                if (innerURL.contains(VideosListsModel.URLITEMID.toString())) {
                    // Takes the text between the first URLITEMID marker and the next URLTYPGENRE
                    // marker. For a URL of the form ...<URLITEMID>42<URLTYPGENRE>..., itemId
                    // becomes "42". split treats the markers as regular expressions.
                    itemId = innerURL.split(VideosListsModel.URLITEMID.toString())[1].split(VideosListsModel.URLTYPGENRE.toString())[0];
                }

                // Links containing "dcma" load straight through loadWebView, without touching the
                // tap toggle and without an ad.
                if (innerURL.contains("dcma"))
                {
                    loadWebView();
                    return true;
                }

                // Player links go through openPlayerActivity, which either starts a player
                // activity or falls back to the tap alternation for in-page players.
                if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
                    openPlayerActivity();
                } else {
                    // Unless ads are shown on every screen, a full-page ad follows every second tap.
                    if (AllElementsActivity.isAdShownOnScreen == 1) {
                        // The page starts loading first. 150 ms later, on the main thread, the
                        // full-page ad is shown and the next AdMob interstitial is preloaded.
                        loadWebView();
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callFullPage();
                                loadAds();
                            }
                        }, 150);
                    } else if (isAdTappedWeb == 1) {
                        // This is the second tap of a pair, so the toggle is reset and an ad
                        // follows. Starting from 0, taps one and three load without an ad, and
                        // taps two and four bring one.
                        isAdTappedWeb = 0;
                        loadWebView();
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callFullPage();
                                loadAds();
                            }
                        }, 150);
                    } else {
                        // This is the first tap of a pair, so the toggle is armed and the page
                        // loads without an ad.
                        isAdTappedWeb = 1;
                        loadWebView();
                    }
                }
                // Returning true stops the WebView from loading the URL on its own, so every
                // tapped link loads through loadWebView or a player path.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag is set before the posted work so that onProgressChanged keeps the view
                // hidden. The message then depends on whether any Wi-Fi or mobile network is
                // connected.
                receivedError = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        webView.setVisibility(View.INVISIBLE);
                        if (!haveNetworkConnection()) {
                            showErrorDialog("No internet connection available.");
                        } else {
                            showErrorDialog("Cannot connect to server.");
                        }
                    }
                });
            }
        });

        webView.loadUrl(URL);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 percent the view is shown, unless an error was reported earlier.
                if (newProgress == 100) {
                    webView.setVisibility(receivedError ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();
        // Every extra is read here. search_bar must be present, because it is compared with equals
        // below.
        itemId = intent.getStringExtra("itemID");
        movieName = intent.getStringExtra("movieName");
        am_banner = intent.getStringExtra("am_banner");
        am_interstitial = intent.getStringExtra("am_interstitial");
        fb_banner = intent.getStringExtra("fb_banner");
        fb_interstitial = intent.getStringExtra("fb_interstitial");
        searchBar = intent.getStringExtra("search_bar");
        pro_resolution = intent.getStringExtra("pro_resolution");
        // Missing whichAdShow defaults to 0, which means AdMob.
        whichAdShow = intent.getIntExtra("whichAdShow", 0);
        String movieUrl = intent.getStringExtra("movieURL");
        progressDialog = new ProgressDialog(WebViewActivity.this);

        getResources().getConfiguration();

        container_toolbar = (LinearLayout) findViewById(R.id.container_toolbar);

        handler = new Handler();


        ImageView searchImage = (ImageView) findViewById(R.id.shareApppImage);

        // The search icon appears only when search_bar is "1", but its listener is attached either
        // way.
        if (searchBar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also recorded for openNewActivity, which reopens SearchActivity after a
                // full-page ad while this flag stays set.
                isClickedSearch = true;
                Intent intent = new Intent(WebViewActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // adsLayout and webView are looked up before webURLLoad, because its callbacks use them.
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        webView = (WebView) findViewById(R.id.webview);

        // Check internet connection before.
        if (!haveNetworkConnection()) {
            showErrorDialog("No internet connection available.");
        } else {
            // Without a connection no page is loaded and URL stays empty. The error dialog's OK
            // button then finishes the activity.
            URL = movieUrl;
            webURLLoad();
        }

    }


    /**
     * Attached only when whichAdShow is 2, as loadAdViewG shows. A failed AdMob banner increments
     * Constant.bAdsNotShown and is replaced by a Facebook banner.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.bAdsNotShown = Constant.bAdsNotShown + 1;
            if (whichAdShow == 2) {
                loadAdViewFB();
            }
        }

        @Override
        public void onAdLoaded() {
        }
    };

    /**
     * Shows the AdMob interstitial when one is loaded, and its onAdClosed later calls
     * openNewActivity. Otherwise the pending action runs at once, so a back press still navigates
     * when no ad is ready.
     */
    public void displayInterstitial() {
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }

    /**
     * Hands the Facebook interstitial to FbAds' static loader. The pending action resumes only
     * when stateChangedFB is called.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }


    /**
     * The ProgressDialog built in onCreate is reused for every page start, and the null check
     * covers calls made before it exists.
     */
    private void createDialog() {
        if (progressDialog != null) {
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Checks isShowing so a page that finishes without a visible dialog does nothing.
     */
    private void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Shows the error dialog with the given message.
    protected void showErrorDialog(String message) {
        // A new Dialog is built on each call, and the errorDialog field keeps the latest one. Only
        // the OK button gets a listener here, and onClick finishes the activity for it.
        errorDialog = new Dialog(WebViewActivity.this, android.R.style.Theme_Dialog);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setCancelable(true);
        errorDialog.setContentView(R.layout.error_dialog);
        TextView errorMessage = (TextView) errorDialog.findViewById(R.id.errorTv);
        errorMessage.setText(message);
        okButton = (Button) errorDialog.findViewById(R.id.btnok);
        okButton.setOnClickListener(WebViewActivity.this);
        errorDialog.show();
    }

    @Override
    public void onClick(View view) {
        // btnok ends the screen, and btncancel closes only the current errorDialog.
        switch (view.getId()) {
            case R.id.btnok:
                finish();
                break;
            case R.id.btncancel:
                errorDialog.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Closes the progress dialog so it does not stay up behind another screen, then passes the
        // pause on to StartApp.
        super.onPause();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    /**
     * Returns true when a network whose type name is WIFI or MOBILE, compared without case, is
     * connected. Other type names count as offline here.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    @Override
    public void onBackPressed() {
        // Restores the toolbar, the banner and windowed mode first. It then either navigates back
        // at once or shows a full-page ad, and isBackPressed makes openNewActivity do the
        // navigation after the ad.
        isBackPressed = true;
        adsLayout.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        container_toolbar.setVisibility(View.VISIBLE);

        if (!isVideoOpened) {
            if (AllElementsActivity.isAdShownOnActivityBack == 1) {
                // The back counter allows adsShowenBackCount free presses before an ad. With
                // adsShowenBackCount 2 and overAllCount 0, presses one and two go back and raise
                // the count to 2, and press three resets it to 0 and shows an ad.
                if (AllElementsActivity.adsShowenBackCount > Utilities.overAllCount) {
                    Utilities.overAllCount++;
                    onPressedBack();
                } else {
                    Utilities.overAllCount = 0;
                    callFullPage();
                }
            } else {
                onPressedBack();
            }
        } else {
            // Leaving a player page still advances the shared back counter, but the ad is decided
            // only by is_video_screen_ad.
            isVideoOpened = false;
            Utilities.overAllCount++;

            // Values "0" and "2" show an ad when leaving a video. Any other value goes straight
            // back.
            if (AllElementsActivity.is_video_screen_ad.equals("0") || AllElementsActivity.is_video_screen_ad.equals("2")) {
                callFullPage();
            } else {
                onPressedBack();
            }
        }
    }

    /**
     * isAMInterstialLoaded is false only after onResume chose StartApp (whichAdShow 3).
     * whichAdShow 2 uses AdMob for full-page ads, and any other value (3 while offline) goes on
     * without an ad.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            // Values 0 and 2 both use the AdMob interstitial loaded in onResume or loadAds, and 1
            // uses the Facebook one.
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

    private void onPressedBack() {
        // Steps back through the WebView history while it can. At the first page it clears the
        // WebView cache, disk files included, and finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.clearCache(true);
            finish();
        }
    }

    /**
     * pro_resolution is the text after the URLTYPEPLAYER marker. "0" opens VideoViewActivity with
     * the id between URLTYPE and URLTYPEPLAYER, "1" and "2" open
     * PlayerActivity, and "3" and "4" stay in the WebView. Any other value does nothing.
     */
    private void openPlayerActivity() {
        isVideoOpened = false;
        Intent intent;
        if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
            // pro_resolution is overwritten from the URL, replacing the intent value. It becomes
            // the piece after the first URLTYPEPLAYER marker, so for
            // ...<URLTYPE>abc<URLTYPEPLAYER>1 it is "1".
            pro_resolution = innerURL.split(VideosListsModel.URLTYPEPLAYER.toString())[1];
            switch(pro_resolution) {
                case "0":
                {
                    // Passes the piece between the URLTYPE and URLTYPEPLAYER markers as videoId,
                    // which is "abc" for the URL above.
                    String urlPlayerWeb = innerURL.split(VideosListsModel.URLTYPE.toString())[1].split(VideosListsModel.URLTYPEPLAYER.toString())[0];
                    Intent intentPlay = new Intent(WebViewActivity.this, VideoViewActivity.class);
                    intentPlay.putExtra("videoId", urlPlayerWeb);
                    intentPlay.putExtra("am_banner", am_banner);
                    intentPlay.putExtra("fb_banner", fb_banner);
                    intentPlay.putExtra("whichAdShow", whichAdShow);
                    intentPlay.putExtra("am_interstitial", am_interstitial);
                    intentPlay.putExtra("fb_interstitial", fb_interstitial);
                    intentPlay.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intentPlay.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intentPlay.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                    startActivityForResult(intentPlay, 1);
                    break;
                }
                case "1":
                {
                    String movieURL = "", movieURL1 = "", movieURL2 = "", movieURL3 = "";

                    // Reads every stored category row, and only the last row's JSON survives the
                    // loop. With no rows strJson stays empty, so parsing throws and is caught, and
                    // the player starts with empty URLs.
                    DatabaseHandler db = new DatabaseHandler(WebViewActivity.this);
                    List<Categories> lst = db.getAllCategories();
                    String strJson = "";
                    for (Categories cn : lst) {
                        strJson = cn.getCategories_data();
                    }
                    db.close();
                    try {
                        JSONObject obj = new JSONObject(strJson);
                        JSONArray m_jArry = obj.getJSONArray("Categories");
                        // Takes the four pro_url fields from the first entry whose item_ID equals
                        // itemId. If a key is missing, getString throws, and the fields read
                        // before it keep their values.
                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);
                            String item_id = jo_inside.getString("item_ID");
                            if (item_id.equals(itemId)) {
                                movieURL = jo_inside.getString("pro_url");
                                movieURL1 = jo_inside.getString("pro_url1");
                                movieURL2 = jo_inside.getString("pro_url2");
                                movieURL3 = jo_inside.getString("pro_url3");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    intent = new Intent(WebViewActivity.this, PlayerActivity.class);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieURL1", movieURL1);
                    intent.putExtra("movieURL2", movieURL2);
                    intent.putExtra("movieURL3", movieURL3);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                    intent.putExtra("whichAdShow", whichAdShow);
                    // Request code 1 sends the player's result to onActivityResult, where
                    // RESULT_OK brings a full-page ad.
                    startActivityForResult(intent, 1);
                    break;
                }
                case "2":
                {
                    // Same lookup and launch as the case above.
                    String movieURL = "", movieURL1 = "", movieURL2 = "", movieURL3 = "";

                    DatabaseHandler db = new DatabaseHandler(WebViewActivity.this);
                    List<Categories> lst = db.getAllCategories();
                    String strJson = "";
                    for (Categories cn : lst) {
                        strJson = cn.getCategories_data();
                    }
                    db.close();
                    try {
                        JSONObject obj = new JSONObject(strJson);
                        JSONArray m_jArry = obj.getJSONArray("Categories");
                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);
                            String item_id = jo_inside.getString("item_ID");
                            if (item_id.equals(itemId)) {
                                movieURL = jo_inside.getString("pro_url");
                                movieURL1 = jo_inside.getString("pro_url1");
                                movieURL2 = jo_inside.getString("pro_url2");
                                movieURL3 = jo_inside.getString("pro_url3");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    intent = new Intent(WebViewActivity.this, PlayerActivity.class);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieURL1", movieURL1);
                    intent.putExtra("movieURL2", movieURL2);
                    intent.putExtra("movieURL3", movieURL3);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                    intent.putExtra("whichAdShow", whichAdShow);
                    startActivityForResult(intent, 1);
                    break;
                }
                case "3":
                case "4":
                {
                    // In-page players reuse the tap alternation and pass the URL to loadWebView,
                    // which plays it full screen inside the WebView.
                    if (AllElementsActivity.isAdShownOnScreen == 1) {
                        loadWebView();
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callFullPage();
                                loadAds();
                            }
                        }, 150);
                    } else if (isAdTappedWeb == 1) {
                        isAdTappedWeb = 0;
                        loadWebView();
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callFullPage();
                                loadAds();
                            }
                        }, 150);
                    } else {
                        isAdTappedWeb = 1;
                        loadWebView();
                    }
                    return;
                }
                default:
                    return;
            }
            // Reached only after a player activity is launched. Clearing adsRequested makes
            // onResume request ads again when this screen returns.
            adsRequested = false;
        }
    }

    /**
     * Loads innerURL into innerWeb. For URLTYPE links it repeats openPlayerActivity's dispatch, so
     * cases "0" to "2" launch a player activity from here as well.
     */
    private void loadWebView() {
        isVideoOpened = false;
        Intent intent;
        if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
            pro_resolution = innerURL.split(VideosListsModel.URLTYPEPLAYER.toString())[1];
            switch(pro_resolution) {
                case "0":
                {
                    String urlPlayerWeb = innerURL.split(VideosListsModel.URLTYPE.toString())[1].split(VideosListsModel.URLTYPEPLAYER.toString())[0];
                    Intent intentPlay = new Intent(WebViewActivity.this, VideoViewActivity.class);
                    intentPlay.putExtra("videoId", urlPlayerWeb);
                    intentPlay.putExtra("am_banner", am_banner);
                    intentPlay.putExtra("fb_banner", fb_banner);
                    intentPlay.putExtra("whichAdShow", whichAdShow);
                    intentPlay.putExtra("am_interstitial", am_interstitial);
                    intentPlay.putExtra("fb_interstitial", fb_interstitial);
                    intentPlay.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intentPlay.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intentPlay.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                    startActivityForResult(intentPlay, 1);
                    break;
                }
                case "1":
                {
                    String movieURL = "", movieURL1 = "", movieURL2 = "", movieURL3 = "";

                    DatabaseHandler db = new DatabaseHandler(WebViewActivity.this);
                    List<Categories> lst = db.getAllCategories();
                    String strJson = "";
                    for (Categories cn : lst) {
                        strJson = cn.getCategories_data();
                    }
                    db.close();
                    try {
                        JSONObject obj = new JSONObject(strJson);
                        JSONArray m_jArry = obj.getJSONArray("Categories");
                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);
                            String item_id = jo_inside.getString("item_ID");
                            if (item_id.equals(itemId)) {
                                movieURL = jo_inside.getString("pro_url");
                                movieURL1 = jo_inside.getString("pro_url1");
                                movieURL2 = jo_inside.getString("pro_url2");
                                movieURL3 = jo_inside.getString("pro_url3");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    intent = new Intent(WebViewActivity.this, PlayerActivity.class);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieURL1", movieURL1);
                    intent.putExtra("movieURL2", movieURL2);
                    intent.putExtra("movieURL3", movieURL3);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                    intent.putExtra("whichAdShow", whichAdShow);
                    startActivityForResult(intent, 1);
                    break;
                }
                case "2":
                {
                    String movieURL = "", movieURL1 = "", movieURL2 = "", movieURL3 = "";

                    DatabaseHandler db = new DatabaseHandler(WebViewActivity.this);
                    List<Categories> lst = db.getAllCategories();
                    String strJson = "";
                    for (Categories cn : lst) {
                        strJson = cn.getCategories_data();
                    }
                    db.close();
                    try {
                        JSONObject obj = new JSONObject(strJson);
                        JSONArray m_jArry = obj.getJSONArray("Categories");
                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);
                            String item_id = jo_inside.getString("item_ID");
                            if (item_id.equals(itemId)) {
                                movieURL = jo_inside.getString("pro_url");
                                movieURL1 = jo_inside.getString("pro_url1");
                                movieURL2 = jo_inside.getString("pro_url2");
                                movieURL3 = jo_inside.getString("pro_url3");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    intent = new Intent(WebViewActivity.this, PlayerActivity.class);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieURL1", movieURL1);
                    intent.putExtra("movieURL2", movieURL2);
                    intent.putExtra("movieURL3", movieURL3);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("fb_nativead", AllElementsActivity.fb_nativead);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                    intent.putExtra("whichAdShow", whichAdShow);
                    startActivityForResult(intent, 1);
                    break;
                }
                case "3":
                case "4":
                {
                    // Marks a video as open, applies the same banner rule as onPageStarted, and
                    // enters full screen while loading the URL in the same WebView.
                    isVideoOpened = true;

                    if (AllElementsActivity.is_video_screen_ad.equals("1") || AllElementsActivity.is_video_screen_ad.equals("2")) {
                        adsLayout.setVisibility(View.GONE);
                    } else {
                        adsLayout.setVisibility(View.VISIBLE);
                    }
                    innerWeb.loadUrl(innerURL);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    container_toolbar.setVisibility(View.GONE);
                    return;
                }
                default:
                    return;
            }
            adsRequested = false;
        } else {
            // Ordinary pages restore the banner, the toolbar and windowed mode before loading,
            // which undoes any earlier player full screen.
            adsLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            container_toolbar.setVisibility(View.VISIBLE);
            innerWeb.loadUrl(innerURL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the FBListener singleton on every resume, so stateChangedFB
        // reaches the instance now in front.
        FBListener.getInstance().setListener(this);
        if (!adsRequested) {
            // While offline, adsRequested stays false, so the next resume tries again.
            if (Utilities.isNetworkAvailable(this)) {
                adsRequested = true;
                // After a StartApp interstitial has been hidden, the next resume skips loading
                // once and clears the flag.
                if (!startAppAdHidden) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        loadAdViewG();
                        loadAdInterstialG();
                    } else if (whichAdShow == 1) {
                        loadAdViewFB();
                        loadIntertialFB();
                    } else if (whichAdShow == 3) {
                        // Switches callFullPage to StartApp. No interstitial is preloaded here,
                        // because displayInterstitialStartApp shows StartApp's own ad on demand.
                        isAMInterstialLoaded = false;
                        loadAdViewStartApp();
                    }
                } else {
                    startAppAdHidden = false;
                }
            }
        }
    }

    /**
     * Replaces whatever adsLayout holds with a StartApp banner. Used for whichAdShow 3, and as the
     * last fallback when a Facebook banner fails under whichAdShow 2.
     */
    private void loadAdViewStartApp() {
        Banner banner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
    }

    /**
     * adHidden also sets startAppAdHidden, so the resume that follows the closed ad does not
     * request ads again.
     */
    public void displayInterstitialStartApp() {
        // Show the ad; navigation continues once it is hidden or could not be displayed.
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


    /**
     * Destroys any earlier Facebook banner before creating one, so only one is held. Called from
     * onResume for whichAdShow 1, and as the fallback for a failed AdMob banner under whichAdShow
     * 2.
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
        // Set an ad listener to handle load errors
        bannerAdViewFB.setAdListener(fbAdListener);
        // Initiate a request to load an ad.
        bannerAdViewFB.loadAd();
    }

    private void loadIntertialFB() {
        // A new FbAds instance is created on each request. displayInterstitialFB later calls
        // FbAds' static loadInterstitialAd.
        fbAds = new FbAds();
    }

    /**
     * Only onError acts: under whichAdShow 2, a failed Facebook banner gives way to a StartApp
     * banner, which ends the fallback chain.
     */
    com.facebook.ads.AdListener fbAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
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

    /**
     * Counts the request in Constant.IRequest and replaces fullPageAd with a new FullScreenAd, so
     * displayInterstitial always checks the latest one. The listener is attached before
     * StartLoadingAds is called.
     */
    private void loadAdInterstialG() {
        Constant.IRequest++;
        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Counts the request in Constant.BRequest, destroys the previous AdMob banner, and places a
     * SMART_BANNER view in adsLayout. The fallback listener is attached only for whichAdShow 2, so
     * whichAdShow 0 has no fallback.
     */
    private void loadAdViewG() {
        Constant.BRequest++;
        if (adView != null) adView.destroy();
        adView = new AdView(WebViewActivity.this);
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
     * onAdClosed resumes the pending action. A failed load only increments Constant.iAdsNotShown,
     * and displayInterstitial then finds nothing loaded and runs the action without an ad.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.iAdsNotShown = Constant.iAdsNotShown + 1;
        }

        @Override
        public void onAdLoaded() {
        }
    };

    @Override
    public void onDestroy() {
        // Releases the progress dialog and every ad view still held before the activity is torn
        // down.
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
     * Set by onBackPressed and cleared on each link tap. It tells openNewActivity to navigate back
     * once an ad is done.
     */
    private boolean isBackPressed = false;

    /**
     * Runs the action that was waiting behind a full-page ad, and back navigation wins over
     * reopening search. After an ordinary link tap neither flag is set, so nothing happens.
     */
    public void openNewActivity() {
        if (isBackPressed) {
            onPressedBack();
        } else if (isClickedSearch) {
            Intent intent = new Intent(WebViewActivity.this, SearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK, returned by the player activities started here,
        // shows a full-page ad and preloads the next one. Any other result is ignored.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                callFullPage();
                loadAds();
            }
        }
    }

    private void loadAds() {
        // Only the AdMob choices, 0 and 2, preload a replacement interstitial. Facebook and
        // StartApp keep whatever onResume set up.
        if (whichAdShow == 0 || whichAdShow == 2) {
            loadAdInterstialG();
        }
    }

    @Override
    public void stateChangedFB() {
        // Reached through the FBListener registration in onResume, and continues the pending back
        // or search action after the Facebook interstitial.
        openNewActivity();
    }
}
