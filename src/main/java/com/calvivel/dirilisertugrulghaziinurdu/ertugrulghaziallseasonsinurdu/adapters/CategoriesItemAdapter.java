/*
 * Turns a list of rows into a vertical list of two holder kinds. Each row's view type picks
 * between the redirection slider layout and the section layout. Binding the section types builds a
 * three-column grid with that section's own item adapter and a view-all link. The link hands the
 * section list over through Constant.commonCatArrayList. The slider is set up on the first bind of
 * a type-0 row. From then on a Timer ticks on its own thread and posts each page change to a
 * main-thread Handler. The static page counters are shared by that tick and by the indicator's
 * page listener.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.ViewAllClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.RedirectionModel;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * MainActivity's sectioned list: each row's view type is the row's getCategoryIsSingleVideo()
 * value, 0 for the redirection slider, 1 for the row MainActivity always adds, and 2 trending, 3
 * featured, 4 comedy, 5 crime, 6 action for one section grid each.
 */
public class CategoriesItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to build each section's item adapter and its GridLayoutManager.
     */
    private Context context;
    /**
     * The rows themselves. Their count is the item count, and each row's
     * getCategoryIsSingleVideo() value picks both the view type and what gets bound.
     */
    List<Categories_Model> categories;
    /**
     * Each list backs one section. Note that newCategories feeds the "Trending" row (type 2) and
     * featuredCategories feeds the "Featured" row (type 3).
     */
    List<Categories_Model> featuredCategories, newCategories, comedyCategories, crimeCategories, actionCategories;
    /**
     * Per instance, so a new adapter sets the slider up again. Once it is true, later binds of a
     * type-0 row leave that holder as it is.
     */
    private boolean isRedirectionStarted = false;
    /**
     * The slides shown by the pager. Their count becomes NUM_PAGES when the slider is set up.
     */
    ArrayList<RedirectionModel> redirections;
    /**
     * Pixels per dp, used to scale the indicator radius.
     */
    private float density;
    /**
     * Static, as in AllItemAdapter, so the slide position and page count are shared by every
     * instance.
     */
    private static int currentPage = 0;
    /**
     * The slide count the tick wraps at. It is set from redirections.size() when the slider
     * starts.
     */
    private static int NUM_PAGES = 0;
    /**
     * Null until a type-0 row is bound. There is one timer per adapter.
     */
    private Timer timer;

    /**
     * The lists are stored by reference, not copied, so later changes to them show up on the next
     * bind.
     */
    public CategoriesItemAdapter(Context context, List<Categories_Model> categories, ArrayList<RedirectionModel> redirections, float density,
                                 List<Categories_Model> featuredCategories, List<Categories_Model> newCategories, List<Categories_Model> comedyCategories,
                                 List<Categories_Model> crimeCategories, List<Categories_Model> actionCategories) {
        this.context = context;
        this.categories = categories;
        this.redirections = redirections;
        this.density = density;
        this.featuredCategories = featuredCategories;
        this.newCategories = newCategories;
        this.comedyCategories = comedyCategories;
        this.crimeCategories = crimeCategories;
        this.actionCategories = actionCategories;
    }


    @Override
    public int getItemCount() {
        // This counts the rows only. Section lengths size the inner grids, not this list.
        return categories.size();
    }


    /** The slider timer stops when the list drops this adapter (a new adapter or the screen's end). */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The null check covers adapters that never bound a type-0 row and so never started a
        // timer.
        if (timer != null) timer.cancel();
    }


    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder receives this value. That is why the holder casts in onBindViewHolder
        // match the layout built for the row.
        return categories.get(position).getCategoryIsSingleVideo();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // This reads the same value getItemViewType returned, so the cast in each case fits the
        // holder made for it.
        int type = categories.get(position).getCategoryIsSingleVideo();

        // A type outside 0 to 6 matches no case and binds nothing. It still gets the section
        // layout from onCreateViewHolder.
        switch (type) {

            case 0:
                // Set up once per adapter, as in AllItemAdapter, so only one slide timer runs.
                if (!isRedirectionStarted) {
                    RedirectionTypeViewHolder redirectionTypeViewHolder = (RedirectionTypeViewHolder) holder;

                    redirectionTypeViewHolder.pager.setAdapter(new SlidingAdapter(context, redirections));

                    redirectionTypeViewHolder.indicator.setViewPager(redirectionTypeViewHolder.pager);
                    // A 5 dp radius turned into pixels. For example, density 3 gives a radius of
                    // 15.
                    redirectionTypeViewHolder.indicator.setRadius(5 * density);
                    NUM_PAGES = redirections.size();

                    // The Handler is created on the thread that binds, which is the main thread.
                    // The slide change then runs there and not on the Timer's thread.
                    final Handler handler = new Handler();
                    final Runnable nextSlide = new Runnable() {
                        public void run() {
                            // The page shown is currentPage, and then the counter moves up by one.
                            // With 3 slides the ticks show pages 0, 1 and 2. At that point
                            // currentPage equals 3, so it resets and page 0 shows again.
                            if (currentPage == NUM_PAGES) {
                                currentPage = 0;
                            }
                            ((RedirectionTypeViewHolder) holder).pager.setCurrentItem(currentPage++, true);
                        }
                    };

                    // Advances one slide every 3000 ms after an initial 3000 ms delay.
                    timer = new Timer();
                    // TimerTask.run runs on the Timer's background thread. It only posts the page
                    // change and never touches the pager itself.
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            handler.post(nextSlide);
                        }
                    }, 3000, 3000);

                    // Both swipes and the tick's own setCurrentItem fire onPageSelected. This
                    // keeps currentPage one past the page on screen, so the next tick moves on
                    // from wherever the user left the slider.
                    redirectionTypeViewHolder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Example: a swipe to page 1 sets currentPage to 2, so the next tick
                            // shows page 2.
                            currentPage = i + 1;

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    // This is set only after the timer is scheduled, so the setup above runs once
                    // per adapter.
                    isRedirectionStarted = true;
                }
                break;
            case 1:
                // MainActivity hands no list for this row, so it binds nothing.
                break;
            case 2:
                // Each section's item adapter reports its taps with the section's own number as
                // the tag.
                bindSection((SectionTypeViewHolder) holder, "Trending", newCategories, new Cat_Two_Adapter(context, newCategories), type);
                break;
            case 3:
                bindSection((SectionTypeViewHolder) holder, "Featured", featuredCategories, new Cat_Three_Adapter(context, featuredCategories), type);
                break;
            case 4:
                bindSection((SectionTypeViewHolder) holder, "Comedy", comedyCategories, new SeasonFourAdapter(context, comedyCategories), type);
                break;
            case 5:
                bindSection((SectionTypeViewHolder) holder, "Crime", crimeCategories, new SeasonFiveAdapter(context, crimeCategories), type);
                break;
            case 6:
                bindSection((SectionTypeViewHolder) holder, "Action", actionCategories, new SeasonSixAdapter(context, actionCategories), type);
                break;
        }
    }

    /**
     * Each bind replaces the grid's layout manager and adapter, so a recycled holder shows the new
     * row's section and heading.
     */
    private void bindSection(SectionTypeViewHolder holder, String heading, final List<Categories_Model> section, RecyclerView.Adapter adapter, final int type) {
        // Three columns wide, so a section of 7 items fills 3 grid rows.
        holder.seasonList.setLayoutManager(new GridLayoutManager(context, 3));
        holder.seasonList.setAdapter(adapter);
        holder.heading.setText(heading);
        // The layout may keep the link hidden, so every section bind turns it on.
        holder.viewAll.setVisibility(View.VISIBLE);
        holder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener empties the shared list before it opens VideosAllActivity, so the
                // section is put there afterwards; the new screen copies it when it is created.
                ViewAllClickListener.getInstance().changeState(type);
                Constant.commonCatArrayList = new ArrayList<>(section);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the slider layout. Every other value, including 1, gets the section
        // layout.
        if (viewType == 0) {
            View redirectionView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.redirections_slider, parent, false);
            return new RedirectionTypeViewHolder(redirectionView);
        }
        View sectionView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seasons_layout, parent, false);
        return new SectionTypeViewHolder(sectionView);
    }


    /**
     * Holds the section's inner grid, its heading and its view-all link, as found in the section
     * layout.
     */
    public static class SectionTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView seasonList;
        TextView heading;
        TextView viewAll;

        public SectionTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            seasonList = itemView.findViewById(R.id.seasonList);
            heading = itemView.findViewById(R.id.textViewHeading);
            viewAll = itemView.findViewById(R.id.textViewAll);
        }
    }


    /**
     * Holds the pager and the circle indicator that follows it. Both are wired up on the slider's
     * first bind.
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
}
