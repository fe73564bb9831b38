/*
 * Backs a ListView of Video rows. Each row shows either the video's own title, description and a
 * thumbnail URL built from Constant.videoThumbUrl, or a redirection's name and image. Thumbnails
 * load through Universal Image Loader. Its listener shows the row's progress bar while loading and
 * puts in the launcher icon if loading fails. Tapping a row sends its position to the
 * VideoClickListener singleton.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.VideoClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.LVHolder;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Video;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;

public class VideoListingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Indexed by list position in getView and getCount. This is the caller's list and is read
     * again on every call.
     */
    private ArrayList<Video> videoItem;

    /**
     * The shared ImageLoader singleton. The options below ask it to cache downloaded images on
     * disc.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    @SuppressWarnings("deprecation")
    public VideoListingAdapter(Context context, ArrayList<Video> videoItem) {
        super();
        this.videoItem = videoItem;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // displayImage needs an initialised loader, so init runs here, before any row is drawn.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .cacheOnDisc()
                .build();
    }

    @Override
    public int getCount() {
        return videoItem.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the Video. Callers that need the
        // model must index videoItem with it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A row is inflated only when no recycled view is offered. The LVHolder stored in the
        // view's tag then spares repeated findViewById calls when the row is reused.
        if (vi == null) {

            vi = inflater.inflate(R.layout.video_item_row, null);
            final LVHolder holder = new LVHolder();
            holder.videoTitle = (TextView) vi.findViewById(R.id.videoTitle);
            holder.videoThumb = (ImageView) vi.findViewById(R.id.videoThumb);
            holder.videoDescription = (TextView) vi
                    .findViewById(R.id.videoDescription);
            holder.videoPublishAt = (TextView) vi.findViewById(R.id.videoPublishAt);
            holder.videoProgress = (ProgressBar) vi.findViewById(R.id.videoProgress);
            holder.relativeLayout1 = (RelativeLayout) vi.findViewById(R.id.relativeLayout1);
            vi.setTag(holder);
        }

        // This cast works for both new and recycled rows, because every inflated row gets its
        // holder tag above.
        final LVHolder holder = (LVHolder) vi.getTag();
        String image_url="";

        // "0" means a normal video: the thumbnail URL is built from the base URL and video id, for
        // example base + "abc" + "/hqdefault.jpg". Otherwise the redirection name and image are
        // used and the description is cleared.
        if (videoItem.get(position).getIsRedirection().equals("0"))
        {
            holder.videoTitle.setText(videoItem.get(position).getVideoTitle());
            holder.videoDescription.setText(videoItem.get(position).getVideoDescription());
            image_url=Constant.videoThumbUrl+videoItem.get(position).getVideoId()+"/hqdefault.jpg";
        }
        else
        {
            holder.videoTitle.setText(videoItem.get(position).getRedirectionName());
            holder.videoDescription.setText("");
            image_url=videoItem.get(position).getRedirectionImage();

        }

        // Set again on every call so that a recycled row reports its current position, not the one
        // it was first built for.
        holder.relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoClickListener.getInstance().changeState(position);
            }
        });

        // The callbacks only toggle the progress bar, and a failure also replaces the thumbnail
        // with the launcher icon. The progress callback does nothing.
        imageLoader.displayImage(image_url, holder.videoThumb, options,
                new ImageLoadingListener() {



                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                        // The progress bar is shown when loading starts. Each of the three ending
                        // callbacks (failed, complete, cancelled) hides it again.
                        holder.videoProgress.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1,
                                                FailReason arg2) {
                        holder.videoProgress.setVisibility(View.GONE);
                        holder.videoThumb.setImageResource(R.drawable.ic_launcher);
                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1,
                                                  Bitmap arg2) {
                        holder.videoProgress.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                        holder.videoProgress.setVisibility(View.GONE);

                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {

                    }
                });

        return vi;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row can be selected and tapped.
        return true;


    }
}
