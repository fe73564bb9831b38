/*
 * Runs the app's main screen. onCreate inflates a drawer layout, installs the toolbar and drawer
 * toggle, adds an AllElementsActivity fragment to the content frame, and wires drawer text items
 * that close the drawer and open other screens. The activity registers itself with HomeListener,
 * and each stateChangedHome callback builds the genre list adapter over the static
 * AllElementsActivity.completeGenreList. Drawer row clicks index into that same list, so the
 * adapter and selectItem always agree on positions. Back presses close an open drawer first;
 * otherwise they refill the exit bottom sheet from AllElementsActivity.exitRedirections and toggle
 * it open or closed, and the sheet's buttons are what finish the activity.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters.DrawerItemCustomAdapter;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.HomeListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideosListsModel;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import se.simbio.encryption.Encryption;

public class HomeScreenActivity extends AppCompatActivity implements HomeListener.CustomStateHomeListener
{

    /**
     * Assigned in initToolbar, and it must be set before initDrawerToggle runs because the toggle
     * is built around it.
     */
    Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ActionBarDrawerToggle drawerToggle;

    /**
     * Both titles start as the activity title in onCreate; only mTitle changes later, through
     * setTitle.
     */
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    /**
     * arrowImage points up while the genre list is expanded. Each drawer handler that closes the
     * drawer sets it back to the down image.
     */
    public ImageView searchImage,arrowImage;
    /**
     * The drawer panel itself; every closeDrawer call passes this view rather than a gravity.
     */
    private RelativeLayout drawerMainLayout;

    /**
     * A shuffled copy of the exit redirections. The button listeners call get(index) when they are
     * clicked, so slot N opens whichever entry is at position N after the latest shuffle.
     */
    ArrayList<Categories_Model> redirectionList=new ArrayList<>();

    /**
     * Created in onCreate from the bottom_sheet view; onBackPressed depends on it being set.
     */
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * True while the genre list is shown. Taps on genreLayout flip it, and onDrawerClosed resets
     * it to false.
     */
    private boolean genreBTNToggle=false;

    /**
     * Fills up to three app-promotion slots in the exit bottom sheet. It runs on each back press
     * made while the drawer is closed, so the slots are rebuilt and reshuffled every time.
     */
    private void bottomSheetElements()
    {
        RelativeLayout redirectionOneLayout=(RelativeLayout)findViewById(R.id.redirectionOneLayout);
        ImageView redirectionOneImage=(ImageView)findViewById(R.id.redirectionOneImage);
        TextView redirectionOneTextView=(TextView)findViewById(R.id.redirectionOneTextView);
        ImageButton redirectionOneButton=(ImageButton)findViewById(R.id.redirectionOneButton);

        RelativeLayout redirectionTwoLayout=(RelativeLayout)findViewById(R.id.redirectionTwoLayout);
        ImageView redirectionTwoImage=(ImageView)findViewById(R.id.redirectionTwoImage);
        TextView redirectionTwoTextView=(TextView)findViewById(R.id.redirectionTwoTextView);
        ImageButton redirectionTwoButton=(ImageButton)findViewById(R.id.redirectionTwoButton);

        RelativeLayout redirectionThreeLayout=(RelativeLayout)findViewById(R.id.redirectionThreeLayout);
        ImageView redirectionThreeImage=(ImageView)findViewById(R.id.redirectionThreeImage);
        TextView redirectionThreeTextView=(TextView)findViewById(R.id.redirectionThreeTextView);
        ImageButton redirectionThreeButton=(ImageButton)findViewById(R.id.redirectionThreeButton);

        RelativeLayout overAllRedirectionLayout=(RelativeLayout)findViewById(R.id.OverAllRedirectionLayOut);


        // Slots are filled only when the flag string equals "1" (case ignored) and the list has at
        // least one entry; otherwise nothing here changes any visibility.
        if(!TextUtils.isEmpty(AllElementsActivity.exit_redirestions)&&AllElementsActivity.exitRedirections!=null&&
                AllElementsActivity.exit_redirestions.equalsIgnoreCase("1")&&
                AllElementsActivity.exitRedirections.size()>0)
        {
            overAllRedirectionLayout.setVisibility(View.VISIBLE);
            // The list is cleared before copying so that repeated back presses don't pile up
            // duplicate entries.
            redirectionList.clear();
            redirectionList.addAll(AllElementsActivity.exitRedirections);
            // Shuffling picks a random subset of up to three to show. With five entries, for
            // example, whichever three land at positions 0 to 2 fill the slots and the other two
            // are not shown.
            Collections.shuffle(redirectionList);

            // The number of slots follows the list size: 1 shows slot one, 2 shows slots one and
            // two, and 3 or more shows all three. Layouts are only ever made visible here, never
            // hidden again.
            if(redirectionList.size()==1)
            {
                redirectionOneLayout.setVisibility(View.VISIBLE);
                // Spaces in the image URL become %20 so Picasso can load it; no other characters
                // are escaped.
                String exit_redirestions_url1 = redirectionList.get(0).getImage().replaceAll(" ", "%20");
                Picasso.with(this).load(exit_redirestions_url1).fit().centerCrop().placeholder(R.drawable.transparent_image).into(redirectionOneImage);
                redirectionOneTextView.setText(redirectionList.get(0).getName());
                redirectionOneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens the store listing for the entry's package name through a plain
                        // ACTION_VIEW intent.
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionList.get(0).getRedirection_package()));
                        startActivity(intent);
                    }
                });
            }
            else if(redirectionList.size()==2)
            {
                redirectionOneLayout.setVisibility(View.VISIBLE);
                redirectionTwoLayout.setVisibility(View.VISIBLE);

                String exit_redirestions_url1 = redirectionList.get(0).getImage().replaceAll(" ", "%20");
                Picasso.with(this).load(exit_redirestions_url1).fit().centerCrop().placeholder(R.drawable.transparent_image).into(redirectionOneImage);
                redirectionOneTextView.setText(redirectionList.get(0).getName());
                redirectionOneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionList.get(0).getRedirection_package()));
                        startActivity(intent);
                    }
                });

                String exit_redirestions_url2 = redirectionList.get(1).getImage().replaceAll(" ", "%20");
                Picasso.with(this).load(exit_redirestions_url2).fit().centerCrop().placeholder(R.drawable.transparent_image).into(redirectionTwoImage);
                redirectionTwoTextView.setText(redirectionList.get(1).getName());
                redirectionTwoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionList.get(1).getRedirection_package()));
                        startActivity(intent);
                    }
                });
            }
            else if(redirectionList.size()>2)
            {
                redirectionOneLayout.setVisibility(View.VISIBLE);
                redirectionTwoLayout.setVisibility(View.VISIBLE);
                redirectionThreeLayout.setVisibility(View.VISIBLE);

                String exit_redirestions_url1 = redirectionList.get(0).getImage().replaceAll(" ", "%20");
                Picasso.with(this).load(exit_redirestions_url1).fit().centerCrop().placeholder(R.drawable.transparent_image).into(redirectionOneImage);
                redirectionOneTextView.setText(redirectionList.get(0).getName());
                redirectionOneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionList.get(0).getRedirection_package()));
                        startActivity(intent);
                    }
                });

                String exit_redirestions_url2 = redirectionList.get(1).getImage().replaceAll(" ", "%20");
                Picasso.with(this).load(exit_redirestions_url2).fit().centerCrop().placeholder(R.drawable.transparent_image).into(redirectionTwoImage);
                redirectionTwoTextView.setText(redirectionList.get(1).getName());
                redirectionTwoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionList.get(1).getRedirection_package()));
                        startActivity(intent);
                    }
                });

                String exit_redirestions_url3 = redirectionList.get(2).getImage().replaceAll(" ", "%20");
                Picasso.with(this).load(exit_redirestions_url3).fit().centerCrop().placeholder(R.drawable.transparent_image).into(redirectionThreeImage);
                redirectionThreeTextView.setText(redirectionList.get(2).getName());
                redirectionThreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionList.get(2).getRedirection_package()));
                        startActivity(intent);
                    }
                });

            }

        }

    }

    /**
     * Forwards the tapped row position to selectItem. stateChangedHome installs it together with
     * the adapter.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            selectItem(position);
        }
    }

    /**
     * The position is used directly as an index into AllElementsActivity.completeGenreList, the
     * list the adapter shows, so both must refer to the same list contents. The genre string goes
     * to GenreVideosActivity as the "genreMovie" extra.
     */
    private void selectItem(int position)
    {
        String genreMovie= AllElementsActivity.completeGenreList.get(position);

        Intent intent=new Intent(HomeScreenActivity.this, GenreVideosActivity.class);
        intent.putExtra("genreMovie",genreMovie);
        startActivity(intent);

        // The row is marked checked and scrolled to before the drawer closes. onDrawerClosed then
        // hides the list and resets genreBTNToggle.
        mDrawerList.setItemChecked(position, true);
        mDrawerList.setSelection(position);

        arrowImage.setImageResource(R.drawable.downimage);
        mDrawerLayout.closeDrawer(drawerMainLayout);
    }

    /**
     * Keeps the title and pushes it to the support action bar, so it relies on initToolbar having
     * installed the toolbar.
     */
    @Override
    public void setTitle(CharSequence title)
    {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    /**
     * The toggle handles the home/hamburger press by opening or closing the drawer; every other
     * item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run before any getSupportActionBar call, which is why onCreate calls it before
     * configuring the home button.
     */
    void initToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Needs mDrawerLayout and toolbar to be assigned first. app_name serves as both the open and
     * the close description.
     */
    void initDrawerToggle()
    {
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * Counts every back press in Utilities.overAllCount, whichever branch runs. super is never
     * called, so Back alone never closes the activity; the sheet's exit and rate buttons do that.
     */
    @Override
    public void onBackPressed()
    {
        Utilities.overAllCount++;
        // The check uses START gravity while closing uses the drawerMainLayout view, so that view
        // has to be the start-side drawer.
        if (mDrawerLayout.isDrawerOpen(Gravity.START))
        {
            mDrawerLayout.closeDrawer(drawerMainLayout);
        }
        else
        {
            // The sheet content is rebuilt before toggling. Any state other than STATE_EXPANDED
            // (collapsed, hidden, dragging, settling) switches to expanded, and expanded switches
            // to collapsed.
            bottomSheetElements();
            bottomSheetBehavior.setState(bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen_activity);
        // Both titles take the activity's own title here; no later code changes mDrawerTitle.
        mTitle = mDrawerTitle = getTitle();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        drawerMainLayout=(RelativeLayout) findViewById(R.id.drawerMainLayout);

        initToolbar();

        // These calls need the action bar, so they come after initToolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Registered before the fragment is added, so this activity is already the listener for
        // any stateChangedHome call the fragment triggers.
        HomeListener.getInstance().setListener(this);

        AllElementsActivity allElementsFragment = new AllElementsActivity();
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, allElementsFragment).commit();

        searchImage=(ImageView)findViewById(R.id.searchImage);

        arrowImage=(ImageView)findViewById(R.id.arrowImage);

        searchImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(HomeScreenActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        TextView disclaimerTXT=(TextView)findViewById(R.id.disclaimerTXT);
        disclaimerTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                arrowImage.setImageResource(R.drawable.downimage);
                mDrawerLayout.closeDrawer(drawerMainLayout);

                Intent intent=new Intent(HomeScreenActivity.this, DisclaimerActivity.class);
                startActivity(intent);


            }
        });

        TextView dcmaTXT=(TextView)findViewById(R.id.dcmaTXT);
        dcmaTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                arrowImage.setImageResource(R.drawable.downimage);
                mDrawerLayout.closeDrawer(drawerMainLayout);

                // The page address comes from running VideosListsModel.EXTRADCMAINFO through
                // decryptOrNull twice, using key material taken from VideosListsModel. Whatever
                // the second pass returns is passed on as the "URL" extra.
                Encryption encryption = Encryption.getDefault(VideosListsModel.USFORINFO.toString(),VideosListsModel.USFORINFOSMOKY.toString(), new byte[16]);
                String secretmessage = encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.EXTRADCMAINFO.toString()));

                Intent intent=new Intent(HomeScreenActivity.this, WebViewPlayActivity.class);
                intent.putExtra("URL",secretmessage);
                startActivity(intent);
            }
        });

        TextView privacyTXT=(TextView)findViewById(R.id.privacyTXT);
        privacyTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                arrowImage.setImageResource(R.drawable.downimage);
                mDrawerLayout.closeDrawer(drawerMainLayout);

                Intent intent=new Intent(HomeScreenActivity.this, WebViewPlayActivity.class);
                // Unlike the DMCA item, the privacy page uses a fixed literal URL.
                intent.putExtra("URL","https://policy-pages.example/privacy-policy.html");
                startActivity(intent);
            }
        });


        TextView versionName=(TextView)findViewById(R.id.versionName);


        // The label becomes "V: " plus the installed versionName. If the package lookup throws
        // NameNotFoundException, the label keeps its layout text.
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName.setText("V: "+packageInfo.versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // Only onDrawerClosed does anything. It collapses the genre list and clears the toggle, so
        // the drawer always reopens with the list hidden. The arrow image is reset by the handlers
        // that close the drawer, not here.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v)
            {

            }

            @Override
            public void onDrawerOpened(View view)
            {

            }

            @Override
            public void onDrawerClosed(View view)
            {
                genreBTNToggle=false;
                mDrawerList.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int i)
            {

            }
        });

        // The toggle is built and registered as a drawer listener after the toolbar and drawer
        // layout are set, and syncState runs again in onPostCreate once state has been restored.
        initDrawerToggle();

       // The first tap shows the list with a layout animation. Each row fades from alpha 0 to 1
       // and slides down from one row-height above over 100 ms. The 0.5 delay is a fraction of
       // that 100 ms, so each row starts 50 ms after the one before it: row index 2 starts at 100
       // ms and finishes at 200 ms.
       RelativeLayout genreLayout=(RelativeLayout)findViewById(R.id.genreLayout);
       genreLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v)
           {
               if(genreBTNToggle==false)
               {
                   arrowImage.setImageResource(R.drawable.upimage);
                   genreBTNToggle=true;

                   mDrawerList.setVisibility(View.VISIBLE);

                   AnimationSet set = new AnimationSet(true);

                   Animation animation = new AlphaAnimation(0.0f, 1.0f);
                   animation.setDuration(100);
                   set.addAnimation(animation);

                   animation = new TranslateAnimation(
                           Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                           Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
                   );
                   animation.setDuration(100);
                   set.addAnimation(animation);

                   LayoutAnimationController controller =new LayoutAnimationController(set, 0.5f);

                   mDrawerList.setLayoutAnimation(controller);
               }
               else
               {
                   // The second tap hides the list with no animation and puts the arrow back to
                   // down.
                   arrowImage.setImageResource(R.drawable.downimage);
                   genreBTNToggle=false;
                   mDrawerList.setVisibility(View.GONE);
               }
           }
       });

        // Looked up here, but its listener is attached further down, after homeScreenTXT is found.
        TextView latestTXT=(TextView)findViewById(R.id.latestTXT);

        TextView upComingMoviesTXT=(TextView)findViewById(R.id.featuredTXT);
        upComingMoviesTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                arrowImage.setImageResource(R.drawable.downimage);
                mDrawerLayout.closeDrawer(drawerMainLayout);

                Intent intent=new Intent(HomeScreenActivity.this, GenreVideosActivity.class);
                // The fixed label "Upcoming Movies" is sent as the genre, not an entry from
                // completeGenreList.
                intent.putExtra("genreMovie","Upcoming Movies");
                startActivity(intent);

            }
        });

        TextView homeScreenTXT=(TextView)findViewById(R.id.homeScreenTXT);



        latestTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                arrowImage.setImageResource(R.drawable.downimage);
                mDrawerLayout.closeDrawer(drawerMainLayout);

                Intent intent=new Intent(HomeScreenActivity.this, GenreVideosActivity.class);
                // The fixed label "Recently Added" is sent the same way as the upcoming item.
                intent.putExtra("genreMovie","Recently Added");
                startActivity(intent);
            }
        });

        // Removes every fragment in the manager except AllElementsActivity instances, using one
        // commit per fragment, so only the main content stays.
        homeScreenTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                arrowImage.setImageResource(R.drawable.downimage);
                mDrawerLayout.closeDrawer(drawerMainLayout);

                // Remove every fragment except the main one
                for (Fragment fragment : getSupportFragmentManager().getFragments())
                {
                    if(fragment instanceof AllElementsActivity)
                    {

                    }
                    else
                    {
                        // Null entries in the fragment list are skipped instead of being passed to
                        // remove.
                        if(fragment!=null)
                        {
                            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                        }
                    }

                }

            }
        });

        LinearLayout bottomSheet=(LinearLayout)findViewById(R.id.bottom_sheet);
        Button exitBTN=(Button)findViewById(R.id.exitBTN);
        Button rateUsBTN=(Button)findViewById(R.id.rateUsBTN);

        // BottomSheetBehavior.from needs bottom_sheet to be a child of a CoordinatorLayout that
        // uses this behavior; otherwise it throws.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        rateUsBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The activity finishes right after opening the store, so returning from the store
                // does not land back on this screen.
                Utilities.openAppInStore(HomeScreenActivity.this);
                HomeScreenActivity.this.finish();
            }
        });


        exitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                HomeScreenActivity.this.finish();
            }
        });



        TextView shareTXT=(TextView)findViewById(R.id.shareTXT);
        TextView moreTXT=(TextView)findViewById(R.id.moreTXT);

        // Share and More close the drawer and hand off to Utilities; neither resets the arrow
        // image.
        shareTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mDrawerLayout.closeDrawer(drawerMainLayout);
                Utilities.shareIt(HomeScreenActivity.this);
            }
        });

        moreTXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mDrawerLayout.closeDrawer(drawerMainLayout);
                Utilities.moreApps(HomeScreenActivity.this);
            }
        });


    }

    /**
     * Called through HomeListener. Each call builds a new adapter over the current static
     * completeGenreList and reinstalls the row click listener, so the drawer shows whatever the
     * list holds at that moment. It updates views, so it has to run on the main thread.
     */
    @Override
    public void stateChangedHome()
    {
        DrawerItemCustomAdapter listAdapter= new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, AllElementsActivity.completeGenreList);
        mDrawerList.setAdapter(listAdapter);

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
    }
}
