/*
 * Turns a tapped Categories_Model entry into an Intent and starts one of four screens:
 * SecondScreenInfo, WebViewActivity, VideosResultActivity or GenreVideosActivity. Each public
 * method reads the item at the given position and picks a target from a type string. That string
 * is the item's own pro_type in passData and passDataBySelectionFromNative, and a caller-supplied
 * type in the other two. It copies item fields into extras under fixed string keys, adds the
 * caller's ad and search-bar values, and calls startActivity on the passed activity. No state is
 * kept between calls, and some type values start nothing at all.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.GenreVideosActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.VideosResultActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.WebViewActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.SecondScreenInfo;

import java.util.ArrayList;

/**
 * Static helpers only, with no fields. Extra keys are plain string literals, so renaming one here
 * changes what the target screen receives under that key. WebViewActivity intents carry the id as
 * "itemID", while the other targets use "ItemID".
 */
public class ShowUtil {

    /**
     * Routes by the item's own pro_type: "0" opens SecondScreenInfo, "1" opens WebViewActivity and
     * "2" opens VideosResultActivity. Any other value returns without launching. pos must be a
     * valid index, or ArrayList.get throws IndexOutOfBoundsException. For example, an item with
     * pro_type "2" gets its keyword, playlist code and max_records put on a VideosResultActivity
     * intent, then the shared ad extras, and that screen is started.
     */
    public static void passData(Activity activity, ArrayList<Categories_Model> arrayList, int pos,
                                int adShowFrom, String am_banner, String am_inter,
                                String fb_banner, String fb_inter, String search_bar) {
        // equals is called on the stored value, so a null pro_type throws NullPointerException
        // before any branch runs.
        String pro_type = arrayList.get(pos).getPro_type();
        // Starts as null, but each branch either assigns it or returns, so the shared block below
        // never dereferences null.
        Intent intent = null;
        if (pro_type.equals("0")) { // Movie Video
            // SecondScreenInfo receives the item's URL as "movieURL" together with its descriptive
            // fields.
            intent = new Intent(activity, SecondScreenInfo.class);
            intent.putExtra("movieURL", arrayList.get(pos).getPro_url());
            intent.putExtra("movieRating", arrayList.get(pos).getPro_rating());
            intent.putExtra("movieDirector", arrayList.get(pos).getPro_direct());
            intent.putExtra("movieStarts", arrayList.get(pos).getPro_cast());
            intent.putExtra("movieImage", arrayList.get(pos).getImage());
            intent.putExtra("movieName", arrayList.get(pos).getName());
            intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
            intent.putExtra("movieType", arrayList.get(pos).getPro_type());
            intent.putExtra("ItemID", arrayList.get(pos).getItem_ID());
            intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
            intent.putExtra("category_content", arrayList.get(pos).getCategory_content());
        } else if (pro_type.equals("1")) { // Movie iframe
            // The iframe branch sends no URL of its own: movieURL and movieFrom are put as empty
            // strings, and the page is identified through itemID, name and genre.
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
            intent.putExtra("itemID", arrayList.get(pos).getItem_ID());
            intent.putExtra("movieName", arrayList.get(pos).getName());
            intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
            intent.putExtra("pro_type", arrayList.get(pos).getPro_type());
            intent.putExtra("whichAdShow", adShowFrom);
            intent.putExtra("am_banner", am_banner);
            intent.putExtra("am_interstitial", am_inter);
            intent.putExtra("fb_banner", fb_banner);
            intent.putExtra("fb_interstitial", fb_inter);
            intent.putExtra("search_bar", search_bar);
            intent.putExtra("movieURL", "");
            intent.putExtra("movieFrom", "");
            // This branch starts the activity itself and returns, skipping the shared ad block
            // below. It has already put the same ad extras.
            activity.startActivity(intent);
            return;
        } else if (pro_type.equals("2")) { // Playlist
            // The playlist branch adds Keyword, IsPlayList, PlayListCode and max_records, which
            // the video branch does not send.
            intent = new Intent(activity, VideosResultActivity.class);
            intent.putExtra("Keyword", arrayList.get(pos).getKeyword());
            intent.putExtra("category_content", arrayList.get(pos).getCategory_content());
            intent.putExtra("IsPlayList", arrayList.get(pos).getIsPlaylist());
            intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
            intent.putExtra("PlayListCode", arrayList.get(pos).getPlaylist_code());
            intent.putExtra("movieRating", arrayList.get(pos).getPro_rating());
            intent.putExtra("movieDirector", arrayList.get(pos).getPro_direct());
            intent.putExtra("movieStarts", arrayList.get(pos).getPro_cast());
            intent.putExtra("movieImage", arrayList.get(pos).getImage());
            intent.putExtra("movieName", arrayList.get(pos).getName());
            intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
            intent.putExtra("movieType", arrayList.get(pos).getPro_type());
            intent.putExtra("ItemID", arrayList.get(pos).getItem_ID());
            intent.putExtra("max_records", arrayList.get(pos).getMax_records());
        } else {
            // Covers every pro_type outside "0", "1" and "2", for example "3", and leaves the user
            // on the current screen.
            return;
        }
        // Shared ad and search-bar extras, reached only from the "0" and "2" branches.
        intent.putExtra("whichAdShow", adShowFrom);
        intent.putExtra("am_banner", am_banner);
        intent.putExtra("am_interstitial", am_inter);
        intent.putExtra("fb_banner", fb_banner);
        intent.putExtra("fb_interstitial", fb_inter);
        intent.putExtra("search_bar", search_bar);
        activity.startActivity(intent);
    }

