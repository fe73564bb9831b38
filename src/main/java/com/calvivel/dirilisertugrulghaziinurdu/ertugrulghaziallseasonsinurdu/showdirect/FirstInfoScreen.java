/*
 * Fetches app settings and category entries from a server for the item id in the launching intent,
 * then hands the arranged list and that item's position to ShowUtil and closes. onCreate decrypts
 * the request URL and starts CallServiceAsyncTask tagged "1". stateChangedAPICall receives the
 * reply, stores App_Details values in public static fields, builds a Categories_Model per entry,
 * filters by video_results_from and routes the survivors through insertingData. The result is the
 * genre entries shuffled, with redirect entries reinserted near their server index. No network, a
 * time-out or a parse error opens a dialog whose Retry resends the same request.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideosListsModel;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.CallServiceAsyncTask;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.ShowUtil;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import se.simbio.encryption.Encryption;

public class FirstInfoScreen extends AppCompatActivity implements CallBackOfAPIsListener.CustomStateAPIListener {
    /**
     * Settings copied from the App_Details object of the reply. Being static, they stay set after
     * this activity calls finish(), and a later reply overwrites them.
     */
    public static String yt_key = "";
    public static String am_banner = "";
    public static String am_interstitial = "";
    public static String fb_banner = "";
    public static String fb_interstitial = "";
    public static String is_video_screen_ad = "";
    public static String am_nativeappid = "";
    public static String am_nativead = "";
    public static String fb_nativead = "";
    public static String bottom_banner_show = "";
    public static String random_categories = "";
    /**
     * Final ordered list handed to ShowUtil, holding only genre-matched entries and redirect
     * entries. Entries with pro_type "3", and entries that match no genre and do not redirect,
     * never reach it.
     */
    public static ArrayList<Categories_Model> completeDataList;
    /**
     * Entries whose is_tranding_video is "1" and whose is_featured_playlist is not, relabelled
     * "Recently Added".
     */
    public static ArrayList<Categories_Model> completeDataListNew;
    /**
     * These three counts are parsed from ads_shown_clicks, ads_shown_back and
     * ads_showen_back_count. An empty string leaves the previous value, which is 0 in a fresh
     * process.
     */
    public static int isAdShownOnScreen;
    public static int isAdShownOnActivityBack;
    public static int adsShowenBackCount;
    /**
     * Entries with is_featured_playlist "1", relabelled "Upcoming Movies". Static, but given a new
     * instance in every onCreate.
     */
    private static ArrayList<Categories_Model> completeDataListFeatured;
    /**
     * Entries whose pro_type is "3". They stop here and are put in no genre list.
     */
    public static ArrayList<Categories_Model> completeDataListViews;
    /**
     * Set to 0 to 3 from ads_by. It stays -1, or keeps the previous launch's value, when ads_by is
     * anything else.
     */
    public static int whichAdShow = -1;
    /**
     * Code from the reply that decides which pro_type values survive the filter in
     * stateChangedAPICall; "0" and "5" keep every entry.
     */
    public static String video_results_from = "";
    /**
     * The URL and parameters are kept in fields so that Retry in showAlert resends exactly the
     * first request.
     */
    String apiUrl;
    List<NameValuePair> requestParams;
    /**
     * Id from the "getID" extra. It is sent to the server and matched case-insensitively against
     * item_ID to pick the start position.
     */
    String itemId = "";

    /**
     * One list per genre label that insertingData recognises. An entry lands in at most one of
     * them.
     */
    private ArrayList<Categories_Model> completeDataListAction;
    private ArrayList<Categories_Model> completeDataListComedy;
    private ArrayList<Categories_Model> completeDataListAdventure;
    private ArrayList<Categories_Model> completeDataListCrime;
    private ArrayList<Categories_Model> completeDataListDrama;
    private ArrayList<Categories_Model> completeDataListAnimation;
    private ArrayList<Categories_Model> completeDataListBioGraphy;
    private ArrayList<Categories_Model> completeDataListDocumentary;
    private ArrayList<Categories_Model> completeDataListFamily;
    private ArrayList<Categories_Model> completeDataListFantasy;
    private ArrayList<Categories_Model> completeDataListHistory;
    private ArrayList<Categories_Model> completeDataListHorror;
    private ArrayList<Categories_Model> completeDataListMusical;
    private ArrayList<Categories_Model> completeDataListMystery;
    private ArrayList<Categories_Model> completeDataListWestern;
    private ArrayList<Categories_Model> completeDataListSciFi;
    private ArrayList<Categories_Model> completeDataListRomantic;
    private ArrayList<Categories_Model> completeDataListSports;
    private ArrayList<Categories_Model> completeDataListThriller;
    private ArrayList<Categories_Model> completeDataListWar;

    /**
     * Shown while a request runs, and hidden on a reply, when offline, and before each dialog.
     */
    AVLoadingIndicatorView loadingIndicator;

    /**
     * Genre-matched entries. The list is shuffled after the loop, then receives the redirect
     * entries, and its contents become completeDataList.
     */
    private ArrayList<Categories_Model> completeOtherDataListViews;
    /**
     * Entries whose isRedirect is "1" (ignoring case) and whose pro_type is not "3", kept in
     * server order, each carrying its server index as its re-position.
     */
    public ArrayList<Categories_Model> rediDataListViews;
    /**
     * One builder reused by every showAlert call. Each call resets its fields, and show() opens a
     * new dialog.
     */
    private AlertDialog.Builder adb;

    /**
     * Routes one parsed entry by two independent checks. The first puts it into Featured or New,
     * with featured winning if both flags are "1", and sets its label and code 2 or 1. The second
     * puts it into completeDataListViews if pro_type is "3", else into rediDataListViews if it
     * redirects, else into the matching genre list and completeOtherDataListViews with code 4,
     * which overwrites the 2 or 1. Example: featured "1", pro_type "2" and genre "war" give code
     * 4, in Featured, War and the other list. A genre outside these labels skips the second
     * check's lists.
     */
    private void insertingData(Categories_Model categories_model, String featured, String recent, String pro_genr, String pro_type, String isRedirect) {
        if (featured.equalsIgnoreCase("1")) {
            categories_model.setPro_pre_genr("Upcoming Movies");
            categories_model.setCategoryIsSingleVideo(2);
            completeDataListFeatured.add(categories_model);
        } else if (recent.equalsIgnoreCase("1")) {
            categories_model.setPro_pre_genr("Recently Added");
            categories_model.setCategoryIsSingleVideo(1);
            completeDataListNew.add(categories_model);
        }

        // pro_type is compared exactly, unlike the case-insensitive flag and genre checks. A "3"
        // entry keeps whatever single-video code it already had.
        if (pro_type.equals("3")) {
            completeDataListViews.add(categories_model);
        } else if (isRedirect.equalsIgnoreCase("1")) {
            rediDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Action")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListAction.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Comedy")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListComedy.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Adventure")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListAdventure.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Crime")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListCrime.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Drama")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListDrama.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Animation")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListAnimation.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Biography")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListBioGraphy.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Documentary")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListDocumentary.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Family")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListFamily.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Fantasy")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListFantasy.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("History")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListHistory.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Horror")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListHorror.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Musical")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListMusical.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Mystery")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListMystery.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Sci-Fi")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListSciFi.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Romance")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListRomantic.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Sport")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListSports.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Thriller")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListThriller.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("War")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListWar.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        } else if (pro_genr.equalsIgnoreCase("Western")) {
            categories_model.setCategoryIsSingleVideo(4);
            completeDataListWestern.add(categories_model);

            completeOtherDataListViews.add(categories_model);
        }

    }


    /**
     * Sets up a full-screen view, creates every list fresh, registers as the listener and starts
     * the request when the device is online. Otherwise it hides the spinner and shows the connect
     * prompt.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.intro_activity);

        Intent intent = getIntent();
        // The launching intent must carry "getID", because the lookup after parsing calls
        // equalsIgnoreCase on this value.
        itemId = intent.getStringExtra("getID");

        // The static lists get new instances on every create, so entries from a previous launch
        // are not carried over.
        completeDataList = new ArrayList<>();
        completeDataList.clear();
        completeDataListAction = new ArrayList<>();
        completeDataListComedy = new ArrayList<>();
        completeDataListAdventure = new ArrayList<>();
        completeDataListNew = new ArrayList<>();
        completeDataListNew.clear();
        completeDataListFeatured = new ArrayList<>();
        completeDataListFeatured.clear();
        completeDataListCrime = new ArrayList<>();
        completeDataListDrama = new ArrayList<>();
        completeDataListAnimation = new ArrayList<>();
        completeDataListBioGraphy = new ArrayList<>();
        completeDataListDocumentary = new ArrayList<>();
        completeDataListFamily = new ArrayList<>();
        completeDataListFantasy = new ArrayList<>();
        completeDataListHistory = new ArrayList<>();
        completeDataListHorror = new ArrayList<>();
        completeDataListMusical = new ArrayList<>();
        completeDataListMystery = new ArrayList<>();
        completeDataListSciFi = new ArrayList<>();
        completeDataListRomantic = new ArrayList<>();
        completeDataListSports = new ArrayList<>();
        completeDataListThriller = new ArrayList<>();
        completeDataListWar = new ArrayList<>();
        completeDataListWestern = new ArrayList<>();


        completeDataListViews = new ArrayList<>();
        completeDataListViews.clear();
        completeOtherDataListViews = new ArrayList<>();
        rediDataListViews = new ArrayList<>();

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        loadingIndicator.setVisibility(View.VISIBLE);
        adb = new AlertDialog.Builder(this);

        // Registers this activity with the shared CallBackOfAPIsListener before the request
        // starts. stateChangedAPICall is the method it implements for replies.
        CallBackOfAPIsListener.getInstance().setListener(this);

        //*****************************Start Encryption data********************************************//

        Encryption encryption = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16]);
        // The stored URL is decrypted twice with this same Encryption instance: this step gives an
        // intermediate string, and the second decryption turns it into apiUrl. decryptOrNull
        // returns null instead of throwing when a step fails.
        String url = encryption.decryptOrNull(VideosListsModel.UKMNOTIFURL.toString());

        // Sent with the request: a fixed pair built from VideosListsModel constants, and the
        // intent's item id under "itemId".
        requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair(VideosListsModel.UK.toString(), VideosListsModel.IND.toString()));
        requestParams.add(new BasicNameValuePair("itemId", itemId));
        apiUrl = encryption.decryptOrNull(url);

        // Tag "1" is the callbackNumber that stateChangedAPICall checks; any other tag is ignored
        // there.
        if (Utilities.isNetworkAvailable(FirstInfoScreen.this)) {
            new CallServiceAsyncTask(requestParams, "1").execute(apiUrl);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            showAlert("Please Connect The Internet");
        }

    }

    /**
     * Handles the reply for tag "1", first hiding the spinner on the UI thread. A null or empty
     * state does nothing more and leaves the activity open with no dialog. "Server Time Out" shows
     * the retry dialog, and anything else is parsed as JSON. Any exception while parsing, such as
     * a missing key or a non-numeric ad count, goes to the catch and shows the same dialog.
     */
    @Override
    public void stateChangedAPICall(String state, String callbackNumber) {

        if (callbackNumber.equals("1")) {
            runOnUiThread(new Runnable() {
                public void run() {
                    loadingIndicator.setVisibility(View.GONE);
                }
            });
            if (!TextUtils.isEmpty(state)) {
                // This is an exact string match. A differently worded failure text falls through
                // to the JSON parse, which throws on it.
                if (state.equals("Server Time Out")) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showAlert("Please Try Again, We're Facing Issue Right Now.");
                        }
                    });
                } else {
                    try {
                        // Parse the server response
                        JSONObject jObj = new JSONObject(state);
                        String imagePath = "";

                        // getString throws when a key is absent, so every key read here must be
                        // present in App_Details.
                        JSONObject json_detail_object = jObj.getJSONObject("App_Details");
                        ////////////////////////////
                        //   Store value in Variable
                        am_banner = json_detail_object.getString("adm_banner");
                        am_interstitial = json_detail_object.getString("adm_interstitial");
                        fb_banner = json_detail_object.getString("fb_banner");
                        fb_interstitial = json_detail_object.getString("fb_interstitial");
                        am_nativeappid = json_detail_object.getString("adm_app_id");
                        am_nativead = json_detail_object.getString("adm_native_id");
                        fb_nativead = json_detail_object.getString("fb_nati_id");
                        bottom_banner_show = json_detail_object.getString("bottom_banner_show");
                        String ADS_shown_clicks = json_detail_object.getString("ads_shown_clicks");
                        String ADS_shown_back = json_detail_object.getString("ads_shown_back");
                        random_categories = json_detail_object.getString("random_categories");
                        String ads_showen_back_count = json_detail_object.getString("ads_showen_back_count");

                        // Empty values skip parseInt and keep the old number. Text such as "2x"
                        // throws NumberFormatException, which the catch below handles.
                        if (!TextUtils.isEmpty(ADS_shown_clicks)) {
                            isAdShownOnScreen = Integer.parseInt(ADS_shown_clicks);
                        }

                        if (!TextUtils.isEmpty(ADS_shown_back)) {
                            isAdShownOnActivityBack = Integer.parseInt(ADS_shown_back);
                        }
                        if (!TextUtils.isEmpty(ads_showen_back_count)) {
                            adsShowenBackCount = Integer.parseInt(ads_showen_back_count);
                        }

                        yt_key = json_detail_object.getString("yt_key");

                        String ads_by = json_detail_object.getString("ads_by");

                        // Only "0" to "3" change whichAdShow; for example, "4" or "" leaves it as
                        // it was.
                        if (ads_by.equals("0")) {
                            whichAdShow = 0;
                        } else if (ads_by.equals("1")) {
                            whichAdShow = 1;
                        } else if (ads_by.equals("2")) {
                            whichAdShow = 2;
                        } else if (ads_by.equals("3")) {
                            whichAdShow = 3;
                        }

                        // Read before the loop because it decides which entries each iteration
                        // keeps.
                        video_results_from = json_detail_object.getString("video_results_from");

                        // A second Encryption with a different key pair decrypts EXTRAG twice into
                        // a prefix that is put before every entry's image value.
                        Encryption encryption = Encryption.getDefault(VideosListsModel.US.toString(), VideosListsModel.DE.toString(), new byte[16]);
                        String PathUrl = encryption.decryptOrNull(VideosListsModel.EXTRAG.toString());
                        is_video_screen_ad = json_detail_object.getString("is_video_screen_ad");

                        imagePath = encryption.decryptOrNull(PathUrl);

                        ////////////////////////////
                        //   Store values in List
                        JSONArray categoryArray = jObj.getJSONArray("Categories");
                        // A Retry after a parse that failed midway starts from empty lists again.
                        completeDataList.clear();
                        completeDataListNew.clear();
                        completeDataListViews.clear();
                        completeOtherDataListViews.clear();
                        rediDataListViews.clear();

                        // Index i is the entry's position in the server array, counted before
                        // filtering, and becomes its re-position.
                        for (int i = 0; i<categoryArray.length(); i++) {
                            JSONObject obj = categoryArray.getJSONObject(i);
                            Categories_Model categories_model = new Categories_Model();
                            //   Set values in model
                            categories_model.setItem_ID(obj.getString("item_ID"));
                            categories_model.setName(obj.getString("name"));
                            categories_model.setCategory_content(obj.getString("category_content"));
                            categories_model.setKeyword(obj.getString("keyword"));
                            categories_model.setPlaylist_code(obj.getString("playlist_code"));
                            categories_model.setIsPlaylist(obj.getString("isPlaylist"));
                            categories_model.setRedirection_package(obj.getString("redirection_package"));
                            categories_model.setIsRedirect(obj.getString("isRedirect"));
                            String isRedirect = obj.getString("isRedirect");
                            String pro_url = obj.getString("single_video_url");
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
                            // The pre-genre label starts out equal to pro_genr; insertingData
                            // overwrites it only for featured or recent entries.
                            categories_model.setPro_pre_genr(obj.getString("pro_genr"));
                            categories_model.setRedirection_country(obj.getString("redirection_country"));
                            categories_model.setPro_rating(obj.getString("pro_rating"));
                            categories_model.setPro_cast(obj.getString("pro_cast"));
                            categories_model.setSortOrder(obj.getString("sortOrder"));
                            // The image becomes the decrypted prefix followed by the server value;
                            // for example, prefix P and "a.jpg" give "Pa.jpg".
                            categories_model.setImage(imagePath + obj.getString("image"));
                            categories_model.setCategoryRePosition(i);

                            String pro_genr = obj.getString("pro_genr");
                            // The featured and recent flags reuse is_featured_playlist and
                            // is_tranding_video.
                            String featured = obj.getString("is_featured_playlist");
                            String recent = obj.getString("is_tranding_video");

                            //*****************************End Encryption data********************************************//

                            // Filter items by pro_type according to video_results_from
                            String pro_type = "";

                            // Filtering by video_results_from works as follows: "0" and "5" keep
                            // all entries, "1" drops pro_type "0", "2" keeps only "1", "3" drops
                            // "1", and "4" keeps only "0". Any other code drops every entry,
                            // leaving completeDataList empty and pos at 0. Example: code "3" with
                            // pro_types "0", "1", "3" keeps the first and last.
                            if (video_results_from.equals("0")) {
                                pro_url = obj.getString("pro_url");
                                pro_type = obj.getString("pro_type");
                            } else if (video_results_from.equals("1")) {
                                pro_type = obj.getString("pro_type");
                                if (pro_type.equals("0")) {
                                    continue;
                                }
                            } else if (video_results_from.equals("2")) {
                                pro_type = obj.getString("pro_type");
                                if (!pro_type.equals("1")) {
                                    continue;
                                }
                            } else if (video_results_from.equals("3")) {
                                pro_type = obj.getString("pro_type");
                                if (pro_type.equals("1")) {
                                    continue;
                                }
                            } else if (video_results_from.equals("4")) {
                                pro_type = obj.getString("pro_type");
                                if (!pro_type.equals("0")) {
                                    continue;
                                }
                            } else if (video_results_from.equals("5")) {
                                pro_type = obj.getString("pro_type");
                            } else {
                                continue;
                            }
                            // Only entries that passed the filter are routed; skipped entries
                            // still used up their index i.
                            insertingData(categories_model, featured, recent, pro_genr, pro_type, isRedirect);
                        }

                        //   Shuffle the data
                        Collections.shuffle(completeOtherDataListViews);

                        // Put redirect items back at their original positions
                        if (rediDataListViews.size() >0){
                            // Redirect entries are inserted in server order, so their indexes rise
                            // and each earlier insert shifts the later ones. Example: with a
                            // shuffled list of 5 and redirect indexes 2 and 10, the first goes to
                            // index 2 (size becomes 6), and the second goes to min(10, 6) = 6, the
                            // end.
                            for (int i = 0; i< rediDataListViews.size(); i++){
                                int reposition = rediDataListViews.get(i).getCategoryRePosition();
                                // An index past the current list end (entries before it were
                                // filtered out or routed elsewhere) puts the entry at the end.
                                completeOtherDataListViews.add(Math.min(reposition, completeOtherDataListViews.size()),rediDataListViews.get(i));
                            }
                        }
                        // completeDataList was emptied before the loop, so it holds only this
                        // response's entries.
                        completeDataList.addAll(completeOtherDataListViews);

                        // Find the position of the requested item
                        int pos = 0;
                        // The loop has no break, so with several case-insensitive matches the last
                        // one wins; for example, ids "a", "B", "b" and itemId "b" give pos 2. With
                        // no match, pos stays 0.
                        if (completeDataList.size() >0){
                            for (int i=0; i<completeDataList.size(); i++){
                                String iSID = completeDataList.get(i).getItem_ID();

                                if (itemId.equalsIgnoreCase(iSID)){
                                    pos = i;
                                }
                            }
                        }

                        // Hands ShowUtil the arranged list, the start position, the ad mode, the
                        // four ad id strings, an empty string and the filter code.
                        ShowUtil.passDataBySelectionFromNative(FirstInfoScreen.this, completeDataList, pos, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, "", video_results_from);
                        loadingIndicator.setVisibility(View.GONE);
                        // Closing this screen keeps it out of the back stack, while the static
                        // fields stay filled.
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingIndicator.setVisibility(View.GONE);
                        showAlert("Please Try Again, We're Facing Issue Right Now.");
                    }
                }
            }
        }
    }

    /**
     * Builds and shows the message dialog from the shared builder. Retry repeats onCreate's
     * network check and request with the stored URL and parameters, and Cancel closes the
     * activity.
     */
    private void showAlert(String alertMsg) {
        adb.setTitle(getResources().getString(R.string.app_name));
        adb.setMessage(alertMsg);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick Retry or
        // Cancel.
        adb.setCancelable(false);
        adb.setIcon(android.R.drawable.ic_dialog_alert);

        adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                loadingIndicator.setVisibility(View.VISIBLE);
                // When the device is still offline, showAlert calls itself from the click handler,
                // so the prompt reappears until the network returns or the user cancels.
                if (Utilities.isNetworkAvailable(FirstInfoScreen.this)) {
                    new CallServiceAsyncTask(requestParams,"1").execute(apiUrl);
                } else {
                    loadingIndicator.setVisibility(View.GONE);
                    showAlert("Please Connect The Internet");
                }
            }
        });
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        adb.show();
    }
}
