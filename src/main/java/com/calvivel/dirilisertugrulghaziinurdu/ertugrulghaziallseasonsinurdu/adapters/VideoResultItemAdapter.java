/*
 * Binds VideoList search results to rows that show a title and a thumbnail loaded through Picasso.
 * A row tap sends its adapter position to the VideoClickListener singleton. A null list is treated
 * as empty.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.VideoClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideoList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VideoResultItemAdapter extends RecyclerView.Adapter<VideoResultItemAdapter.ViewHolder> {

    List<VideoList> items;
    Context context;
    public VideoResultItemAdapter(ArrayList<VideoList> items, Context context) {
        this.items = items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (items != null)
            return items.size();
        else return 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its views come
     * from result_item_row by id.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleText;
        RelativeLayout itemLayout;


        public ViewHolder(View view){
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.videoThumb);
            titleText = (TextView) view.findViewById(R.id.videoTitle);
            itemLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutMain);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Inflation uses the parent's context, while thumbnails load with the context passed to
        // the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position).getTitle());
        // The thumbnail URL is loaded exactly as given, with no space encoding.
        Picasso.with(context)
                .load(items.get(position).getThumbnail_url())
                .fit()
                .placeholder(R.drawable.transparent_image)
                .into(holder.thumbnail);
        // The captured position is the one at bind time. The listener is replaced on each bind, so
        // a rebound row reports its new position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoClickListener.getInstance().changeState(position);
            }
        });
    }


}
