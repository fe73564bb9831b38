package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Values the screens share: the list VideosAllActivity shows, the ad request counters, the
 * YouTube addresses, the loading dialog and the season order.
 */
public class Constant {

    /**
     * The section VideosAllActivity shows; the screen that opens it fills this first.
     */
    public static ArrayList<Categories_Model> commonCatArrayList = new ArrayList<>();

    /**
     * These counters are shared by every screen. They reset only when the process starts again.
     */
    public static int BRequest = 0;
    public static int IRequest = 0;
    public static int bAdsNotShown = 0;
    public static int iAdsNotShown = 0;

    /**
     * Base of the YouTube Data API v3; VideosResultActivity appends "search?..." or
     * "playlistItems?...". A run may point it at another server.
     */
    public static String apiUrl = "https://www.googleapis.com/youtube/v3/";

    /**
     * Base of the video thumbnails; callers append videoId + "/hqdefault.jpg".
     */
    public static String videoThumbUrl = "https://i.ytimg.com/vi/";

    private static ProgressDialog progressDialog;

    /**
     * Shows a loading dialog the user cannot cancel; a dialog still showing from an earlier call
     * is closed first.
     */
    public static void showDialog(String message, Context context, String title) {
        // Closing the earlier dialog first keeps dialogs from stacking, so only one is ever held
        // here.
        dismissDialog();
        // The dialog belongs to this context, which must be an Activity that is still showing.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so no finished Activity stays
        // referenced.
        progressDialog = null;
    }

    /**
     * The home rows show each season in the reverse of the order the server lists it; the given
     * list is reversed in place and returned.
     */
    public static ArrayList<Categories_Model> reverseListOrderOne(ArrayList<Categories_Model> list) {
        // The caller's own list is changed; pass a copy to keep the original order. For example,
        // [1, 2, 3] becomes [3, 2, 1].
        Collections.reverse(list);
        return list;
    }

    /**
     * Each season has its own method name, but all of them reverse the list the same way.
     */
    public static ArrayList<Categories_Model> reverseListOrderTwo(ArrayList<Categories_Model> list) {
        return reverseListOrderOne(list);
    }

    public static ArrayList<Categories_Model> reverseListOrderThree(ArrayList<Categories_Model> list) {
        return reverseListOrderOne(list);
    }

    public static ArrayList<Categories_Model> reverseListOrderFour(ArrayList<Categories_Model> list) {
        return reverseListOrderOne(list);
    }

    public static ArrayList<Categories_Model> reverseListOrderFive(ArrayList<Categories_Model> list) {
        return reverseListOrderOne(list);
    }

    public static ArrayList<Categories_Model> reverseListOrderSix(ArrayList<Categories_Model> list) {
        return reverseListOrderOne(list);
    }
}
