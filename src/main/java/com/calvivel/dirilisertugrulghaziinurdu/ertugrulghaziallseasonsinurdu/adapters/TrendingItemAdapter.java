/*
 * Binds Categories_Model entries to trending cards in a RecyclerView. The title and the badge are
 * shown or hidden by two static string flags on AllElementsActivity, read at bind time. The
 * duration text appears only when the content is non-empty. The thumbnail loads through Picasso
 * with spaces in its URL encoded. The ViewHolder finds each card view once so that binding does no
 * lookups.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.AllElementsActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrendingItemAdapter extends RecyclerView.Adapter<TrendingItemAdapter.ViewHolder> {

    List<Categories_Model> categories;
    Context context;
    public TrendingItemAdapter(Context context, List<Categories_Model> categories) {
        this.categories = categories;
        this.context=context;
    }


    /**
     * Finds each child of the trending_items layout by id once per holder. An id missing from that
     * layout leaves its field null, and binding would then throw when it touches that field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail,imgBadge;
        TextView titleText,textViewDuration;
        TextView ratingText;

        public RelativeLayout featureLayout;
        public RelativeLayout ratingLayout;
        public ViewHolder(View view){
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.imgIcon);
            imgBadge = (ImageView) view.findViewById(R.id.imgIcon1);
            titleText = (TextView) view.findViewById(R.id.txtTitle);
            ratingText = (TextView) view.findViewById(R.id.ratingTXT);
            textViewDuration = (TextView) view.findViewById(R.id.textViewDuration);
            featureLayout=(RelativeLayout)view.findViewById(R.id.featureLayOut);
            ratingLayout=(RelativeLayout)view.findViewById(R.id.ratingLayout);

        }
    }

    @Override
    public TrendingItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.trending_items, parent, false);
        return new TrendingItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        Categories_Model cat=categories.get(position);

        // The string "0" shows titles, and any other value, such as "1", hides them. Both branches
        // set visibility because a recycled holder keeps the last row's setting.
        if (AllElementsActivity.is_shown_name.equals("0"))
        {
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.titleText.setVisibility(View.GONE);

        }


        // The badge is shown only when this flag equals exactly "1". Every other value hides it.
        if (AllElementsActivity.app_sender_id.equals("1"))
        {
            holder.imgBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.imgBadge.setVisibility(View.GONE);

        }


        String cat_content=cat.getCategory_content();
        String cat_rating=cat.getPro_rating();

        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the duration
        // text.
        if (!TextUtils.isEmpty(cat_content))
        {
            holder.textViewDuration.setVisibility(View.VISIBLE);

        }
        else
        {
            holder.textViewDuration.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(cat_content))
        {
            holder.ratingLayout.setVisibility(View.VISIBLE);

        }
        else
        {
            holder.ratingLayout.setVisibility(View.GONE);

        }

        // Text is set even on hidden views. setText(null) shows as empty text, so a recycled row
        // never keeps the previous row's values.
        holder.textViewDuration.setText(cat_content);
        holder.ratingText.setText(cat_rating);
        holder.titleText.setText(cat.getName());

        String image=cat.getImage();
        // Only spaces are replaced, so "a b.png" becomes "a%20b.png". getImage must not return
        // null.
        String imageUrl = image.replaceAll(" ", "%20");
        Picasso.with(context)
                .load(imageUrl)
                .fit()
                .placeholder(R.drawable.transparent_image)
                .into(holder.thumbnail);

        holder.featureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


}
