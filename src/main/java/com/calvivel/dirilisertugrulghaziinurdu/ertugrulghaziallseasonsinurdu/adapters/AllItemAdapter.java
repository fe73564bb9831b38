/*
 * Fills a list whose rows are typed by each category's getCategoryIsSingleVideo value. Type 0 is
 * an image slider over the redirection entries that moves forward on its own. Types 1 to 6 are
 * each a headed three-column grid showing one season list through its own child adapter.
 * getItemViewType passes the model value through as the view type, and onCreateViewHolder inflates
 * the matching layout and clears that type's set-up flag. onBindViewHolder then sets up a holder
 * only while its flag is clear. The slider's Timer, its Handler callback and its page listener
 * share the timer field and the static page counters, and onDetachedFromRecyclerView cancels the
 * Timer.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.RedirectionModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AllItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to reach display metrics in dpToPx and to build the grid managers and child adapters
     * during binding.
     */
    private Context context;
    /**
     * One entry per row: its size is the item count, and each entry's getCategoryIsSingleVideo
     * value picks the row's view type.
     */
    List<Categories_Model> categories;
    /**
     * Lists handed as they are to the child adapters of rows 1 to 6, one list per row type.
     */
    List<Categories_Model> seasonOneCategories,seasonTwoCategories,seasonThreeCategories,seasonFourCategories,
            seasonFiveCategories,seasonSixCategories;
    int categoryCount;
    /**
     * One flag per view type. onCreateViewHolder clears a flag when it makes a holder of that
     * type, and the first bind sets it. While a flag is set, later binds of that type do nothing,
     * so adapters, decorations and the timer are not added a second time to the same holder.
     */
    private boolean isRedirectionStarted=false,isOneTypeStarted=false,isTwoTypeStarted=false,isThreeTypeStarted=false,isFourTypeStarted=false,
            isFiveTypeStarted=false,isSixTypeStarted=false;
    /**
     * Slides shown by the pager; the list's size becomes NUM_PAGES when the slider is set up.
     */
    ArrayList<RedirectionModel> redirections;
    /**
     * Display density, multiplied by 5 for the indicator radius in pixels; for example, a density
     * of 2.0 gives a radius of 10.
     */
    private float density;
    /**
     * Index of the page the next automatic step will show. It is static, so every instance of this
     * adapter reads and writes the same value.
     */
    private static int currentPage = 0;
    /**
     * Slide count. When currentPage reaches this value, the next step wraps to page 0; with 3
     * slides the pages go 0, 1, 2, then wrap back to 0.
     */
    private static  int NUM_PAGES = 0;
    /**
     * Holds the slider's Timer. Setting up a new slider cancels the old Timer first, so this
     * adapter keeps at most one Timer running.
     */
    private Timer timer;

    /**
     * Stores the lists by reference, with no copies; categoryCount is the size at construction and
     * does not follow later changes to the list.
     */
    public AllItemAdapter(Context context, List<Categories_Model> categories, ArrayList<RedirectionModel> redirections, float density,
                          List<Categories_Model> seasonOneCategories, List<Categories_Model> seasonTwoCategories, List<Categories_Model> seasonThreeCategories,
                          List<Categories_Model> seasonFourCategories, List<Categories_Model> seasonFiveCategories, List<Categories_Model> seasonSixCategories) {
        this.context = context;
        this.categories = categories;
        this.seasonOneCategories = seasonOneCategories;
        this.seasonTwoCategories = seasonTwoCategories;
        this.seasonThreeCategories = seasonThreeCategories;
        this.seasonFourCategories = seasonFourCategories;
        this.seasonFiveCategories = seasonFiveCategories;
        this.seasonSixCategories = seasonSixCategories;
        this.categoryCount = categories.size();
        this.redirections = redirections;
        this.density = density;
    }

    /**
     * Converts dp to whole pixels through the display metrics, rounding to the nearest pixel; for
     * example, 8 dp at density 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }



    @Override
    public int getItemCount() {
        return categories.size();
    }

    /** The slider timer stops when the list drops this adapter (a new adapter or the screen's end). */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (timer != null) timer.cancel();
    }


    /**
     * Returns the model value unchanged for 0 through 6 and returns -1 for any other value. The
     * result has to match the cases in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        switch (categories.get(position).getCategoryIsSingleVideo()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
        }
        return -1;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // A null entry is skipped, so the holder keeps whatever it last showed.
        Categories_Model categories_model = categories.get(position);
        if(categories_model != null) {
            // Read from the same model method as getItemViewType, so each cast below matches the
            // holder class made for this view type.
            int type = categories_model.getCategoryIsSingleVideo();

            switch (type) {

                case 0:
                    // Each holder is set up once: a rebound holder is skipped, while
                    // onCreateViewHolder clears the flag so a new holder of that type is set up.
                    if(!isRedirectionStarted) {
                        RedirectionTypeViewHolder redirectionTypeViewHolder = (RedirectionTypeViewHolder) holder;

                        // The pager gets a fresh SlidingAdapter over the redirection list for this
                        // holder.
                        redirectionTypeViewHolder.pager.setAdapter(new SlidingAdapter(context, redirections));

                        // The indicator is attached after the pager has its adapter, so it can
                        // read the page count.
                        redirectionTypeViewHolder.indicator.setViewPager(redirectionTypeViewHolder.pager);
                        redirectionTypeViewHolder.indicator.setRadius(5 * density);
                        NUM_PAGES = redirections.size();

                        // The Handler is created on the binding thread, so posting nextSlide to it
                        // moves pager changes off the Timer thread and onto that thread.
                        final Handler handler = new Handler();
                        // Wraps first and then shows currentPage, advancing it by one. For
                        // example, with NUM_PAGES 3 and currentPage 3, it resets to 0, shows page
                        // 0 and leaves currentPage at 1.
                        final Runnable nextSlide = new Runnable() {
                            public void run() {
                                if (currentPage == NUM_PAGES) {
                                    currentPage = 0;
                                }
                                ((RedirectionTypeViewHolder)holder).pager.setCurrentItem(currentPage++, true);
                            }
                        };

                        // Advances one slide every 3000 ms after an initial 3000 ms delay; the
                        // Timer is cancelled in onDetachedFromRecyclerView or for a newer slider holder.
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                handler.post(nextSlide);
                            }
                        }, 3000, 3000);

                        // Syncs currentPage with manual swipes and automatic steps, so the next
                        // automatic step goes to the page after the one shown.
                        redirectionTypeViewHolder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                currentPage = i + 1;

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        // Marks the slider as set up, so a rebind of this holder does not start a
                        // second Timer.
                        isRedirectionStarted=true;
                    }
                    break;
                case 1:
                    if(!isOneTypeStarted) {
                        oneTypeTypeViewHolder oneTypeTypeViewHolder = (AllItemAdapter.oneTypeTypeViewHolder) holder;
                        // Three columns per row for this season's grid.
                        GridLayoutManager seasonGrid = new GridLayoutManager(context, 3);
                        Cat_One_Adapter adapter = new Cat_One_Adapter(context, seasonOneCategories);

                        oneTypeTypeViewHolder.seasonList.setLayoutManager(seasonGrid);
                        // With a span count of 1 every item falls in column 0, and with dpToPx(0)
                        // every offset is 0. The decoration is added only while the flag is clear,
                        // because each added decoration stacks its offsets.
                        oneTypeTypeViewHolder.seasonList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
                        oneTypeTypeViewHolder.seasonList.setAdapter(adapter);
                        // The heading is fixed for this row type and does not come from the model.
                        oneTypeTypeViewHolder.heading.setText("Ertugrul Ghazi Season 1");
                        // Marks row type 1 as set up until onCreateViewHolder makes a new holder
                        // of this type.
                        isOneTypeStarted=true;
                    }
                    break;
                case 2:
                    // Same set-up as type 1, using the season-two list with Cat_Two_Adapter.
                    if(!isTwoTypeStarted) {
                        twoTypeTypeViewHolder twoTypeTypeViewHolder = (AllItemAdapter.twoTypeTypeViewHolder) holder;
                        GridLayoutManager seasonGrid = new GridLayoutManager(context, 3);
                        Cat_Two_Adapter adapter = new Cat_Two_Adapter(context, seasonTwoCategories);

                        twoTypeTypeViewHolder.seasonList.setLayoutManager(seasonGrid);
                        twoTypeTypeViewHolder.seasonList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
                        twoTypeTypeViewHolder.seasonList.setAdapter(adapter);
                        twoTypeTypeViewHolder.heading.setText("Ertugrul Ghazi Season 2");
                        isTwoTypeStarted=true;
                    }
                    break;
                case 3:
                    // Same set-up as type 1, using the season-three list with Cat_Three_Adapter.
                    if(!isThreeTypeStarted) {
                        threeTypeTypeViewHolder threeTypeTypeViewHolder = (AllItemAdapter.threeTypeTypeViewHolder) holder;
                        GridLayoutManager seasonGrid = new GridLayoutManager(context, 3);
                        Cat_Three_Adapter adapter = new Cat_Three_Adapter(context, seasonThreeCategories);

                        threeTypeTypeViewHolder.seasonList.setLayoutManager(seasonGrid);
                        threeTypeTypeViewHolder.seasonList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
                        threeTypeTypeViewHolder.seasonList.setAdapter(adapter);
                        threeTypeTypeViewHolder.heading.setText("Ertugrul Ghazi Season 3");
                        isThreeTypeStarted=true;
                    }
                    break;
                case 4:
                    // Same set-up as type 1, using the season-four list with SeasonFourAdapter.
                    if(!isFourTypeStarted) {
                        fourTypeTypeViewHolder fourTypeTypeViewHolder = (AllItemAdapter.fourTypeTypeViewHolder) holder;
                        GridLayoutManager seasonGrid = new GridLayoutManager(context, 3);
                        SeasonFourAdapter adapter = new SeasonFourAdapter(context, seasonFourCategories);

                        fourTypeTypeViewHolder.seasonList.setLayoutManager(seasonGrid);
                        fourTypeTypeViewHolder.seasonList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
                        fourTypeTypeViewHolder.seasonList.setAdapter(adapter);
                        fourTypeTypeViewHolder.heading.setText("Ertugrul Ghazi Season 4");
                        isFourTypeStarted=true;
                    }
                    break;
                case 5:
                    // Same set-up as type 1, using the season-five list with SeasonFiveAdapter.
                    if(!isFiveTypeStarted) {
                        fiveTypeTypeViewHolder fiveTypeTypeViewHolder = (AllItemAdapter.fiveTypeTypeViewHolder) holder;
                        GridLayoutManager seasonGrid = new GridLayoutManager(context, 3);
                        SeasonFiveAdapter adapter = new SeasonFiveAdapter(context, seasonFiveCategories);

                        fiveTypeTypeViewHolder.seasonList.setLayoutManager(seasonGrid);
                        fiveTypeTypeViewHolder.seasonList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
                        fiveTypeTypeViewHolder.seasonList.setAdapter(adapter);
                        fiveTypeTypeViewHolder.heading.setText("Ertugrul Ghazi Season 5");
                        isFiveTypeStarted=true;
                    }
                    break;
                case 6:
                    // Same set-up as type 1, using the season-six list with SeasonSixAdapter.
                    if(!isSixTypeStarted) {
                        sixTypeTypeViewHolder sixTypeTypeViewHolder = (AllItemAdapter.sixTypeTypeViewHolder) holder;
                        GridLayoutManager seasonGrid = new GridLayoutManager(context, 3);
                        SeasonSixAdapter adapter = new SeasonSixAdapter(context, seasonSixCategories);

                        sixTypeTypeViewHolder.seasonList.setLayoutManager(seasonGrid);
                        sixTypeTypeViewHolder.seasonList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
                        sixTypeTypeViewHolder.seasonList.setAdapter(adapter);
                        sixTypeTypeViewHolder.heading.setText("Ertugrul Ghazi Season 6");
                        isSixTypeStarted=true;
                    }
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the slider layout. Types 1 to 6 all inflate seasons_layout and differ
        // only in their holder class; any other view type returns null.
        switch (viewType) {

            case 0:
                View redirectionView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.redirections_slider, parent, false);
                // Clearing the flag lets onBindViewHolder set up this new holder, which has no
                // pager adapter or Timer yet.
                isRedirectionStarted = false;
                return new RedirectionTypeViewHolder(redirectionView);
            case 1:
                View oneTypeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seasons_layout, parent, false);
                isOneTypeStarted = false;
                return new oneTypeTypeViewHolder(oneTypeView);
            case 2:
                View twoTypeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seasons_layout, parent, false);
                isTwoTypeStarted = false;
                return new twoTypeTypeViewHolder(twoTypeView);
            case 3:
                View threeTypeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seasons_layout, parent, false);
                isThreeTypeStarted = false;
                return new threeTypeTypeViewHolder(threeTypeView);
            case 4:
                View fourTypeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seasons_layout, parent, false);
                isFourTypeStarted = false;
                return new fourTypeTypeViewHolder(fourTypeView);
            case 5:
                View fiveTypeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seasons_layout, parent, false);
                isFiveTypeStarted = false;
                return new fiveTypeTypeViewHolder(fiveTypeView);
            case 6:
                View sixTypeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seasons_layout, parent, false);
                isSixTypeStarted = false;
                return new sixTypeTypeViewHolder(sixTypeView);

        }
        return null;
    }


    /**
     * Holds the grid and heading from seasons_layout. The five classes below have the same fields,
     * and each view type uses its own class for the cast in onBindViewHolder.
     */
    public static class oneTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView seasonList;
        TextView heading;

        public oneTypeTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            seasonList = itemView.findViewById(R.id.seasonList);
            heading = itemView.findViewById(R.id.textViewHeading);
        }
    }

    public static class twoTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView seasonList;
        TextView heading;

        public twoTypeTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            seasonList = itemView.findViewById(R.id.seasonList);
            heading = itemView.findViewById(R.id.textViewHeading);        }
    }

    public static class threeTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView seasonList;
        TextView heading;

        public threeTypeTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            seasonList = itemView.findViewById(R.id.seasonList);
            heading = itemView.findViewById(R.id.textViewHeading);        }
    }

    public static class fourTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView seasonList;
        TextView heading;

        public fourTypeTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            seasonList = itemView.findViewById(R.id.seasonList);
            heading = itemView.findViewById(R.id.textViewHeading);        }
    }

    public static class fiveTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView seasonList;
        TextView heading;

        public fiveTypeTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            seasonList = itemView.findViewById(R.id.seasonList);
            heading = itemView.findViewById(R.id.textViewHeading);        }
    }


    public static class sixTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView seasonList;
        TextView heading;

        public sixTypeTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            seasonList = itemView.findViewById(R.id.seasonList);
            heading = itemView.findViewById(R.id.textViewHeading);        }
    }



    /**
     * Holds the pager and its dot indicator from the slider layout.
     */
    public static class RedirectionTypeViewHolder extends RecyclerView.ViewHolder {
        ViewPager pager;
        CirclePageIndicator indicator;

        public RedirectionTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            pager = itemView.findViewById(R.id.pager);

            indicator = itemView.findViewById(R.id.indicator);

        }
    }

    /**
     * Adds space around grid items so the gaps between columns come out equal. includeEdge decides
     * whether the outer edges get the spacing too.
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
            // Column is the adapter position modulo the span count; for example, position 7 with 3
            // columns is column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // Outer edges included. With 3 columns and spacing 12, left and right are 12 and 4 for
            // column 0, 8 and 8 for column 1, and 4 and 12 for column 2. Every gap between
            // neighbouring items is then 4 + 8 = 12, the same as at the outer edges.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top space. Every row gets bottom space, so each gap
                // between rows is one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top space, which separates it from the row above
                // without padding the top edge.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
