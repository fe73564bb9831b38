/*
 * Supplies the pages of a ViewPager slider, one for each RedirectionModel in the list. Each page
 * inflates the slider item layout and loads the model's image through Picasso. When a page is
 * tapped, it sends a mode code and the model's redirection data to the SliderClickCallbackListener
 * singleton. The page object is the inflated view itself, and destroyItem and isViewFromObject
 * depend on that.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.SliderClickCallbackListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.RedirectionModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SlidingAdapter extends PagerAdapter {


    /**
     * The caller's list. Both page creation and each later tap read it by position, so a tap looks
     * up whatever model sits at that position when it happens.
     */
    private ArrayList<RedirectionModel> imageModelArrayList;

    private LayoutInflater inflater;
    private Context context;



    public SlidingAdapter(Context context, ArrayList<RedirectionModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout that instantiateItem returned, so it can be removed from the
        // container as a View.
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Inflated with attachToRoot false, so the page is added to the container explicitly
        // further down.
        View imageLayout = inflater.inflate(R.layout.sliderlayoutitem, view, false);

        assert imageLayout != null;
        final ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);
        String imageName=imageModelArrayList.get(position).appImage;
        // Only spaces are encoded, so "my pic.jpg" becomes "my%20pic.jpg" and other characters
        // pass through unchanged. appImage must be non-null.
        String imageUrl=imageName.replaceAll(" ", "%20");
        Picasso.with(context)
                .load(imageUrl)
                .fit()
                .placeholder(R.drawable.transparent_image)
                .into(imageView);

        // PagerAdapter expects the page to be added to the container here. It is inserted as the
        // container's first child.
        view.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flags are checked in order and only the first one equal to "1" acts.
                // Redirection sends mode 0 with empty strings. Single video sends mode 1 with the
                // video URL. Playlist sends mode 2 with the playlist code and maxRecords. If no
                // flag is "1", the tap does nothing. Every flag up to the matching one must be
                // non-null, because equals is called on it.
                if (imageModelArrayList.get(position).isSliderRedirection.equals("1"))
                {
                    SliderClickCallbackListener.getInstance().changeState(0,imageModelArrayList.get(position).sliderRedirectionCode,"","",position);
                }
                else if (imageModelArrayList.get(position).isSingalSliderVideo.equals("1"))
                {
                    SliderClickCallbackListener.getInstance().changeState(1,imageModelArrayList.get(position).sliderRedirectionCode,imageModelArrayList.get(position).singalSliderVideoURL,"",position);
                }
                else if (imageModelArrayList.get(position).isSliderPlaylist.equals("1"))
                {
                    SliderClickCallbackListener.getInstance().changeState(2,imageModelArrayList.get(position).sliderRedirectionCode,imageModelArrayList.get(position).sliderPlaylistCode,imageModelArrayList.get(position).maxRecords,position);
                }
            }
        });

        return imageLayout;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page view itself, since instantiateItem returns the inflated layout as
        // the key object.
        return view.equals(object);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved and restoreState ignores its input, so pages are always rebuilt from
        // the list.
        return null;
    }
}
