/*
 * A Fragment that builds the home screen from a JSON string passed in the host activity's intent
 * extra "data". onViewCreated must run first: it saves the root view, creates every list,
 * registers this fragment with the two click-listener singletons, and then calls changedAPICall.
 * That method reads the App_Details settings and sorts each active category entry into genre
 * buckets. It also builds a list of section marker rows and hands those rows, the slider entries
 * and up to 15 items from each of five buckets to CategoriesItemAdapter for the RecyclerView. A
 * view-all click clears the shared Constant.commonCatArrayList and opens VideosAllActivity.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.CategoriesItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.connections.URLS;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.ViewAllClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.RedirectionModel;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives category and view-all callbacks through the two listener interfaces; registration
 * happens in onViewCreated, before any data is parsed.
 */
public class MainActivity extends Fragment implements MainScreenClickListener.CustomStateCategoryClickListener, ViewAllClickListener.CustomStateViewAllClickListener {


    /**
     * Root view saved in onViewCreated; changedAPICall finds the RecyclerView through it, so
     * changedAPICall must not run before onViewCreated has set it.
     */
    private View _view;
    /**
     * The host activity's intent; only its "data" extra is read, and that extra holds the JSON for
     * changedAPICall.
     */
    private Intent extrasIntent;

    private RecyclerView homeScreenList;
    /**
     * Slider entries taken from categories with any slider flag set; passed to the adapter, and
     * when non-empty (and top_slider is "1") they add a slider section row.
     */
    private ArrayList<RedirectionModel> redirections;

    /**
     * Ad settings copied as strings from App_Details; they stay empty until changedAPICall parses
     * a payload.
     */
    private String adm_banner = "", adm_interstitial = "", fb_banner = "", fb_interstitial = "", startapp = "", yt_key = "";
    /**
     * Stays -1 until parsed; ads_by must be exactly "0", "1", "2" or "3" to change it, and any
     * other value leaves the previous value in place.
     */
    public int whichAdShow = -1;
    /**
     * top_slider decides whether the slider section row is added; both fields stay empty until
     * parsed.
     */
    private String cat_per_rows = "", top_slider = "";
    private String search_bar = "";
    private String default_notification_msg = "";
    private String exit_redirestions = "";
    private String video_results_from = "", if_latest_app = "", pkg_latest_app = "", app_version_code = "";
    private String back_ads = "";
    private String is_video_screen_ad = "";
    private String location_based_redirection = "";
    /**
     * Gate for category parsing: only "1", compared without case, lets the Categories array be
     * read.
     */
    private String active = "";
    /**
     * Static list of every active entry, whatever its genre, in JSON order; onViewCreated replaces
     * it with a new empty list.
     */
    public static ArrayList<Categories_Model> completeDataList ;

    private CategoriesItemAdapter mAdapter;
    /**
     * Genre buckets; each entry lands in at most one of them, and only the action, comedy, crime,
     * trending and featured buckets reach the adapter.
     */
    private ArrayList<Categories_Model> completeDataListAction;
    private ArrayList<Categories_Model> completeDataListComedy;
    private ArrayList<Categories_Model> completeDataListAdventure;
    private ArrayList<Categories_Model> completeDataListNew;
    private ArrayList<Categories_Model> completeDataListFeatured;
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
    private ArrayList<Categories_Model> completeDataListSciFi;
    private ArrayList<Categories_Model> completeDataListSports;


    private ArrayList<Categories_Model> completeDataListThriller;
    private ArrayList<Categories_Model> completeDataListWar;
    private ArrayList<Categories_Model> completeDataListWestern;
    /**
     * Section marker rows for the adapter. Each is an empty model with isRedirect "true" and a
     * categoryIsSingleVideo code naming the section: 0 slider, 1 always present, 2 trending, 3
     * featured, 4 comedy, 5 crime, 6 action.
     */
    private ArrayList<Categories_Model> completeDataListViews;





