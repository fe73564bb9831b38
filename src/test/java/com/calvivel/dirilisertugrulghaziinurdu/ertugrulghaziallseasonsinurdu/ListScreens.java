package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Shared by the list-screen tests: a config whose items are named apart, the parsed home, grid rows. */
final class ListScreens {

    /** The sample server answer with each season item named "name Sn" (n its sortOrder), so rows tell items apart. */
    static JSONObject namedApart() throws Exception {
        JSONObject config = new JSONObject(AppStart.sampleConfig());
        JSONArray items = config.getJSONArray("Categories");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Items with an empty sortOrder keep their names. For example, "Episode 1" with
            // sortOrder "2" becomes "Episode 1 S2".
            if (!item.getString("sortOrder").isEmpty()) {
                item.put("name", item.getString("name") + " S" + item.getString("sortOrder"));
            }
        }
        return config;
    }

    /** namedApart with StartApp ads (ads_by 3) due on every tap and every back press. */
    static JSONObject startAppAdsOnEveryTurn() throws Exception {
        JSONObject config = namedApart();
        // Values are strings, and the keys are spelled as the app reads them.
        config.getJSONObject("App_Details").put("ads_by", "3").put("ads_shown_clicks", "1")
                .put("ads_shown_back", "1").put("ads_showen_back_count", "0");
        return config;
    }

    /** Cuts the network, so no resume switches the full-page ads to StartApp. */
    static void offline() {
        // A null active network reads as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The titles of a grid's rows as laid out, in adapter order. */
    static List<String> titles(Activity activity, RecyclerView list) {
        // Only rows that have been laid out have view holders; findViewHolderForAdapterPosition
        // returns null for the rest. Every row must therefore fit on screen after this layout.
        AppStart.layOut(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtTitle))
                    .getText().toString());
        }
        return titles;
    }

    /** Taps row k of a grid of viewall_item_adapter rows. */
    static void tap(RecyclerView list, int k) {
        // The click goes to the viewallLayOut child, not to the item view itself.
        list.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.viewallLayOut).performClick();
    }
}
