/*
 * Shows one season's items as grid cells, each with an image, a title and optional badges. Two
 * static strings on AllElementsActivity decide whether titles and the second icon show. The model
 * decides whether an item gets the ad badge or the rating and duration badges. Picasso loads the
 * image into each cell. A tap passes the position and the group number 1 to the
 * MainScreenClickListener singleton.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Cat_One_Adapter extends RecyclerView.Adapter<Cat_One_Adapter.ViewHolder> {
    /**
     * Backing list, kept by reference; its size is the cell count.
     */
    List<Categories_Model> categories;
    Context context;

    public Cat_One_Adapter(Context context, List<Categories_Model> categories){
        this.categories = categories;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position){
        Categories_Model categories_model = categories.get(position);

       // "0" shows the title, and any other value hides it. equals is called on the static field,
       // so that field must be set before any cell is bound.
       if(AllElementsActivity.is_shown_name.equals("0")){
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        // "1" shows the second icon; any other value hides it. As above, the static field must be
        // set before binding.
        if(AllElementsActivity.app_sender_id.equals("1")){
            holder.secondIcon.setVisibility(View.VISIBLE);
        } else {
            holder.secondIcon.setVisibility(View.GONE);
        }

        // A non-empty redirection package marks the item as an ad; ads show no rating or duration,
        // so a recycled holder does not keep the previous item's values.
        if(!TextUtils.isEmpty(categories_model.getRedirection_package())){
            holder.adImage.setVisibility(View.VISIBLE);
            holder.ratingLayout.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
        } else {
            holder.adImage.setVisibility(View.GONE);

            // The rating badge shows only when there is rating text. The text itself is set either
            // way, so a recycled cell holds this item's value.
            if(!TextUtils.isEmpty(categories_model.getPro_rating())){
                holder.ratingLayout.setVisibility(View.VISIBLE);
            } else {
                holder.ratingLayout.setVisibility(View.GONE);
            }

            holder.rating.setText(categories_model.getPro_rating());
            // The category content field supplies the duration text.
            String duration = categories_model.getCategory_content();
            if(!TextUtils.isEmpty(duration)){
                holder.duration.setVisibility(View.VISIBLE);
            } else {
                holder.duration.setVisibility(View.GONE);
            }

            holder.duration.setText(duration);

        }


        holder.title.setText(categories_model.getName());

        // Spaces are replaced with %20 so a path like "a b.jpg" loads as "a%20b.jpg". getImage
        // must not return null here.
        String image = categories_model.getImage();
        image = image.replaceAll(" ", "%20");

        // fit scales the image to the ImageView's bounds, and the placeholder shows until the load
        // finishes.
        Picasso.with(context).load(image).fit().placeholder(R.drawable.transparent_image).into(holder.icon);

        // A new listener is set on each bind and replaces the old one, so a recycled cell reports
        // the position it was last bound to.
        holder.catOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group number 1 marks taps from this grid; the season-two and season-three
                // adapters pass 2 and 3.
                MainScreenClickListener.getInstance().changeState(position, 1);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cat_one_items, parent, false);
        return new ViewHolder(itemView);
    }



    /**
     * Looks up each cell view once when the cell layout is inflated, so binding does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, adImage;
        ImageView secondIcon;
        TextView title;
        TextView rating;
        TextView duration;
        RelativeLayout catOneLayout;
        RelativeLayout ratingLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            adImage = itemView.findViewById(R.id.adImage);
            secondIcon = itemView.findViewById(R.id.imgIcon1);
            title = itemView.findViewById(R.id.txtTitle);
            rating = itemView.findViewById(R.id.ratingTXT);
            duration = itemView.findViewById(R.id.textViewDuration);
            catOneLayout = itemView.findViewById(R.id.catOneLayOut);
            ratingLayout = itemView.findViewById(R.id.ratingLayout);
        }
    }
}