    /**
     * Parses the payload and fills the fragment's lists, then builds the adapter. Empty or null
     * data does nothing. Every key read with getString is required: a missing key or bad JSON
     * throws, the outer catch prints it, and the lists stay partly filled with no adapter set.
     */
    public void changedAPICall(String data) {

        if (!TextUtils.isEmpty(data)) {

            try {
                JSONObject mainobject = new JSONObject(data);

                // All App_Details keys are read before any category, so one missing setting stops
                // the whole screen from loading.
                JSONObject appDetail = mainobject.getJSONObject("App_Details");
                adm_banner = appDetail.getString("adm_banner");
                adm_interstitial = appDetail.getString("adm_interstitial");
                fb_banner = appDetail.getString("fb_banner");
                fb_interstitial = appDetail.getString("fb_interstitial");
                startapp = appDetail.getString("startapp");
                yt_key = appDetail.getString("yt_key");
                String whichAd = appDetail.getString("ads_by");
                if (whichAd.equals("0")) {
                    whichAdShow = 0;
                } else if (whichAd.equals("1")) {
                    whichAdShow = 1;
                } else if (whichAd.equals("2")) {
                    whichAdShow = 2;
                } else if (whichAd.equals("3")) {
                    whichAdShow = 3;
                }
                cat_per_rows = appDetail.getString("cat_per_rows");
                top_slider = appDetail.getString("top_slider");
                search_bar = appDetail.getString("search_bar");
                default_notification_msg = appDetail.getString("default_notification_msg");
                exit_redirestions = appDetail.getString("exit_redirestions");
                video_results_from = appDetail.getString("video_results_from");
                if_latest_app = appDetail.getString("if_latest_app");
                pkg_latest_app = appDetail.getString("pkg_latest_app");
                app_version_code = appDetail.getString("app_version_code");
                back_ads = appDetail.getString("back_ads");
                is_video_screen_ad = appDetail.getString("is_video_screen_ad");
                location_based_redirection = appDetail.getString("location_based_redirection");
                active = appDetail.getString("active");

                // When active is not "1", parsing and marker rows are skipped, but the code after
                // this block still builds an adapter over empty lists.
                if (active.equalsIgnoreCase("1")) {

                    JSONArray categoryArray = mainobject.getJSONArray("Categories");
                    for (int i = 0; i < categoryArray.length(); i++) {

                        JSONObject catObject = categoryArray.getJSONObject(i);
                        // Inactive entries are dropped completely and do not reach
                        // completeDataList either.
                        if (catObject.getString("isActive").equalsIgnoreCase("1")) {
                            // The slider gets the image name with URLS.IMAGE_URL in front, while
                            // the model below keeps the bare image name.
                            String image = URLS.IMAGE_URL + catObject.getString("image");
                            Categories_Model categories_model = new Categories_Model();
                            String is_slider_redirection = catObject.getString("is_slider_redirection");
                            String is_slider_playlist = catObject.getString("is_slider_playlist");
                            String is_singal_slider_video = catObject.getString("is_singal_slider_video");


                            // Any one of the three flags equal to "1" makes the entry a slider
                            // item as well; it still goes through the bucket sorting below.
                            if (is_slider_redirection.equals("1") || is_slider_playlist.equals("1") || is_singal_slider_video.equals("1")) {


                                // The redirection Uri is always built as a store details link from
                                // slider_redirection_code, even when is_slider_redirection is not
                                // "1"; the flags passed along tell the adapter which action
                                // applies.
                                redirections.add(new RedirectionModel(image, is_slider_redirection, Uri.parse("http://play.google.com/store/apps/details?id=" + catObject.getString("slider_redirection_code")), is_slider_playlist, catObject.getString("slider_playlist_code"),
                                        is_singal_slider_video, catObject.getString("singal_slider_video_url"), catObject.getString("max_records"), catObject.getString("name"), catObject.getString("pro_genr"),
                                        catObject.getString("item_ID"), catObject.getString("pro_resolution"), catObject.getString("pro_type"), catObject.getString("pro_url"), catObject.getString("pro_url1"), catObject.getString("pro_url2"), catObject.getString("pro_url3"),
                                        catObject.getString("pro_rating"), catObject.getString("pro_direct"), catObject.getString("pro_cast")));
                            }

                            // Field-by-field copy into the model; each key must exist in the entry
                            // or the parse aborts.
                            categories_model.setItem_ID(catObject.getString("item_ID"));
                            categories_model.setName(catObject.getString("name"));
                            categories_model.setCategory_content(catObject.getString("category_content"));
                            categories_model.setKeyword(catObject.getString("keyword"));
                            categories_model.setPlaylist_code(catObject.getString("playlist_code"));
                            categories_model.setIsPlaylist(catObject.getString("isPlaylist"));
                            categories_model.setRedirection_package(catObject.getString("redirection_package"));
                            categories_model.setIsRedirect(catObject.getString("isRedirect"));
                            categories_model.setSingle_video_url(catObject.getString("single_video_url"));
                            categories_model.setIs_singal_video(catObject.getString("is_singal_video"));

                            categories_model.setSlider_redirection_code(catObject.getString("slider_redirection_code"));
                            categories_model.setIs_slider_redirection(catObject.getString("is_slider_redirection"));
                            categories_model.setSlider_playlist_code(catObject.getString("slider_playlist_code"));
                            categories_model.setIs_slider_playlist(catObject.getString("is_slider_playlist"));
                            categories_model.setSingal_slider_video_url(catObject.getString("singal_slider_video_url"));
                            categories_model.setIs_singal_slider_video(catObject.getString("is_singal_slider_video"));

                            categories_model.setFeatured_playlist_code(catObject.getString("featured_playlist_code"));
                            categories_model.setIs_featured_playlist(catObject.getString("is_featured_playlist"));
                            categories_model.setFeatured_singal_video_code(catObject.getString("featured_singal_video_code"));
                            categories_model.setIs_featured_singal_video(catObject.getString("is_featured_singal_video"));
                            categories_model.setTranding_video_url(catObject.getString("tranding_video_url"));
                            categories_model.setIs_tranding_video(catObject.getString("is_tranding_video"));
                            categories_model.setMax_records(catObject.getString("max_records"));
                            categories_model.setPro_url(catObject.getString("pro_url"));
                            categories_model.setPro_type(catObject.getString("pro_type"));
                            categories_model.setPro_resolution(catObject.getString("pro_resolution"));
                            categories_model.setPro_trail(catObject.getString("pro_trail"));
                            categories_model.setPro_direct(catObject.getString("pro_direct"));
                            categories_model.setPro_genr(catObject.getString("pro_genr"));
                            categories_model.setRedirection_country(catObject.getString("redirection_country"));
                            categories_model.setPro_rating(catObject.getString("pro_rating"));
                            categories_model.setPro_cast(catObject.getString("pro_cast"));

                            categories_model.setSortOrder(catObject.getString("sortOrder"));
                            categories_model.setImage(catObject.getString("image"));

                            String genre = catObject.getString("pro_genr");
                            String is_featured = catObject.getString("is_featured_playlist");
                            String is_tranding = catObject.getString("is_tranding_video");
                            // Bucket precedence is featured, then trending, then genre. For
                            // example, an entry with is_featured_playlist "1" and genre "Action"
                            // goes only to the featured bucket with code 3 and is not counted for
                            // the action row.
                            if (is_featured.equalsIgnoreCase("1")) {
                                categories_model.setCategoryIsSingleVideo(3);
                                completeDataListFeatured.add(categories_model);

                            } else if (is_tranding.equalsIgnoreCase("1")) {
                                categories_model.setCategoryIsSingleVideo(2);
                                completeDataListNew.add(categories_model);

                            } else if (genre.equalsIgnoreCase("Action")) {

                                completeDataListAction.add(categories_model);

                            } else if (genre.equalsIgnoreCase("Comedy")) {
                                completeDataListComedy.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Adventure")) {
                                completeDataListAdventure.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Crime")) {
                                completeDataListCrime.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Drama")) {
                                completeDataListDrama.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Animation")) {
                                completeDataListAnimation.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Biography")) {
                                completeDataListBioGraphy.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Documentary")) {
                                completeDataListDocumentary.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Family")) {
                                completeDataListFamily.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Fantasy")) {
                                completeDataListFantasy.add(categories_model);
                            } else if (genre.equalsIgnoreCase("History")) {
                                completeDataListHistory.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Horror")) {
                                completeDataListHorror.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Musical")) {
                                completeDataListMusical.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Mystery")) {
                                completeDataListMystery.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Sci-Fi")) {
                                completeDataListSciFi.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Sport")) {
                                completeDataListSports.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Sport")) {
                                completeDataListSports.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Thriller")) {
                                completeDataListThriller.add(categories_model);
                            } else if (genre.equalsIgnoreCase("War")) {
                                completeDataListWar.add(categories_model);
                            } else if (genre.equalsIgnoreCase("Western")) {
                                completeDataListWestern.add(categories_model);
                            }


                            // Every active entry is appended here, whichever bucket it went to.
                            completeDataList.add(categories_model);
                        }
                    }

                    // The slider row needs at least one slider entry and top_slider set to "1".
                    if (redirections.size() > 0) {
                        if (top_slider.equals("1")) {
                            Categories_Model categories_model = new Categories_Model();
                            categories_model.setIsRedirect("true");
                            categories_model.setCategoryIsSingleVideo(0);
                            completeDataListViews.add(categories_model);
                        }
                    }
                    // The code-1 row is added every time the payload is active, whether or not any
                    // other list has content.
                    Categories_Model categories_model = new Categories_Model();
                    categories_model.setIsRedirect("true");
                    categories_model.setCategoryIsSingleVideo(1);
                    completeDataListViews.add(categories_model);

                    // Rows follow a fixed order: slider, code 1, trending, featured, comedy,
                    // crime, action. Each bucket row appears only when that bucket is not empty,
                    // and the other genre buckets get no row.
                    if (completeDataListNew.size() > 0) {
                        Categories_Model categories_models = new Categories_Model();
                        categories_models.setIsRedirect("true");
                        categories_models.setCategoryIsSingleVideo(2);
                        completeDataListViews.add(categories_models);
                    }
                    if (completeDataListFeatured.size() > 0) {
                        Categories_Model categories_models = new Categories_Model();
                        categories_models.setIsRedirect("true");
                        categories_models.setCategoryIsSingleVideo(3);
                        completeDataListViews.add(categories_models);
                    }

                    if (completeDataListComedy.size() > 0) {
                        Categories_Model categories_models = new Categories_Model();
                        categories_models.setIsRedirect("true");
                        categories_models.setCategoryIsSingleVideo(4);
                        completeDataListViews.add(categories_models);
                    }
                    if (completeDataListCrime.size() > 0) {
                        Categories_Model categories_models = new Categories_Model();
                        categories_models.setIsRedirect("true");
                        categories_models.setCategoryIsSingleVideo(5);
                        completeDataListViews.add(categories_models);
                    }

                    if (completeDataListAction.size() > 0) {
                        Categories_Model categories_models = new Categories_Model();
                        categories_models.setIsRedirect("true");
                        categories_models.setCategoryIsSingleVideo(6);
                        completeDataListViews.add(categories_models);
                    }


                }


                // Each of the five adapter lists is a new list holding at most the first 15 bucket
                // entries in JSON order. For example, 20 trending entries give indices 0 to 14,
                // and 7 entries give all 7; the bucket itself keeps everything.
                ArrayList<Categories_Model> trending = new ArrayList<>();
                if (completeDataListNew.size() > 0) {
                    if (completeDataListNew.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            trending.add(completeDataListNew.get(i));

                        }
                    } else {
                        trending.addAll(completeDataListNew);
                    }
                }


                ArrayList<Categories_Model> featured = new ArrayList<>();
                if (completeDataListFeatured.size() > 0) {
                    if (completeDataListFeatured.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            featured.add(completeDataListFeatured.get(i));

                        }
                    } else {
                        featured.addAll(completeDataListFeatured);
                    }
                }


                ArrayList<Categories_Model> comedy = new ArrayList<>();
                if (completeDataListComedy.size() > 0) {
                    if (completeDataListComedy.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            comedy.add(completeDataListComedy.get(i));

                        }
                    } else {
                        comedy.addAll(completeDataListComedy);
                    }
                }


