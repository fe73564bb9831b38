/*
 * Shows a list as grid cells with a title and a Picasso-loaded image. A tap on a cell passes its
 * position and the group number 3 to the MainScreenClickListener singleton.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Cat_Three_Adapter extends RecyclerView.Adapter<Cat_Three_Adapter.ViewHolder> {
    List<Categories_Model> categories;
    Context context;

    public Cat_Three_Adapter(Context context, List<Categories_Model> categories){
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
        holder.title.setText(categories_model.getName());

        // Spaces are replaced with %20 before loading; getImage must not return null.
        String image = categories_model.getImage();
        image = image.replaceAll(" ", "%20");

        // fit scales the image to the cell's ImageView, and the transparent placeholder shows
        // until the load ends.
        Picasso.with(context).load(image).fit().placeholder(R.drawable.transparent_image).into(holder.icon);

        // The listener is replaced on every bind, so a recycled cell reports its latest bound
        // position.
        holder.catThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group number 3 lets the listener tell these taps apart from the other season
                // grids.
                MainScreenClickListener.getInstance().changeState(position, 3);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cat_three_items, parent, false);
        return new ViewHolder(itemView);
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        RelativeLayout catThreeLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            title = itemView.findViewById(R.id.txtTitle);
            catThreeLayout = itemView.findViewById(R.id.catThreeLayOut);
        }
    }

}