    /**
     * Routes by the caller's type rather than the item's pro_type. "z" goes to justYT, "0" or "1"
     * opens WebViewActivity, and "3" opens SecondScreenInfo or VideosResultActivity depending on
     * the URL. Any other value, such as "2", starts nothing. A null type throws
     * NullPointerException at the first equals.
     */
    public static void passDataBySelection(Activity activity, final ArrayList<Categories_Model> arrayList,
                                         int pos, int adShowFrom, String am_banner, String am_inter,
                                         String fb_banner, String fb_inter, String search_bar, String type) {
        if (type.equals("z")) {
            justYT(activity, arrayList, pos, adShowFrom, am_banner, am_inter, fb_banner, fb_inter, search_bar, type);
        } else {
            // "0" and "1" are treated alike here, so both open the web view even when the item has
            // a URL.
            if (type.equals("0") || type.equals("1")) { // Just Show WebView
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
                intent.putExtra("itemID", arrayList.get(pos).getItem_ID());
                intent.putExtra("movieName", arrayList.get(pos).getName());
                intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
                // The pro_type extra is still the item's stored value, not the type that chose
                // this branch.
                intent.putExtra("pro_type", arrayList.get(pos).getPro_type());
                intent.putExtra("whichAdShow", adShowFrom);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_inter);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_inter);
                intent.putExtra("search_bar", search_bar);
                intent.putExtra("movieURL", "");
                intent.putExtra("movieFrom", "");
                activity.startActivity(intent);
            } else if (type.equals("3")) { // VideoID - Playlist
                Intent intent;
                // TextUtils.isEmpty is true for both null and "", so an item with either goes to
                // the playlist screen. For example, pro_url "abc" opens SecondScreenInfo carrying
                // movieURL "abc".
                if (!TextUtils.isEmpty(arrayList.get(pos).getPro_url())) {
                    intent = new Intent(activity, SecondScreenInfo.class);
                    intent.putExtra("movieURL", arrayList.get(pos).getPro_url());
                } else {
                    // Only the playlist target gets Keyword, IsPlayList, PlayListCode and
                    // max_records. The SecondScreenInfo target gets movieURL instead.
                    intent = new Intent(activity, VideosResultActivity.class);
                    intent.putExtra("Keyword", arrayList.get(pos).getKeyword());
                    intent.putExtra("IsPlayList", arrayList.get(pos).getIsPlaylist());
                    intent.putExtra("PlayListCode", arrayList.get(pos).getPlaylist_code());
                    intent.putExtra("max_records", arrayList.get(pos).getMax_records());
                }
                // Everything from here is put on whichever intent was chosen above, so both
                // targets get the same descriptive and ad extras.
                intent.putExtra("category_content", arrayList.get(pos).getCategory_content());
                intent.putExtra("movieRating", arrayList.get(pos).getPro_rating());
                intent.putExtra("movieDirector", arrayList.get(pos).getPro_direct());
                intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
                intent.putExtra("movieStarts", arrayList.get(pos).getPro_cast());
                intent.putExtra("movieImage", arrayList.get(pos).getImage());
                intent.putExtra("movieName", arrayList.get(pos).getName());
                intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
                intent.putExtra("movieType", arrayList.get(pos).getPro_type());
                intent.putExtra("ItemID", arrayList.get(pos).getItem_ID());
                intent.putExtra("whichAdShow", adShowFrom);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_inter);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_inter);
                intent.putExtra("search_bar", search_bar);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Like passDataBySelection, but "0" is the all-playlist route through justYT. "1" opens the
     * web view when pro_url is non-empty and the playlist screen otherwise, and "3" behaves as in
     * passDataBySelection. Any other type, including "z", starts nothing.
     */
    public static void passDataBySAll(Activity activity, final ArrayList<Categories_Model> arrayList,
                                         int pos, int adShowFrom, String am_banner, String am_inter,
                                         String fb_banner, String fb_inter, String search_bar, String type) {
        if (type.equals("0")) { // Just YT - All Data
            justYT(activity, arrayList, pos, adShowFrom, am_banner, am_inter, fb_banner, fb_inter, search_bar, type);
        } else {
            Intent intent;
            if (type.equals("1")) { // WebView when a URL is set, else playlist
                // The URL only decides the branch. The web view intent below still carries
                // movieURL as an empty string.
                if (!TextUtils.isEmpty(arrayList.get(pos).getPro_url())) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
                    intent.putExtra("itemID", arrayList.get(pos).getItem_ID());
                    intent.putExtra("movieName", arrayList.get(pos).getName());
                    intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
                    intent.putExtra("pro_type", arrayList.get(pos).getPro_type());
                    // These ad extras are written again, with equal values, in the shared block
                    // after the if/else.
                    intent.putExtra("whichAdShow", adShowFrom);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_inter);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_inter);
                    intent.putExtra("search_bar", search_bar);
                    intent.putExtra("movieURL", "");
                    intent.putExtra("movieFrom", "");
                } else {
                    // With no URL, the same "1" type falls back to the playlist screen with the
                    // full playlist field set.
                    intent = new Intent(activity, VideosResultActivity.class); // Playlist
                    intent.putExtra("Keyword", arrayList.get(pos).getKeyword());
                    intent.putExtra("category_content", arrayList.get(pos).getCategory_content());
                    intent.putExtra("IsPlayList", arrayList.get(pos).getIsPlaylist());
                    intent.putExtra("PlayListCode", arrayList.get(pos).getPlaylist_code());
                    intent.putExtra("movieRating", arrayList.get(pos).getPro_rating());
                    intent.putExtra("movieDirector", arrayList.get(pos).getPro_direct());
                    intent.putExtra("movieStarts", arrayList.get(pos).getPro_cast());
                    intent.putExtra("movieImage", arrayList.get(pos).getImage());
                    intent.putExtra("movieName", arrayList.get(pos).getName());
                    intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
                    intent.putExtra("movieType", arrayList.get(pos).getPro_type());
                    intent.putExtra("ItemID", arrayList.get(pos).getItem_ID());
                    intent.putExtra("max_records", arrayList.get(pos).getMax_records());
                    intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
                }
                // This block runs for both "1" sub-branches, so the playlist fallback gets its ad
                // extras only from here.
                intent.putExtra("whichAdShow", adShowFrom);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_inter);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_inter);
                intent.putExtra("search_bar", search_bar);
                activity.startActivity(intent);
            } else if (type.equals("3")) { // VideoID - Playlist - All Data
                // Same URL test and same split of extras as the "3" case in passDataBySelection.
                if (!TextUtils.isEmpty(arrayList.get(pos).getPro_url())) {
                    intent = new Intent(activity, SecondScreenInfo.class);
                    intent.putExtra("movieURL", arrayList.get(pos).getPro_url());
                } else {
                    intent = new Intent(activity, VideosResultActivity.class);
                    intent.putExtra("Keyword", arrayList.get(pos).getKeyword());
                    intent.putExtra("IsPlayList", arrayList.get(pos).getIsPlaylist());
                    intent.putExtra("PlayListCode", arrayList.get(pos).getPlaylist_code());
                    intent.putExtra("max_records", arrayList.get(pos).getMax_records());
                }
                intent.putExtra("category_content", arrayList.get(pos).getCategory_content());
                intent.putExtra("movieRating", arrayList.get(pos).getPro_rating());
                intent.putExtra("movieDirector", arrayList.get(pos).getPro_direct());
                intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
                intent.putExtra("movieStarts", arrayList.get(pos).getPro_cast());
                intent.putExtra("movieImage", arrayList.get(pos).getImage());
                intent.putExtra("movieName", arrayList.get(pos).getName());
                intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
                intent.putExtra("movieType", arrayList.get(pos).getPro_type());
                intent.putExtra("ItemID", arrayList.get(pos).getItem_ID());
                // The "3" case puts its ad extras once, after the shared item fields, before
                // starting the chosen screen.
                intent.putExtra("whichAdShow", adShowFrom);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_inter);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_inter);
                intent.putExtra("search_bar", search_bar);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Always opens VideosResultActivity with every playlist field and the ad extras, without
     * looking at pro_url. It is reached from passDataBySelection with type "z" and from
     * passDataBySAll with type "0".
     */
    private static void justYT(Activity activity, ArrayList<Categories_Model> arrayList, int pos,
                               int adShowFrom, String am_banner, String am_inter,
                               String fb_banner, String fb_inter, String search_bar, String type) {
        Intent intent = new Intent(activity, VideosResultActivity.class);
        intent.putExtra("Keyword", arrayList.get(pos).getKeyword());
        intent.putExtra("category_content", arrayList.get(pos).getCategory_content());
        intent.putExtra("IsPlayList", arrayList.get(pos).getIsPlaylist());
        intent.putExtra("PlayListCode", arrayList.get(pos).getPlaylist_code());
        intent.putExtra("movieRating", arrayList.get(pos).getPro_rating());
        intent.putExtra("movieDirector", arrayList.get(pos).getPro_direct());
        intent.putExtra("movieStarts", arrayList.get(pos).getPro_cast());
        intent.putExtra("movieImage", arrayList.get(pos).getImage());
        intent.putExtra("movieName", arrayList.get(pos).getName());
        intent.putExtra("movieGenre", arrayList.get(pos).getPro_genr());
        intent.putExtra("movieType", arrayList.get(pos).getPro_type());
        intent.putExtra("ItemID", arrayList.get(pos).getItem_ID());
        intent.putExtra("pro_resolution", arrayList.get(pos).getPro_resolution());
        // max_records is forwarded as stored on the item. This method does no range check on it.
        intent.putExtra("max_records", arrayList.get(pos).getMax_records());
        intent.putExtra("whichAdShow", adShowFrom);
        intent.putExtra("am_banner", am_banner);
        intent.putExtra("am_interstitial", am_inter);
        intent.putExtra("fb_banner", fb_banner);
        intent.putExtra("fb_interstitial", fb_inter);
        intent.putExtra("search_bar", search_bar);
        activity.startActivity(intent);
    }

    /**
     * Routes by the item's pro_type, compared ignoring case: "3" opens GenreVideosActivity and
     * every other value opens SecondScreenInfo. The search-bar value arrives as searchbarshow and
     * is sent under the usual "search_bar" key.
     */
    public static void passDataBySelectionFromNative(Activity activity, final ArrayList<Categories_Model> arrayList, int i, int adShowFrom, String am_banner, String am_inter, String fb_banner,
                                                     String fb_inter, String searchbarshow, String category_style) {
        // equalsIgnoreCase is called on the stored value, so a null pro_type throws
        // NullPointerException. An out-of-range i throws from ArrayList.get.
        if (arrayList.get(i).getPro_type().equalsIgnoreCase("3")) {
            // The genre screen receives only the genre string under "genreMovie", with no ad or
            // search-bar extras.
            Intent intent = new Intent(activity, GenreVideosActivity.class);
            intent.putExtra("genreMovie", arrayList.get(i).getPro_genr());
            activity.startActivity(intent);
        } else {
            // Unlike passData, pro_type values "0", "1", "2" or anything unknown all land here, so
            // this method always starts a screen.
            Intent intent = new Intent(activity, SecondScreenInfo.class);
            // All four URL fields are forwarded, and a null or empty one is passed through
            // unchanged.
            intent.putExtra("movieURL", arrayList.get(i).getPro_url());
            intent.putExtra("movieURL1", arrayList.get(i).getPro_url1());
            intent.putExtra("movieURL2", arrayList.get(i).getPro_url2());
            intent.putExtra("movieURL3", arrayList.get(i).getPro_url3());
            intent.putExtra("movieRating", arrayList.get(i).getPro_rating());
            intent.putExtra("movieDirector", arrayList.get(i).getPro_direct());
            intent.putExtra("movieStarts", arrayList.get(i).getPro_cast());
            intent.putExtra("movieImage", arrayList.get(i).getImage());
            intent.putExtra("movieName", arrayList.get(i).getName());
            intent.putExtra("movieGenre", arrayList.get(i).getPro_genr());
            intent.putExtra("movieType", arrayList.get(i).getPro_type());
            intent.putExtra("ItemID", arrayList.get(i).getItem_ID());
            // The single video URL field is sent under the key "videoId".
            intent.putExtra("videoId", arrayList.get(i).getSingle_video_url());
            intent.putExtra("pro_resolution", arrayList.get(i).getPro_resolution());
            intent.putExtra("pro_type", arrayList.get(i).getPro_type());
            intent.putExtra("category_content", arrayList.get(i).getCategory_content());
            intent.putExtra("whichAdShow", adShowFrom);
            intent.putExtra("am_banner", am_banner);
            intent.putExtra("am_interstitial", am_inter);
            intent.putExtra("fb_banner", fb_banner);
            intent.putExtra("fb_interstitial", fb_inter);
            intent.putExtra("search_bar", searchbarshow);
            activity.startActivity(intent);
        }
    }
}
