/*
 * Shows a copy of Constant.commonCatArrayList in a two-column grid, under a heading taken from the
 * intent's genreName. onCreate registers this activity with the ViewAllCatClickListener singleton,
 * so taps land in stateChangedCatVideos. That method records the index and, only when
 * isSelectedIsWeb is non-zero, starts WebViewActivity with the entry's genre and item id. The ad
 * ids and search settings from the intent are kept in fields, and the lifecycle overrides only
 * call the superclass.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.ViewAll_ItemAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.ViewAllCatClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;

import java.util.ArrayList;

public class VideosAllActivity extends AppCompatActivity implements ViewAllCatClickListener.CustomStateViewAllCatClickListener {
    /**
     * A copy, so later changes to the size or order of Constant.commonCatArrayList do not shift
     * the positions that taps refer to.
     */
    ArrayList<Categories_Model> categoryList;
    int columnCount;
    int selectedIndex = -1;
    boolean adsEnabled = false;
    /**
     * Zero keeps taps on this screen; any other value sends them to WebViewActivity.
     */
    private int isSelectedIsWeb = 0;
    private boolean isAMInterstialLoaded = true;
    String ytKey = "";
    public int whichAdShow = -1;
    private String adm_interstitial = "", adm_banner = "", fb_banner = "", fb_interstitial = "", search_bar = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_videos_activity);
        // The singleton keeps one listener. This screen sets itself only here, while
        // SearchActivity sets itself again in each onResume, so the most recent registration
        // receives the taps.
        ViewAllCatClickListener.getInstance().setListener(VideosAllActivity.this);
        Intent intent = getIntent();
        search_bar = intent.getStringExtra("search_bar");
        // Missing extras replace the empty-string defaults with null.
        ytKey = intent.getStringExtra("app_yt_key");
        String genreName = intent.getStringExtra("genreName");
        adm_banner = intent.getStringExtra("am_banner");
        adm_interstitial = intent.getStringExtra("am_interstitial");
        fb_banner = intent.getStringExtra("fb_banner");
        fb_interstitial = intent.getStringExtra("fb_interstitial");
        ((TextView) findViewById(R.id.textViewFeatureHeading)).setText(genreName);
        categoryList = new ArrayList<>();
        categoryList.addAll(Constant.commonCatArrayList);
        // Fixed at two columns here, unlike SearchActivity, which reads the count from
        // AllElementsActivity.cat_per_rows.
        int catPerRows = 2;
        columnCount = catPerRows;
        RecyclerView videosList = (RecyclerView) findViewById(R.id.trendingList);
        ViewAll_ItemAdapter mAdapter = new ViewAll_ItemAdapter(this, categoryList);
        videosList.setLayoutManager(new GridLayoutManager(this, catPerRows));
        // One span with zero spacing makes every offset this decoration computes zero.
        videosList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        videosList.setItemAnimator(new DefaultItemAnimator());
        videosList.setAdapter(mAdapter);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public void stateChangedCatVideos(int position) {
        selectedIndex = position;
        if (isSelectedIsWeb != 0) {
            Intent passActivity = new Intent(VideosAllActivity.this, WebViewActivity.class);
            // The position reported to the listener is used directly as an index into
            // categoryList.
            passActivity.putExtra("movieGenre", categoryList.get(selectedIndex).getPro_genr());
            passActivity.putExtra("itemID", categoryList.get(selectedIndex).getItem_ID());
            startActivity(passActivity);
        }
    }

    /**
     * Same arithmetic as SearchActivity's decoration. With includeEdge, spanCount 3 and spacing
     * 12, the columns get left/right offsets of 12/4, 8/8 and 4/12.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private boolean includeEdge;
        private int spacing;
        private int spanCount;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    private void openNewActivity() {
    }
}
