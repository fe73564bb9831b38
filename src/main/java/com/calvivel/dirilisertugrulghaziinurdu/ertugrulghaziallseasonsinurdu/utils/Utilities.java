package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shared helpers of the screens: the network check, the store, share and more-apps Intents, the
 * genre names the app routes on, and the back-press counter every screen reads.
 */
public class Utilities {

    /**
     * Back presses counted across all screens; a screen shows its back ad once this reaches
     * adsShowenBackCount, then sets it to 0.
     */
    public static int overAllCount = 0;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only a connected network counts, not one still connecting. No active network gives
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens this app's store page, the same address the screens build for redirections.
     */
    public static void openAppInStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package name comes from the running app, so a build with another id links to its own
        // page.
        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Shares the app name and its store link through the system chooser.
     */
    public static void shareIt(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + "\nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser always shows, even when the user has set a default share app.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * The publisher's own page is not known here, so the store is searched for the app's name,
     * which lists this app and the apps like it.
     */
    public static void moreApps(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://play.google.com/store/search?c=apps&q="
                + Uri.encode(activity.getString(R.string.app_name))));
        activity.startActivity(intent);
    }

    /**
     * The genres the parsers sort items into (pro_genr), in the order of their branches.
     */
    public static ArrayList<String> genreList() {
        // A new list on each call, so a caller may change it without affecting others.
        return new ArrayList<>(Arrays.asList("Action", "Comedy", "Adventure", "Crime", "Drama",
                "Animation", "Biography", "Documentary", "Family", "Fantasy", "History", "Horror",
                "Musical", "Mystery", "Sci-Fi", "Romance", "Sport", "Thriller", "War", "Western"));
    }
}
