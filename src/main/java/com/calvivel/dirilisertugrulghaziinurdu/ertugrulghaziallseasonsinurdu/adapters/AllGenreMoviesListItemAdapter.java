/*
 * Rebinds the view-all grid's cards so a tap goes to the main-screen click channel with tag 0. The
 * list is passed straight to the parent, and each bind sets fresh listeners.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.view.View;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.List;

/**
 * Grid of the genre movies list, bound as ViewAll_ItemAdapter; a tap on the card or its image
 * reports the position to MainScreenClickListener.
 */
public class AllGenreMoviesListItemAdapter extends ViewAll_ItemAdapter {

    public AllGenreMoviesListItemAdapter(Context context, List<Categories_Model> categories) {
        super(context, categories);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        // The parent binds first. The listeners set below then replace any it put on these two
        // views, because a View holds only one click listener.
        super.onBindViewHolder(holder, position);
        View.OnClickListener report = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. Tag 0 tells the receiver which
                // grid sent the tap, next to 4, 5 and 6 from the season adapters.
                MainScreenClickListener.getInstance().changeState(position, 0);
            }
        };
        holder.viewAllLayout.setOnClickListener(report);
        holder.icon.setOnClickListener(report);
    }
}
