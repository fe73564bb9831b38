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
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of the genre movies list; a tap reports the position to MainScreenClickListener.
 */
public class AllGenreMoviesListItemAdapter extends RecyclerView.Adapter<AllGenreMoviesListItemAdapter.ViewHolder> {

    List<Categories_Model> categories;
    Context context;
    public AllGenreMoviesListItemAdapter(Context context, List<Categories_Model> categories) {
        this.categories = categories;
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
                MainScreenClickListener.getInstance().changeState(position, 0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
