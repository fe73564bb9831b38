/*
 * Binds Categories_Model entries to the "view all" cards in a RecyclerView. Each card shows a name
 * and an icon loaded through Picasso. The name is hidden unless the static
 * AllElementsActivity.is_shown_name is "0". A tap on the card layout or on the icon sends the row
 * position to the ViewAllCatClickListener singleton.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.AllElementsActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.ViewAllCatClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ViewAll_ItemAdapter extends RecyclerView.Adapter<ViewAll_ItemAdapter.ViewHolder> {

    List<Categories_Model> categories;
    Context context;
    public ViewAll_ItemAdapter(Context context, List<Categories_Model> categories) {
        this.categories = categories;
        this.context=context;
    }


    /**
     * Finds the card's views in viewall_item_adapter by id once per holder, so binding does no
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleText;
        public RelativeLayout viewAllLayout;
        CardView cardView;

        public ViewHolder(View view){
            super(view);
            icon = (ImageView) view.findViewById(R.id.imgIcon);
            titleText = (TextView) view.findViewById(R.id.txtTitle);
            viewAllLayout=(RelativeLayout)view.findViewById(R.id.viewallLayOut);
            cardView=(CardView)view.findViewById(R.id.card_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the adapter's context with attachToRoot false, since the RecyclerView attaches the
        // item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.viewall_item_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        Categories_Model cat=categories.get(position);

        // Both branches set visibility so that a recycled holder does not keep the previous row's
        // setting.
        if (AllElementsActivity.is_shown_name.equals("0"))
        {
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.titleText.setVisibility(View.GONE);

        }

        holder.titleText.setText(cat.getName());
        String image=cat.getImage();
        // Only spaces are encoded, so "cat one.jpg" becomes "cat%20one.jpg". getImage must not
        // return null.
        String imageUrl = image.replaceAll(" ", "%20");
        Picasso.with(context)
                .load(imageUrl)
                .fit()
                .placeholder(R.drawable.transparent)
                .into(holder.icon);

        // The layout and the icon send the same position, so a tap on the icon and a tap elsewhere
        // on the card are handled the same way.
        holder.viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAllCatClickListener.getInstance().changeState(position);
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewAllCatClickListener.getInstance().changeState(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
