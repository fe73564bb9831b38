/*
 * Shows the home grid of season categories built from a JSON configuration, and routes taps on it
 * to video screens, store pages and ad interstitials. At view creation the last config cached in
 * DatabaseHandler is rendered if its App_Details "active" is "1", then CallServiceAsyncTask
 * fetches a fresh one; stateChangedAPICall stores that body in the database and renders it again
 * through changedAPICall. changedAPICall fills public static settings such as ad unit ids and
 * layout flags, sorts active categories into six season lists by sortOrder and collects slider
 * entries, and insertAdsInMenuItems1 builds the adapter and loads ads for the network picked by
 * whichAdShow. A tap on a season item records clickedSeason and clickedPosition and passes through
 * the chosen network's interstitial. openNewActivity reads those two fields when the ad is closed,
 * fails to show, or reports back through FBListener.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.acfb.FbAds;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.AllItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.dbhelper.DatabaseHandler;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.HomeListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.SliderClickCallbackListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.RedirectionModel;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideosListsModel;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.CallServiceAsyncTask;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import se.simbio.encryption.Encryption;

/**
 * Each of the four implemented listener interfaces is served through a singleton's setListener:
 * SliderClickCallbackListener is pointed here in onViewCreated and the other three in every
 * onResume, so their callbacks reach this fragment once those calls have run.
 */
