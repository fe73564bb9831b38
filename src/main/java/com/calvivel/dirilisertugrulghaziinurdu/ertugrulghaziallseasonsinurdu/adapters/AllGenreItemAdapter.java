package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Grid of one genre's items; a tap reports the position to ViewAllCatClickListener, which the
 * genre screen routes to the tapped item.
 */
public class AllGenreItemAdapter extends RecyclerView.Adapter<AllGenreItemAdapter.ViewHolder> {

    List<Categories_Model> categories;
    private ArrayList<Categories_Model> allCategories;
    Context context;
    /**
     * The genre the screen shows is passed too; binding needs only the items.
     */
    public AllGenreItemAdapter(Context context, List<Categories_Model> categories, String genre) {
        this.categories = categories;
        this.allCategories = new ArrayList<>(categories);
        this.context=context;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleText;
        public RelativeLayout viewAllLayout;

        public ViewHolder(View view){
            super(view);
            icon = (ImageView) view.findViewById(R.id.imgIcon);
            titleText = (TextView) view.findViewById(R.id.txtTitle);
            viewAllLayout=(RelativeLayout)view.findViewById(R.id.viewallLayOut);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viewall_item_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        Categories_Model cat=categories.get(position);

        // The title is shown only when the shared flag is "0", as in the other grids.
        if (AllElementsActivity.is_shown_name.equals("0"))
        {
            holder.titleText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.titleText.setVisibility(View.GONE);

        }

        holder.titleText.setText(cat.getName());
        String result = cat.getImage().replaceAll(" ", "%20");
        Picasso.with(context)
                .load(result)
                .fit()
                .placeholder(R.drawable.transparent)
                .into(holder.icon);

        holder.viewAllLayout.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Narrows the list the screen handed over to the items whose name contains the text, ignoring
     * case; empty text puts every item back. The screen reads the tapped item from that same list
     * by position, so it is refilled in place from the full copy taken at construction.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        categories.clear();
        if (charText.length() == 0) {
            categories.addAll(allCategories);
        } else {
            for (Categories_Model cat : allCategories) {
                if (cat.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    categories.add(cat);
                }
            }
        }
        notifyDataSetChanged();
    }
}