                ArrayList<Categories_Model> crime = new ArrayList<>();
                if (completeDataListCrime.size() > 0) {
                    if (completeDataListCrime.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            crime.add(completeDataListCrime.get(i));

                        }
                    } else {
                        crime.addAll(completeDataListCrime);
                    }
                }


                ArrayList<Categories_Model> action = new ArrayList<>();
                if (completeDataListAction.size() > 0) {
                    if (completeDataListAction.size() > 15) {
                        for (int i = 0; i < 15; i++) {
                            action.add(completeDataListAction.get(i));

                        }
                    } else {
                        action.addAll(completeDataListAction);
                    }
                }
                // Looked up through the saved root view each time, and a new adapter replaces any
                // previous one.
                homeScreenList = (RecyclerView) _view.findViewById(R.id.homeScreenList);
                // Screen density is passed to the adapter for its own sizing.
                float density = getResources().getDisplayMetrics().density;

                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                mAdapter = new CategoriesItemAdapter(getActivity(), completeDataListViews, redirections, density,featured,trending,comedy,crime,action);
                homeScreenList.setLayoutManager(llm);
                homeScreenList.setItemAnimator(new DefaultItemAnimator());
                homeScreenList.setAdapter(mAdapter);

            } catch (Exception e) {
                // A failure is only printed, so the list stays without an adapter.
                e.printStackTrace();

            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the data is loaded later, in onViewCreated.
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    /**
     * The null check covers cases where changedAPICall never set the RecyclerView, such as empty
     * data or a parse failure before the lookup.
     */
    @Override
    public void onDestroy() {
        // Detaching the adapter stops its slider timer.
        if (homeScreenList != null)
            homeScreenList.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _view = view;
        // Requires the fragment to be attached, since getActivity() supplies the intent.
        extrasIntent = getActivity().getIntent();
        // Fresh lists each time the view is created, so a recreated view does not append to old
        // entries; the static completeDataList is replaced too.
        completeDataList = new ArrayList<>();
        completeDataListAction = new ArrayList<>();
        completeDataListComedy = new ArrayList<>();
        completeDataListAdventure = new ArrayList<>();
        completeDataListNew = new ArrayList<>();
        completeDataListFeatured = new ArrayList<>();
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
        completeDataListSports = new ArrayList<>();
        completeDataListThriller = new ArrayList<>();
        completeDataListWar = new ArrayList<>();
        completeDataListWestern = new ArrayList<>();
        completeDataListViews = new ArrayList<>();

        redirections = new ArrayList<>();
        // Listeners are registered before parsing, so callbacks can arrive once the adapter
        // exists.
        ViewAllClickListener.getInstance().setListener(this);
        MainScreenClickListener.getInstance().setListener(this);

        // A missing extra gives null, which changedAPICall ignores.
        changedAPICall(extrasIntent.getStringExtra("data"));
    }

    /**
     * Only currentPage is kept; position is not used.
     */
    @Override
    public void stateChangedCategoryVideos(int currentPage, int position) {
        clickedPosition = currentPage;
    }

    /**
     * Holds -1 until the first category callback arrives.
     */
    private int clickedPosition = -1;

    /**
     * Clears the shared list, if it has entries, before opening VideosAllActivity; currentPage is
     * not passed along.
     */
    @Override
    public void stateChangedViewAllVideos(int currentPage) {
        if (Constant.commonCatArrayList != null && Constant.commonCatArrayList.size() > 0) {
            Constant.commonCatArrayList.clear();
        }
        startActivity(new Intent(getActivity(), VideosAllActivity.class));

    }

}