public class AllElementsActivity extends Fragment implements CallBackOfAPIsListener.CustomStateAPIListener,
        FBListener.CustomStateFBListener, MainScreenClickListener.CustomStateCategoryClickListener,
        SliderClickCallbackListener.CustomStateClickListener {
    /**
     * Rebuilt as a new list on each changedAPICall; it gets every active category that is not a
     * slider entry, in JSON order, whether it landed in a season list, in the redirect lists or in
     * none.
     */
    public static ArrayList<Categories_Model> completeDataList;
    /**
     * Stays -1 until a config's ads_by sets it: 0 and 2 load an AdMob banner and interstitial (2
     * also attaches a banner listener), 1 loads Facebook ads and 3 loads StartApp. An ads_by
     * outside "0" to "3" keeps the previous value.
     */
    public static int whichAdShow = -1;
    /**
     * The four ad unit ids are assigned only while parsing a config whose active flag is "1", and
     * they are forwarded as intent extras to the video screens this fragment opens.
     */
    public static String am_banner = "";
    public static String am_interstitial = "";
    public static String fb_banner = "";
    public static String fb_interstitial = "";
    /**
     * Replaced in each changedAPICall by a fresh list seeded from Utilities.genreList().
     */
    public static ArrayList<String> completeGenreList;
    public static String am_nativeappid = "";
    public static String am_nativead = "";
    public static String fb_nativead = "";
    public static String yt_key = "";
    /**
     * Receives slider entries whose is_slider_redirection is "1" and regular entries whose
     * isRedirect is "1"; recreated on each changedAPICall.
     */
    public static ArrayList<Categories_Model> exitRedirections;
    /**
     * Holds the config's back_ads value; changedAPICall assigns it from that key.
     */
    public static String is_shown_name = "0";
    /**
     * The three counters come from ads_shown_clicks, ads_shown_back and ads_showen_back_count,
     * e.g. "3" gives 3. An empty string keeps the earlier value, and a non-numeric one throws into
     * changedAPICall's catch, which shows the error alert.
     */
    public static int isAdShownOnScreen;
    public static int isAdShownOnActivityBack;
    public static int adsShowenBackCount;
    /**
     * Raw column setting: empty or "0" gives 2 grid columns, "1" gives 3, and any other number is
     * used as given, e.g. "4" gives 4.
     */
    public static String cat_per_rows = "";
    /**
     * View references looked up from _view in initAllViews; they stay null until onViewCreated has
     * run.
     */
    RecyclerView homeRecyclerView;
    RelativeLayout notFoundLayout;
    TextView notFoundText;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Stored by stateChangedClicked together with clickType.
     */
    String clickedName;
    public static String search_bar = "";
    public static String random_categories = "";
    public static String exit_redirestions = "";
    public static String video_results_from = "";
    private View _view;
    /**
     * 1 to 6 after a season tap, 0 after a slider tap, -1 before any tap; openNewActivity starts a
     * screen only for 1 to 6.
     */
    private int clickedSeason = -1;
    /**
     * Replaced by each loadIntersG call; displayInterstitial shows it only once its interstitial
     * reports loaded.
     */
    private FullScreenAd fullPageAd = null;
    /**
     * Becomes true when a config with active "1" is parsed and is not set back to false in this
     * class; insertAdsInMenuItems1 shows the placeholder text while it is false.
     */
    private boolean isAllCategoriesActive = false;
    /**
     * StartApp interstitial handle: onPause forwards the pause to it and
     * displayInterstitialStartApp shows through it.
     */
    private StartAppAd startAppAd = new StartAppAd(getActivity());
    /**
     * Starts true and turns false when StartApp ads are chosen. While it is false, season taps go
     * to the StartApp interstitial instead of the AdMob or Facebook route, and nothing in this
     * class sets it back to true.
     */
    private boolean isAMInterstialLoaded = true;

    /**
     * Set by stateChangedClicked: 2 and 1 open a screen for the slider entry, and any other value
     * views the passed Uri.
     */
    int clickType;

    private String apiCallUrl;
    /**
     * Built by callService: two name/value pairs and the decrypted service URL, both handed to
     * CallServiceAsyncTask.
     */
    List<NameValuePair> requestParams;
    String serviceUrl;

    /**
     * "1" adds the slider row at the top of the grid and shuffles redirections.
     */
    private String top_slider = "";
    public static String is_video_screen_ad = "";
    /**
     * Guards StartAppSDK.init so it runs once per fragment instance.
     */
    boolean isStartAppInitialized = false;
    /**
     * Set when a StartApp interstitial is hidden; the next onResume skips its ad reload once and
     * clears the flag.
     */
    boolean isStartAppAdHidden = false;
    public static String app_sender_id = "";
    private String active = "";
    private int countsOFADS = 5;
    /**
     * "0" makes the AdMob and Facebook paths add a banner to adsLayout; any other value skips
     * those banners, while the StartApp path adds its banner regardless.
     */
    public static String bottom_banner_show = "";
    public static String section3_title = "";
    public static String section2_title = "";
    public static String section1_title = "";
    private String default_notification_msg = "";
    /**
     * "1" opens showLatestAppDialog during changedAPICall, at most once per fragment instance.
     */
    private String if_latest_app = "";
    /**
     * Package opened by the install button of showLatestAppDialog; it is read when the button is
     * clicked, not when the dialog is built.
     */
    private String pkg_latest_app = "";
    /**
     * Holds the config's app_version_code; changedAPICall overwrites it with the dot-stripped form
     * before parsing it.
     */
    private String app_version_code = "";
    // The cached and the fresh config both pass through changedAPICall; each dialog shows once.
    private boolean latestAppDialogShown, updateDialogShown;
    private String back_ads = "";
    private String cat_show = "";
    private String location_based_redirection = "";

    /**
     * StartApp app id passed to StartAppSDK.init.
     */
    private String startapp = "";
    /**
     * AdMob banner; destroyed before each replacement in loadAdViewG and in onDestroy.
     */
    private AdView adView;

    /**
     * True until the first onResume, an ad callback or loadAdViewStartApp clears it. While true,
     * onResume only clears it instead of loading ads, so the ads already loaded by the first
     * render in insertAdsInMenuItems1 are not loaded a second time on the following resume.
     */
    private boolean isFirstTimeRun = true;
    private boolean initilizerAds = false;
    /**
     * Index into the season list named by clickedSeason, kept for openNewActivity.
     */
    public int clickedPosition = -1;

    /**
     * Six season lists filled by insertingData from sortOrder "1" to "6". changedAPICall creates
     * them anew, insertAdsInMenuItems1 reorders them in place and hands the same list objects to
     * AllItemAdapter, and the tap handlers index into them by position.
     */
    private ArrayList<Categories_Model> completeSeasonOne;
    private ArrayList<Categories_Model> completeSeasonTwo;
    private ArrayList<Categories_Model> completeSeasonThree;
    private ArrayList<Categories_Model> completeSeasonFour;
    private ArrayList<Categories_Model> completeSeasonFive;
    private ArrayList<Categories_Model> completeSeasonSix;

    /**
     * Slider entries from the config, shuffled when top_slider is "1"; stateChangedClicked indexes
     * it by the tapped position, and the adapter receives this same list object.
     */
    private ArrayList<RedirectionModel> redirections;
    /**
     * Facebook banner; destroyed and nulled before each replacement and in onDestroy.
     */
    private com.facebook.ads.AdView bannerAdViewFB;
    FbAds fbAds;
    /**
     * Recreated for each render of a config.
     */
    private AllItemAdapter mAdapter;
    private List<UnifiedNativeAd> mNativeAds;
    private AlertDialog.Builder adb;
    private List<NativeAd> mAdItems;
    private LinearLayout adsLayout;
    private Boolean ratingGiven;
    /**
     * Regular entries with isRedirect "1", given view type 4 by insertingData; recreated on each
     * changedAPICall.
     */
    public ArrayList<Categories_Model> rediDataListViews;

    /**
     * Converts density-independent pixels to pixels for the current display and rounds, e.g. 8 dp
     * at density 2.0 gives 16 px, and 0 gives 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Inflates activity_main without attaching it, since the fragment manager adds the returned
     * view to container itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    /**
     * _view is stored before initAllViews because every view lookup there goes through it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _view = view;
        // The slider listener is registered once per created view, unlike the three listeners set
        // in onResume.
        SliderClickCallbackListener.getInstance().setListener(this);
        initAllViews();
    }


    @Override
    public void onDestroy() {
        // Detaching the adapter stops its slider timer.
        if (homeRecyclerView != null)
            homeRecyclerView.setAdapter(null);
        // Both banner views are released here, and the Facebook field is nulled as well.
        if (adView != null)
            adView.destroy();
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        super.onDestroy();
    }

    /**
     * Forwards the pause to the StartApp ad object when it exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (startAppAd != null)
            startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three singletons are pointed at this fragment on every resume, so API results,
        // Facebook interstitial completions and category taps reach this instance again after each
        // resume.
        MainScreenClickListener.getInstance().setListener(this);
        CallBackOfAPIsListener.getInstance().setListener(this);
        FBListener.getInstance().setListener(this);

        // Ads are reloaded on resume only with a network. The first resume after creation only
        // clears isFirstTimeRun, and a resume right after a StartApp interstitial was hidden only
        // clears isStartAppAdHidden; any other resume reloads the banner for whichAdShow, plus the
        // AdMob interstitial for 0 and 2.
        if (Utilities.isNetworkAvailable(getActivity())) {
            if (!isFirstTimeRun) {
                if (!isStartAppAdHidden) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        if (bottom_banner_show.equalsIgnoreCase("0")) {
                            loadAdViewG();
                        }
                        loadIntersG();
                    } else if (whichAdShow == 1) {
                        if (bottom_banner_show.equalsIgnoreCase("0")) {
                            loadAdViewFB();
                        }
                    } else if (whichAdShow == 3) {
                        // StartApp keeps isAMInterstialLoaded false so taps keep using the
                        // StartApp interstitial.
                        isAMInterstialLoaded = false;
                        loadAdViewStartApp();
                    }
                } else {
                    isStartAppAdHidden = false;
                }
            } else {
                isFirstTimeRun = false;
            }
        }
    }


    /**
     * Finds the views, renders the cached config when it is active, then starts the network fetch
     * in every case, so cached content can appear before the fresh response replaces it.
     */
    private void initAllViews() {
        notFoundLayout = (RelativeLayout) _view.findViewById(R.id.notFoundLayOut);
        notFoundText = (TextView) _view.findViewById(R.id.notextfound);
        loadingIndicator = (AVLoadingIndicatorView) _view.findViewById(R.id.avi);
        // The indicator stays visible until stateChangedAPICall hides it, or until callService
        // hides it when offline.
        loadingIndicator.setVisibility(View.VISIBLE);

        homeRecyclerView = (RecyclerView) _view.findViewById(R.id.homeScreenList);
        adsLayout = (LinearLayout) _view.findViewById(R.id.adsLayout);

        // The database is opened for this single read and closed right after the loop.
        DatabaseHandler db = new DatabaseHandler(getActivity());
        String dataForDb = "";
        List<Categories> allCategories = db.getAllCategories();
        // With several stored rows the loop keeps the last row's data; stateChangedAPICall keeps a
        // single row by deleting before adding.
        for (Categories cn : allCategories) {
            dataForDb = cn.getCategories_data();
        }
        db.close();

        // Only an active cached config is rendered; a malformed cache is printed and ignored so
        // the fetch below still runs.
        if (!TextUtils.isEmpty(dataForDb)) {
            try {
                JSONObject object = new JSONObject(dataForDb);
                JSONObject appDetails = object.getJSONObject("App_Details");
                active = appDetails.getString("active");
                if (active.equalsIgnoreCase("1")) {
                    changedAPICall(dataForDb);
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        callService();
    }

    /**
     * Builds the configuration request from VideosListsModel constants and starts
     * CallServiceAsyncTask; the reply is handled by stateChangedAPICall, the
     * CallBackOfAPIsListener callback this fragment registers in onResume.
     */
    private void callService() {
        // The service URL is produced in two passes: a VideosListsModel constant is decrypted, and
        // that output is decrypted again with the same Encryption instance.
        Encryption encryption = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16]);
        String str = encryption.decryptOrNull(VideosListsModel.EXTRA.toString());
        // Two name/value pairs, each built from a pair of VideosListsModel constants, are sent
        // with the request.
        requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair(VideosListsModel.UK.toString(), VideosListsModel.IND.toString()));
        requestParams.add(new BasicNameValuePair(VideosListsModel.PUN.toString(), VideosListsModel.PK.toString()));
        serviceUrl = encryption.decryptOrNull(str);
        // Offline, the task is not started, so the indicator is hidden here and only the cached
        // render, if any, stays on screen.
        if (Utilities.isNetworkAvailable(getActivity())) {
            new CallServiceAsyncTask(requestParams, "1").execute(serviceUrl);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the grid from the row list made by changedAPICall and loads ads for the selected
     * network. It runs inside changedAPICall's try, so an exception here, such as a non-numeric
     * cat_per_rows, ends in that method's error alert.
     */
    private void insertAdsInMenuItems1(final ArrayList<Categories_Model> categoryList) {
        // Closes the "Data is Loading..." dialog that changedAPICall opened; a failure to close is
        // printed and ignored.
        try {
            Constant.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spacing is 0 px, so the decoration adds no gaps.
        int spacing = dpToPx(0);
        float density = getResources().getDisplayMetrics().density;

        // Examples: cat_per_rows "" or "0" gives 2 columns, "1" gives 3, "5" gives 5.
        final int spanCount;
        if (!TextUtils.isEmpty(cat_per_rows)) {
            int catPerRows = Integer.parseInt(cat_per_rows);
            if (catPerRows == 0) {
                spanCount = 2;
            } else {
                if (catPerRows == 1) {
                    spanCount = 3;
                } else {
                    spanCount = catPerRows;
                }
            }
        } else {
            spanCount = 2;
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        // Row types 0 to 6, 8 and 9 span the full width, e.g. with 3 columns a season row takes
        // all 3; any other type, such as 7, takes a single cell. changedAPICall builds rows only
        // of types 0 to 6, so each row fills a line.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Categories_Model data = categoryList.get(position);
                if (data.getCategoryIsSingleVideo() == 0 || data.getCategoryIsSingleVideo() == 1
                        || data.getCategoryIsSingleVideo() == 2 || data.getCategoryIsSingleVideo() == 3
                        || data.getCategoryIsSingleVideo() == 4 || data.getCategoryIsSingleVideo() == 5
                        || data.getCategoryIsSingleVideo() == 6 || data.getCategoryIsSingleVideo() == 8
                        || data.getCategoryIsSingleVideo() == 9
                        ) {
                    return spanCount;
                } else {
                    return 1;
                }
            }
        });

        // Each non-empty season list is replaced in place by the list Constant returns for it. The
        // copy is taken first because clearing the field would also empty a list passed by the
        // same reference; empty lists are left untouched.
        if (completeSeasonOne.size() > 0) {
            ArrayList<Categories_Model> list = new ArrayList<>();
            list.addAll(completeSeasonOne);
            completeSeasonOne.clear();
            completeSeasonOne.addAll(Constant.reverseListOrderOne(list));
            list.clear();
        }

        if (completeSeasonTwo.size() > 0) {
            ArrayList<Categories_Model> list = new ArrayList<>();
            list.addAll(completeSeasonTwo);
            completeSeasonTwo.clear();
            completeSeasonTwo.addAll(Constant.reverseListOrderTwo(list));
            list.clear();
        }

        if (completeSeasonThree.size() > 0) {
            ArrayList<Categories_Model> list = new ArrayList<>();
            list.addAll(completeSeasonThree);
            completeSeasonThree.clear();
            completeSeasonThree.addAll(Constant.reverseListOrderThree(list));
            list.clear();
        }

        if (completeSeasonFour.size() > 0) {
            ArrayList<Categories_Model> list = new ArrayList<>();
            list.addAll(completeSeasonFour);
            completeSeasonFour.clear();
            completeSeasonFour.addAll(Constant.reverseListOrderFour(list));
            list.clear();
        }
        if (completeSeasonFive.size() > 0) {
            ArrayList<Categories_Model> list = new ArrayList<>();
            list.addAll(completeSeasonFive);
            completeSeasonFive.clear();
            completeSeasonFive.addAll(Constant.reverseListOrderFive(list));
            list.clear();
        }

        if (completeSeasonSix.size() > 0) {
            ArrayList<Categories_Model> list = new ArrayList<>();
            list.addAll(completeSeasonSix);
            completeSeasonSix.clear();
            completeSeasonSix.addAll(Constant.reverseListOrderSix(list));
            list.clear();
        }
        // The adapter receives the row markers, the slider entries and the six season lists, the
        // same objects the tap handlers index later.
        mAdapter = new AllItemAdapter(getActivity(), categoryList, redirections, density,
                completeSeasonOne, completeSeasonTwo,
                completeSeasonThree, completeSeasonFour,
                completeSeasonFive, completeSeasonSix);
        homeRecyclerView.setLayoutManager(mLayoutManager);
        // With spanCount 1 and spacing 0, every offset the decoration computes is 0.
        homeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, spacing, true));
        homeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        homeRecyclerView.setAdapter(mAdapter);

        // The placeholder text shows while no active config has been parsed; otherwise
        // HomeListener is notified, the grid is shown and ads load for whichAdShow, with AdMob or
        // Facebook banners only when bottom_banner_show is "0".
        if (!isAllCategoriesActive) {
            notFoundLayout.setVisibility(View.VISIBLE);
            notFoundText.setText("Data will be shown soon..");
            homeRecyclerView.setVisibility(View.GONE);
        } else {
            HomeListener.getInstance().changeState();
            notFoundLayout.setVisibility(View.GONE);
            homeRecyclerView.setVisibility(View.VISIBLE);
            if (whichAdShow == 0 || whichAdShow == 2) {
                if (bottom_banner_show.equalsIgnoreCase("0")) {
                    loadAdViewG();
                }
                loadIntersG();
            } else if (whichAdShow == 1) {
                if (bottom_banner_show.equalsIgnoreCase("0")) {
                    loadAdViewFB();
                }
                loadIntertialFB();
            } else if (whichAdShow == 3) {
                // Marks the AdMob interstitial route as unavailable so season taps use
                // displayInterstitialStartApp.
                isAMInterstialLoaded = false;
                loadAdViewStartApp();
            }
        }
    }

    /**
     * Splits spacing among columns so every gap between columns is spacing wide. Example with
     * spanCount 3, spacing 12 and includeEdge: column 0 gets left 12 and right 4, column 1 gets 8
     * and 8, column 2 gets 4 and 12, so each inner gap is 4 + 8 = 12. Integer division truncates
     * when spacing is not a multiple of spanCount.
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

            // With includeEdge the first row also gets a top margin and every item a bottom
            // margin, so the grid is framed by spacing on all sides.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without the edge, the same example gives column 0 left 0 and right 8, column 1
                // left 4 and right 4, column 2 left 8 and right 0; inner gaps stay 12, outer edges
                // get none, and only rows after the first get a top margin.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Puts a regular category into its destination. isRedirect "1" sends it to the two redirect
     * lists with view type 4 instead of a season; otherwise sortOrder "1" to "6" picks the season
     * list, and any other value, such as "7" or "", returns without adding it anywhere, though the
     * caller still adds it to completeDataList.
     */
    private void insertingData(Categories_Model categories_model, String is_featured_playlist, String is_tranding_video,
                               String pro_genr, String pro_type, String isRedirect, String sortOrder) {
        if (isRedirect.equalsIgnoreCase("1")) {
            categories_model.setCategoryIsSingleVideo(4);
            rediDataListViews.add(categories_model);
            exitRedirections.add(categories_model);
        } else {
            ArrayList<Categories_Model> listToInsert = null;
            if (sortOrder.equalsIgnoreCase("1")) {
                listToInsert = completeSeasonOne;
            } else if (sortOrder.equalsIgnoreCase("2")) {
                listToInsert = completeSeasonTwo;
            } else if (sortOrder.equalsIgnoreCase("3")) {
                listToInsert = completeSeasonThree;
            } else if (sortOrder.equalsIgnoreCase("4")) {
                listToInsert = completeSeasonFour;
            } else if (sortOrder.equalsIgnoreCase("5")) {
                listToInsert = completeSeasonFive;
            } else if (sortOrder.equalsIgnoreCase("6")) {
                listToInsert = completeSeasonSix;
            } else {
                return;
            }

            listToInsert.add(categories_model);
        }
    }

    /**
     * Replaces any current banner: the old Facebook view is destroyed and adsLayout is emptied, so
     * it holds only the new 50 dp high banner, whose fbBannerAdListener is set before loadAd.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        // fb_banner holds a placement id only after a parsed active config; before that it is "".
        bannerAdViewFB = new com.facebook.ads.AdView(getActivity(), fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * Counts each call in Constant.BRequest and Constant.IRequest, replaces the AdMob banner in
     * adsLayout and loads it. The listener is attached only for whichAdShow 2, so with 0 no
     * callback clears isFirstTimeRun or counts a failure.
     */
    private void loadAdViewG() {
        Constant.BRequest++;
        Constant.IRequest++;
        if (adView != null) adView.destroy();
        adView = new AdView(getActivity());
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
    }

    /**
     * Initialises the StartApp SDK on the first call, with its splash and automatic interstitial
     * turned off, then puts a new StartApp banner in adsLayout in place of any other banner. It
     * also clears isFirstTimeRun, so later resumes reload ads.
     */
    private void loadAdViewStartApp() {
        isFirstTimeRun = false;
        if (!isStartAppInitialized) {
            StartAppSDK.init(getActivity(), startapp, false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
            isStartAppInitialized = true;
        }
        Banner startAppBanner = new Banner(getActivity());
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    /**
     * A new FullScreenAd is built on each call; the listener is attached before StartLoadingAds so
     * load results reach adListenerInterstialADMob.
     */
    private void loadIntersG() {
        fullPageAd = new FullScreenAd(getActivity(), am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Only constructs FbAds; the interstitial itself is requested later by displayInterstitialFB
     * through the static FbAds.loadInterstitialAd.
     */
    private void loadIntertialFB() {
        fbAds = new FbAds();
    }

    /**
     * Listener used when whichAdShow is 2: a load or a failure clears isFirstTimeRun, and each
     * failure adds one to Constant.bAdsNotShown.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
            isFirstTimeRun = false;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            isFirstTimeRun = false;
            Constant.bAdsNotShown++;
        }

        @Override
        public void onAdClosed() {
        }
    };
    /**
     * A load or a failure clears isFirstTimeRun and failures are counted in Constant.iAdsNotShown;
     * closing the shown ad continues to openNewActivity, which is how a season tap reaches its
     * video screen.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
            isFirstTimeRun = false;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            isFirstTimeRun = false;
            Constant.iAdsNotShown++;
        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }
    };

    /**
     * Facebook banner listener: a load or an error clears isFirstTimeRun, and an error while
     * whichAdShow is 2 puts the StartApp banner in its place.
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            isFirstTimeRun = false;
            if (whichAdShow == 2)
                loadAdViewStartApp();
        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad ad) {
            isFirstTimeRun = false;
        }

        @Override
        public void onAdClicked(com.facebook.ads.Ad ad) {
        }

        @Override
        public void onLoggingImpression(com.facebook.ads.Ad ad) {
        }

    };

    /**
     * Shows the AdMob interstitial only when one is loaded, and navigation then waits for
     * adListenerInterstialADMob.onAdClosed. Without a loaded ad it opens the screen at once, so
     * the tap is not lost.
     */
    public void displayInterstitial() {
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
            fullPageAd.interstitialAd.show();
        } else {
            openNewActivity();
        }
    }

    /**
     * Requests the Facebook interstitial through FbAds; navigation happens when stateChangedFB is
     * called back.
     */
    public void displayInterstitialFB() {
        FbAds.loadInterstitialAd();
    }

    /**
     * Both ends of the StartApp interstitial lead to openNewActivity. A hidden ad also sets
     * isStartAppAdHidden so the resume that follows does not reload ads; an ad that was never
     * displayed skips that flag.
     */
    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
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


    /**
     * Blocking alert used when a config cannot be parsed: it cannot be cancelled, and its single
     * button finishes the host activity, taking this fragment with it.
     */
    private void showAlert(String message) {
        adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(getResources().getString(R.string.app_name));
        adb.setMessage(message);
        adb.setCancelable(false);
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        adb.show();
    }

    /**
     * Cancelable update prompt: OK opens this app's store page using the installed package name
     * and leaves the dialog open, and Cancel dismisses it.
     */
    protected void showUpdateDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog);
        final Button buttonOK = (Button) dialog.findViewById(R.id.btnok);
        final Button buttonCancel = (Button) dialog.findViewById(R.id.btncancel);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
                startActivity(i);
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Prompt for another app whose package, pkg_latest_app, is read when the button is pressed;
     * changedAPICall assigns that field after calling this method, so the click sees the new
     * value.
     */
    protected void showLatestAppDialog(String appName) {
        final Dialog dialogmsg = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogmsg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The later setCancelable(true) overrides this call, so Back closes the dialog while
        // touches outside it do not.
        dialogmsg.setCancelable(false);
        dialogmsg.setCanceledOnTouchOutside(false);
        dialogmsg.setCancelable(true);
        dialogmsg.setContentView(R.layout.error_dialog);
        TextView textView = (TextView) dialogmsg.findViewById(R.id.errorTv);
        textView.setText(getString(R.string.new_version));
        Button dialogButton = (Button) dialogmsg.findViewById(R.id.btnok);
        dialogButton.setText("Install App");
        // Opens the store page for pkg_latest_app and then dismisses the prompt.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                playStoreIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + pkg_latest_app));
                startActivity(playStoreIntent);
                dialogmsg.dismiss();
            }
        });
        dialogmsg.show();
    }


    @Override
    public void stateChangedAPICall(String message, String isCompleted) {
        // Only a completion flag of "1" is handled, and only while the fragment is attached to its
        // activity. "Server Time Out" returns early, so the cached data already on screen is kept.
        if(isCompleted.equals("1") && getActivity() != null){
            // Hides the indicator on the UI thread unless the activity is finishing.
            if (!getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingIndicator.setVisibility(View.GONE);
                    }
                });
            }
            if (!TextUtils.isEmpty(message)) {
                if (message.equals("Server Time Out")) {
                    return;
                }
                try {
                    // Parsed first, so a body that is no config leaves the cached data in place.
                    JSONObject object = new JSONObject(message);
                    JSONObject appDetails = object.getJSONObject("App_Details");
                    String dataFromDb = "";
                    // The database keeps one config: an existing row is deleted before the new
                    // body is added, so the next initAllViews renders this response from cache.
                    DatabaseHandler db = new DatabaseHandler(getActivity());
                    List<Categories> allCategories = db.getAllCategories();
                    for (Categories cn : allCategories) {
                        dataFromDb = cn.getCategories_data();
                    }
                    if (TextUtils.isEmpty(dataFromDb)) {
                        db.addCategories(new Categories(message));
                    } else {
                        db.deleteCategories();
                        db.addCategories(new Categories(message));
                    }
                    db.close();

                    // An active config is rendered again and a toast reports the refresh; an
                    // inactive one hides the grid and shows the placeholder instead.
                    active = appDetails.getString("active");
                    if (active.equalsIgnoreCase("1")) {
                        changedAPICall(message);
                        Toast.makeText(getActivity(), "Data has been refreshed.", Toast.LENGTH_SHORT).show();
                    } else {
                        homeRecyclerView.setVisibility(View.GONE);
                        notFoundLayout.setVisibility(View.VISIBLE);
                        notFoundText.setText("Data will be shown soon..");
                    }
                    loadingIndicator.setVisibility(View.GONE);
                } catch (Exception e) {
                    // A missing App_Details or active key, or a database error, lands here and
                    // leaves the screen as it was.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * clickedPosition indexes the list of the given season. Both values are stored because
     * openNewActivity runs later, after the interstitial closes, and reads them again.
     */
    @Override
    public void stateChangedCategoryVideos(int position, int season) {
        clickedPosition = position;
        isBackPressed = false;
        clickedSeason = season;
        // The six branches differ only in the season list they read, and position must be a valid
        // index into it. An item with a redirection_package opens its store page at once with no
        // ad. Otherwise, with isAMInterstialLoaded true, whichAdShow 0 or 2 uses AdMob, 1 uses
        // Facebook and any other value opens the screen directly; with it false the StartApp
        // interstitial is shown. A season outside 1 to 6 does nothing.
        if (season == 1) {
            String redirection_package = completeSeasonOne.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirection_package)) {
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
                return;
            }
            Intent appStore = new Intent(Intent.ACTION_VIEW);
            appStore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(appStore);
        } else if (season == 2) {
            String redirection_package = completeSeasonTwo.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirection_package)) {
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
                return;
            }
            Intent appStore = new Intent(Intent.ACTION_VIEW);
            appStore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(appStore);
        } else if (season == 3) {
            String redirection_package = completeSeasonThree.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirection_package)) {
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
                return;
            }
            Intent appStore = new Intent(Intent.ACTION_VIEW);
            appStore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(appStore);
        } else if (season == 4) {
            String redirection_package = completeSeasonFour.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirection_package)) {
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
                return;
            }
            Intent appStore = new Intent(Intent.ACTION_VIEW);
            appStore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(appStore);
        } else if (season == 5) {
            String redirection_package = completeSeasonFive.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirection_package)) {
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
                return;
            }
            Intent appStore = new Intent(Intent.ACTION_VIEW);
            appStore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(appStore);
        } else if (season == 6) {
            String redirection_package = completeSeasonSix.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirection_package)) {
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
                return;
            }
            Intent appStore = new Intent(Intent.ACTION_VIEW);
            appStore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirection_package));
            startActivity(appStore);
        }
    }

    private boolean isBackPressed = false;

    /**
     * Handles taps on slider entries: position indexes redirections, and no interstitial is shown
     * on these paths. clickedSeason is set to 0 so a later ad callback's openNewActivity starts
     * nothing.
     */
    @Override
    public void stateChangedClicked(int clickType, Uri uri,
                                    String movieUrlFrom, String clickedName, int position) {
        clickedSeason = 0;
        isBackPressed = false;
        this.clickType = clickType;
        this.clickedName = clickedName;
        // Type 2: with random_categories "0" the entry opens WebViewActivity with its details and
        // ad settings, otherwise GenreVideosActivity gets only the genre. This branch starts
        // through getActivity(), the others through the fragment.
        if (this.clickType == 2) {
            Intent intent;
            if (random_categories.equals("0")) {
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("movieGenre", redirections.get(position).categoryGenre);
                intent.putExtra("itemID", redirections.get(position).categoryID);
                intent.putExtra("movieName", redirections.get(position).appName);
                intent.putExtra("pro_resolution", redirections.get(position).categoryProResolution);
                intent.putExtra("pro_type", redirections.get(position).categoryProType);
                intent.putExtra("whichAdShow", whichAdShow);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("search_bar", search_bar);
                intent.putExtra("movieURL", "");
                intent.putExtra("movieFrom", "");
            } else {
                intent = new Intent(getActivity(), GenreVideosActivity.class);
                intent.putExtra("genreMovie", redirections.get(position).categoryGenre);
            }
            getActivity().startActivity(intent);
        } else {
            Intent intent;
            // Type 1 uses the same WebViewActivity extras when random_categories is "0", and
            // otherwise opens VideoInfoActivity.
            if (this.clickType == 1) {
                if (random_categories.equals("0")) {
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("movieGenre", redirections.get(position).categoryGenre);
                    intent.putExtra("itemID", redirections.get(position).categoryID);
                    intent.putExtra("movieName", redirections.get(position).appName);
                    intent.putExtra("pro_resolution", redirections.get(position).categoryProResolution);
                    intent.putExtra("pro_type", redirections.get(position).categoryProType);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("search_bar", search_bar);
                    intent.putExtra("movieURL", "");
                    intent.putExtra("movieFrom", "");
                } else {
                    // VideoInfoActivity receives the full entry, including all four URLs and the
                    // slider video fields.
                    intent = new Intent(getActivity(), VideoInfoActivity.class);
                    intent.putExtra("movieURL", redirections.get(position).movieURL);
                    intent.putExtra("movieURL1", redirections.get(position).movieURL1);

                    intent.putExtra("movieURL2", redirections.get(position).movieURL2);
                    intent.putExtra("movieURL3", redirections.get(position).movieURL3);
                    intent.putExtra("movieRating", redirections.get(position).movieRating);
                    intent.putExtra("movieDirector", redirections.get(position).movieDirector);
                    intent.putExtra("movieStarts", redirections.get(position).movieStarts);
                    intent.putExtra("movieImage", redirections.get(position).appImage);
                    intent.putExtra("movieName", redirections.get(position).appName);
                    intent.putExtra("movieGenre", redirections.get(position).categoryGenre);
                    intent.putExtra("movieType", redirections.get(position).categoryProType);
                    // The id goes under "ItemID" here while WebViewActivity gets "itemID"; each
                    // key has to match what its target screen reads.
                    intent.putExtra("ItemID", redirections.get(position).categoryID);
                    intent.putExtra("videoId", redirections.get(position).singalSliderVideoURL);
                    intent.putExtra("isSingleVideo", redirections.get(position).isSingalSliderVideo);
                    intent.putExtra("pro_resolution", redirections.get(position).categoryProResolution);
                    intent.putExtra("pro_type", redirections.get(position).categoryProType);
                    intent.putExtra("category_content", "");
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("search_bar", search_bar);
                }
            } else {
                // Any other type views the given Uri, e.g. the store link built for a slider
                // redirection in changedAPICall.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
            }
            startActivity(intent);
        }
    }

    /**
     * Completion of the Facebook interstitial route continues to the screen of the tapped item.
     */
    @Override
    public void stateChangedFB() {
        openNewActivity();
    }

    /**
     * clickedSeason picks the season list. A pro_resolution of "0" opens keyword search
     * results; any other value opens the single video at pro_url.
     */
    public void openNewActivity() {
        Intent intent = null;
        // Example: clickedSeason 2, clickedPosition 3 and that item's pro_resolution "1" open
        // GetSingleResultOfVideoActivity with its pro_url, image and the title "Season 2 - <name>
        // Full"; a pro_resolution of "0" opens GetAllResultsOfVideoActivity with its keyword.
        if (clickedSeason == 1) {
            if (!completeSeasonOne.get(clickedPosition).getPro_resolution().equalsIgnoreCase("0")) {
                intent = new Intent(getActivity(), GetSingleResultOfVideoActivity.class);
                intent.putExtra("movieURL", completeSeasonOne.get(clickedPosition).getPro_url());
                intent.putExtra("movieImage", completeSeasonOne.get(clickedPosition).getImage());
                intent.putExtra("videoName", "Season 1 - " + completeSeasonOne.get(clickedPosition).getName() + " Full");
            } else {
                intent = new Intent(getActivity(), GetAllResultsOfVideoActivity.class);
                intent.putExtra("videoKey", completeSeasonOne.get(clickedPosition).getKeyword());
            }
        } else if (clickedSeason == 2) {
            if (!completeSeasonTwo.get(clickedPosition).getPro_resolution().equalsIgnoreCase("0")) {
                intent = new Intent(getActivity(), GetSingleResultOfVideoActivity.class);
                intent.putExtra("movieURL", completeSeasonTwo.get(clickedPosition).getPro_url());
                intent.putExtra("movieImage", completeSeasonTwo.get(clickedPosition).getImage());
                intent.putExtra("videoName", "Season 2 - " + completeSeasonTwo.get(clickedPosition).getName() + " Full");
            } else {
                intent = new Intent(getActivity(), GetAllResultsOfVideoActivity.class);
                intent.putExtra("videoKey", completeSeasonTwo.get(clickedPosition).getKeyword());
            }
        } else if (clickedSeason == 3) {
            if (!completeSeasonThree.get(clickedPosition).getPro_resolution().equalsIgnoreCase("0")) {
                intent = new Intent(getActivity(), GetSingleResultOfVideoActivity.class);
                intent.putExtra("movieURL", completeSeasonThree.get(clickedPosition).getPro_url());
                intent.putExtra("movieImage", completeSeasonThree.get(clickedPosition).getImage());
                intent.putExtra("videoName", "Season 3 - " + completeSeasonThree.get(clickedPosition).getName() + " Full");
            } else {
                intent = new Intent(getActivity(), GetAllResultsOfVideoActivity.class);
                intent.putExtra("videoKey", completeSeasonThree.get(clickedPosition).getKeyword());
            }
        } else if (clickedSeason == 4) {
            if (!completeSeasonFour.get(clickedPosition).getPro_resolution().equalsIgnoreCase("0")) {
                intent = new Intent(getActivity(), GetSingleResultOfVideoActivity.class);
                intent.putExtra("movieURL", completeSeasonFour.get(clickedPosition).getPro_url());
                intent.putExtra("movieImage", completeSeasonFour.get(clickedPosition).getImage());
                intent.putExtra("videoName", "Season 4 - " + completeSeasonFour.get(clickedPosition).getName() + " Full");
            } else {
                intent = new Intent(getActivity(), GetAllResultsOfVideoActivity.class);
                intent.putExtra("videoKey", completeSeasonFour.get(clickedPosition).getKeyword());
            }
        } else if (clickedSeason == 5) {
            if (!completeSeasonFive.get(clickedPosition).getPro_resolution().equalsIgnoreCase("0")) {
                intent = new Intent(getActivity(), GetSingleResultOfVideoActivity.class);
                intent.putExtra("movieURL", completeSeasonFive.get(clickedPosition).getPro_url());
                intent.putExtra("movieImage", completeSeasonFive.get(clickedPosition).getImage());
                intent.putExtra("videoName", "Season 5 - " + completeSeasonFive.get(clickedPosition).getName() + " Full");
            } else {
                intent = new Intent(getActivity(), GetAllResultsOfVideoActivity.class);
                intent.putExtra("videoKey", completeSeasonFive.get(clickedPosition).getKeyword());
            }
        } else if (clickedSeason == 6) {
            if (!completeSeasonSix.get(clickedPosition).getPro_resolution().equalsIgnoreCase("0")) {
                intent = new Intent(getActivity(), GetSingleResultOfVideoActivity.class);
                intent.putExtra("movieURL", completeSeasonSix.get(clickedPosition).getPro_url());
                intent.putExtra("movieImage", completeSeasonSix.get(clickedPosition).getImage());
                intent.putExtra("videoName", "Season 6 - " + completeSeasonSix.get(clickedPosition).getName() + " Full");
            } else {
                intent = new Intent(getActivity(), GetAllResultsOfVideoActivity.class);
                intent.putExtra("videoKey", completeSeasonSix.get(clickedPosition).getKeyword());
            }
        }

        // intent stays null when clickedSeason is not 1–6, e.g. 0 after a slider click.
        // Nothing is started in that case.
        if (intent != null) {
            // Each started screen also receives the ad network choice and the four ad unit ids.
            intent.putExtra("whichAdShow", whichAdShow);
            intent.putExtra("am_banner", am_banner);
            intent.putExtra("am_interstitial", am_interstitial);
            intent.putExtra("fb_banner", fb_banner);
            intent.putExtra("fb_interstitial", fb_interstitial);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds all lists from a config body and re-renders. Every collection is replaced with a
     * new object first, so code still holding an old list keeps the old contents. Any exception in
     * parsing or rendering, such as a missing key, which org.json's getString reports by throwing,
     * ends in the catch below.
     */
    public void changedAPICall(String result) {
        homeRecyclerView.setVisibility(View.VISIBLE);
        notFoundLayout.setVisibility(View.GONE);
        completeDataList = new ArrayList<>();
        completeDataList.clear();
        ArrayList<Categories_Model> completeDataListViews = new ArrayList<>();
        mNativeAds = new ArrayList<>();
        mNativeAds.clear();
        completeGenreList = new ArrayList<>();
        completeGenreList.clear();
        completeGenreList.addAll(Utilities.genreList());
        exitRedirections = new ArrayList<>();
        exitRedirections.clear();
        completeSeasonOne = new ArrayList<>();
        completeSeasonTwo = new ArrayList<>();
        completeSeasonThree = new ArrayList<>();
        completeSeasonFour = new ArrayList<>();
        completeSeasonFive = new ArrayList<>();
        completeSeasonSix = new ArrayList<>();
        redirections = new ArrayList<>();
        rediDataListViews = new ArrayList<>();
        // An empty body leaves only the reset lists and the switched views above; nothing is
        // rendered.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                JSONObject appDetails = object.getJSONObject("App_Details");
                is_shown_name = appDetails.getString("back_ads");
                startapp = appDetails.getString("startapp");
                bottom_banner_show = appDetails.getString("bottom_banner_show");
                section3_title = appDetails.getString("section3_title");
                section2_title = appDetails.getString("section2_title");
                section1_title = appDetails.getString("section1_title");

                String ads_shown_clicks = appDetails.getString("ads_shown_clicks");
                String ads_shown_back = appDetails.getString("ads_shown_back");
                String ads_showen_back_count = appDetails.getString("ads_showen_back_count");
                if (!TextUtils.isEmpty(ads_shown_clicks)) {
                    isAdShownOnScreen = Integer.parseInt(ads_shown_clicks);
                }
                if (!TextUtils.isEmpty(ads_shown_back)) {
                    isAdShownOnActivityBack = Integer.parseInt(ads_shown_back);
                }
                if (!TextUtils.isEmpty(ads_showen_back_count)) {
                    adsShowenBackCount = Integer.parseInt(ads_showen_back_count);
                }

                yt_key = appDetails.getString("yt_key");
                String ads_by = appDetails.getString("ads_by");
                if (ads_by.equals("0")) {
                    whichAdShow = 0;
                } else if (ads_by.equals("1")) {
                    whichAdShow = 1;
                } else if (ads_by.equals("2")) {
                    whichAdShow = 2;
                } else if (ads_by.equals("3")) {
                    whichAdShow = 3;
                }
                cat_per_rows = appDetails.getString("cat_per_rows");
                app_sender_id = appDetails.getString("app_sender_id");
                top_slider = appDetails.getString("top_slider");
                search_bar = appDetails.getString("search_bar");
                random_categories = appDetails.getString("random_categories");
                cat_show = appDetails.getString("cat_show");
                default_notification_msg = appDetails.getString("default_notification_msg");
                exit_redirestions = appDetails.getString("exit_redirestions");
                video_results_from = appDetails.getString("video_results_from");
                if_latest_app = appDetails.getString("if_latest_app");
                if (if_latest_app.equals("1") && !latestAppDialogShown) {
                    latestAppDialogShown = true;
                    showLatestAppDialog(getString(R.string.app_name));
                }
                app_version_code = appDetails.getString("app_version_code");

                // Versions are compared as integers with the dots removed: installed "1.5" becomes
                // 15 and a remote "1.6" becomes 16, so the update dialog appears. A value without
                // a dot stays 0, so a remote "16" never triggers it.
                try {
                    String currentVersion = getActivity().getPackageManager()
                            .getPackageInfo(getActivity().getPackageName(), 0).versionName;
                    // installedVersion stays 0 when the installed version name has no dot.
                    int installedVersion = 0;
                    if (currentVersion.contains(".")) {
                        installedVersion = Integer.parseInt(currentVersion.replace(".", ""));
                    }
                    int latestVersion = 0;
                    if (app_version_code.contains(".")) {
                        app_version_code = app_version_code.replace(".", "");
                        latestVersion = Integer.parseInt(app_version_code);
                    }
                    if (latestVersion > installedVersion && !updateDialogShown) {
                        updateDialogShown = true;
                        showUpdateDialog();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // A second Encryption, built from VideosListsModel constants, decrypts EXTRAG
                // twice; the result, key, is prefixed to every image value below.
                Encryption encryption = Encryption.getDefault(VideosListsModel.US.toString(), VideosListsModel.DE.toString(), new byte[16]);
                pkg_latest_app = appDetails.getString("pkg_latest_app");
                String ugc = VideosListsModel.EXTRAG.toString();
                String dec = encryption.decryptOrNull(ugc);
                is_video_screen_ad = appDetails.getString("is_video_screen_ad");
                location_based_redirection = appDetails.getString("location_based_redirection");

                active = appDetails.getString("active");
                String key = encryption.decryptOrNull(dec);
                // Ad ids and categories are read only when active is "1"; the callers in this
                // class call this method only in that case.
                if (active.equalsIgnoreCase("1")) {
                    am_banner = appDetails.getString("adm_banner");
                    am_interstitial = appDetails.getString("adm_interstitial");
                    fb_banner = appDetails.getString("fb_banner");
                    fb_interstitial = appDetails.getString("fb_interstitial");
                    am_nativeappid = appDetails.getString("adm_app_id");
                    am_nativead = appDetails.getString("adm_native_id");
                    fb_nativead = appDetails.getString("fb_nati_id");
                    isAllCategoriesActive = true;
                    // The progress dialog is closed by insertAdsInMenuItems1 or by the catch
                    // below.
                    Constant.showDialog("Data is Loading...", getActivity(), "");
                    JSONArray jsonArray = object.getJSONArray("Categories");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // Entries whose isActive is not "1" are skipped, though their index still
                        // counts toward categoryRePosition.
                        if (obj.getString("isActive").equalsIgnoreCase("1")) {
                            Categories_Model categories_model = new Categories_Model();
                            String is_slider_redirection = obj.getString("is_slider_redirection");
                            String is_slider_playlist = obj.getString("is_slider_playlist");
                            String is_singal_slider_video = obj.getString("is_singal_slider_video");
                            // A slider entry, marked by any of its three flags being "1", goes to
                            // redirections and never to a season or completeDataList; one with
                            // is_slider_redirection "1" also becomes a minimal model in
                            // exitRedirections.
                            if (is_slider_redirection.equals("1") || is_slider_playlist.equals("1") || is_singal_slider_video.equals("1")) {
                                // The store Uri is built from slider_redirection_code even when
                                // the entry is a playlist or single video.
                                redirections.add(new RedirectionModel(key + obj.getString("image"),
                                        is_slider_redirection,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + obj.getString("slider_redirection_code")),
                                        is_slider_playlist, obj.getString("slider_playlist_code"),
                                        is_singal_slider_video, obj.getString("singal_slider_video_url"),
                                        obj.getString("max_records"),
                                        obj.getString("name"), obj.getString("pro_genr"),
                                        obj.getString("item_ID"), obj.getString("pro_resolution"),
                                        obj.getString("pro_type"), obj.getString("pro_url"),
                                        obj.getString("pro_url1"), obj.getString("pro_url2"),
                                        obj.getString("pro_url3"), obj.getString("pro_rating"),
                                        obj.getString("pro_direct"), obj.getString("pro_cast")));
                                if (is_slider_redirection.equals("1")) {
                                    categories_model.setName(obj.getString("name"));
                                    categories_model.setRedirection_package(obj.getString("slider_redirection_code"));
                                    categories_model.setImage(key + obj.getString("image"));
                                    exitRedirections.add(categories_model);
                                }
                            } else {
                                categories_model.setItem_ID(obj.getString("item_ID"));
                                categories_model.setName(obj.getString("name"));
                                categories_model.setCategory_content(obj.getString("category_content"));
                                categories_model.setKeyword(obj.getString("keyword"));
                                categories_model.setPlaylist_code(obj.getString("playlist_code"));
                                categories_model.setIsPlaylist(obj.getString("isPlaylist"));
                                // A non-empty redirection_package makes stateChangedCategoryVideos
                                // open the store page instead of a video.
                                categories_model.setRedirection_package(obj.getString("redirection_package"));
                                String is_redirection = obj.getString("isRedirect");
                                categories_model.setIsRedirect(obj.getString("isRedirect"));
                                String url = obj.getString("single_video_url");
                                categories_model.setSingle_video_url(obj.getString("single_video_url"));
                                categories_model.setIs_singal_video(obj.getString("is_singal_video"));
                                categories_model.setSlider_redirection_code(obj.getString("slider_redirection_code"));
                                categories_model.setIs_slider_redirection(obj.getString("is_slider_redirection"));
                                categories_model.setSlider_playlist_code(obj.getString("slider_playlist_code"));
                                categories_model.setIs_slider_playlist(obj.getString("is_slider_playlist"));
                                categories_model.setSingal_slider_video_url(obj.getString("singal_slider_video_url"));
                                categories_model.setIs_singal_slider_video(obj.getString("is_singal_slider_video"));
                                categories_model.setFeatured_playlist_code(obj.getString("featured_playlist_code"));
                                categories_model.setIs_featured_playlist(obj.getString("is_featured_playlist"));
                                categories_model.setFeatured_singal_video_code(obj.getString("featured_singal_video_code"));
                                categories_model.setIs_featured_singal_video(obj.getString("is_featured_singal_video"));
                                categories_model.setTranding_video_url(obj.getString("tranding_video_url"));
                                categories_model.setIs_tranding_video(obj.getString("is_tranding_video"));
                                categories_model.setMax_records(obj.getString("max_records"));
                                categories_model.setPro_url(obj.getString("pro_url"));
                                categories_model.setPro_url1(obj.getString("pro_url1"));
                                categories_model.setPro_url2(obj.getString("pro_url2"));
                                categories_model.setPro_url3(obj.getString("pro_url3"));
                                categories_model.setPro_type(obj.getString("pro_type"));
                                categories_model.setPro_resolution(obj.getString("pro_resolution"));
                                categories_model.setPro_trail(obj.getString("pro_trail"));
                                categories_model.setPro_direct(obj.getString("pro_direct"));
                                categories_model.setPro_genr(obj.getString("pro_genr"));
                                categories_model.setPro_pre_genr(obj.getString("pro_genr"));
                                categories_model.setRedirection_country(obj.getString("redirection_country"));
                                categories_model.setPro_rating(obj.getString("pro_rating"));
                                categories_model.setPro_cast(obj.getString("pro_cast"));
                                categories_model.setSortOrder(obj.getString("sortOrder"));
                                categories_model.setImage(key + obj.getString("image"));
                                // The array index, counting inactive and slider entries, e.g. the
                                // third JSON entry gets 2.
                                categories_model.setCategoryRePosition(i);
                                String pro_genr = obj.getString("pro_genr");
                                String is_featured_playlist = obj.getString("is_featured_playlist");
                                String is_tranding_video = obj.getString("is_tranding_video");
                                String pro_type = obj.getString("pro_type");
                                String sortOrder = obj.getString("sortOrder");
                                // insertingData routes the model to a season or the redirect
                                // lists; completeDataList gets it either way.
                                insertingData(categories_model, is_featured_playlist, is_tranding_video, pro_genr, pro_type, is_redirection, sortOrder);
                                completeDataList.add(categories_model);
                            }
                        }
                    }
                    // One marker model per row: the slider row (type 0) first, then seasons 1 to 6
                    // as types 1 to 6, skipping empty lists. Example: with top_slider "1", slider
                    // entries present and only seasons 1 and 3 filled, the rows are types 0, 1 and
                    // 3.
                    if (redirections.size() > 0) {
                        if (top_slider.equals("1")) {
                            Collections.shuffle(redirections);
                            Categories_Model categories_model = new Categories_Model();
                            categories_model.setIsRedirect("true");
                            categories_model.setCategoryIsSingleVideo(0);
                            completeDataListViews.add(categories_model);
                        }
                    }
                    if (completeSeasonOne.size() > 0) {
                        Categories_Model categories_model = new Categories_Model();
                        categories_model.setIsRedirect("true");
                        categories_model.setCategoryIsSingleVideo(1);
                        completeDataListViews.add(categories_model);
                    }
                    if (completeSeasonTwo.size() > 0) {
                        Categories_Model categories_model = new Categories_Model();
                        categories_model.setIsRedirect("true");
                        categories_model.setCategoryIsSingleVideo(2);
                        completeDataListViews.add(categories_model);
                    }
                    if (completeSeasonThree.size() > 0) {
                        Categories_Model categories_model = new Categories_Model();
                        categories_model.setIsRedirect("true");
                        categories_model.setCategoryIsSingleVideo(3);
                        completeDataListViews.add(categories_model);
                    }
                    if (completeSeasonFour.size() > 0) {
                        Categories_Model categories_model = new Categories_Model();
                        categories_model.setIsRedirect("true");
                        categories_model.setCategoryIsSingleVideo(4);
                        completeDataListViews.add(categories_model);
                    }
                    if (completeSeasonFive.size() > 0) {
                        Categories_Model categories_model = new Categories_Model();
                        categories_model.setIsRedirect("true");
                        categories_model.setCategoryIsSingleVideo(5);
                        completeDataListViews.add(categories_model);
                    }
                    if (completeSeasonSix.size() > 0) {
                        Categories_Model categories_model = new Categories_Model();
                        categories_model.setIsRedirect("true");
                        categories_model.setCategoryIsSingleVideo(6);
                        completeDataListViews.add(categories_model);
                    }


                }
                // Runs for an inactive config too, with an empty row list.
                insertAdsInMenuItems1(completeDataListViews);
                if (!isAllCategoriesActive) {
                    notFoundLayout.setVisibility(View.VISIBLE);
                    notFoundText.setText("Data will be shown soon..");
                }
            } catch (Exception e) {
                try {
                    Constant.dismissDialog();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                showAlert("We're Facing Issue Right Now. It will be fix soon.");
                e.printStackTrace();
            }
        }
    }



}
