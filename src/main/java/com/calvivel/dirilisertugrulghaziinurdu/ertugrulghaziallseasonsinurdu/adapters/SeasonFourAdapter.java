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

/**
 * Same item binding and layout as Cat_Three_Adapter; clicks report the season as source tag (4
 * here, 5 and 6 in SeasonFiveAdapter and SeasonSixAdapter), which
 * AllElementsActivity.stateChangedCategoryVideos reads.
 */
public class SeasonFourAdapter extends RecyclerView.Adapter<SeasonFourAdapter.ViewHolder> {
    List<Categories_Model> categories;
    Context context;
    private final int season;

    public SeasonFourAdapter(Context context, List<Categories_Model> categories){
        this(context, categories, 4);
    }

    SeasonFourAdapter(Context context, List<Categories_Model> categories, int season){
        this.categories = categories;
        this.context = context;
        this.season = season;
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position){
        Categories_Model categories_model = categories.get(position);
        holder.title.setText(categories_model.getName());

        String image = categories_model.getImage();
        image = image.replaceAll(" ", "%20");

        Picasso.with(context).load(image).fit().placeholder(R.drawable.transparent_image).into(holder.icon);

        holder.catThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainScreenClickListener.getInstance().changeState(position, season);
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
