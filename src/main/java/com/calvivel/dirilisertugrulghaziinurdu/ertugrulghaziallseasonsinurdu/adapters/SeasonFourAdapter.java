/*
 * Adds a source tag to the Cat_Three grid. The public constructor fixes the tag at 4, and the
 * season subclasses pass their own number through the package-private constructor. Each bind then
 * replaces the card's click listener with one that sends the position and that tag.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.view.View;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.MainScreenClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.List;

/**
 * Bound as Cat_Three_Adapter; clicks report the season as source tag (4 here, 5 and 6 in
 * SeasonFiveAdapter and SeasonSixAdapter), which AllElementsActivity.stateChangedCategoryVideos
 * reads.
 */
public class SeasonFourAdapter extends Cat_Three_Adapter {
    /**
     * Fixed per instance when it is built. It is sent unchanged with every tap.
     */
    private final int season;

    public SeasonFourAdapter(Context context, List<Categories_Model> categories){
        this(context, categories, 4);
    }

    /**
     * Package-private, so only classes in this package can choose another tag.
     */
    SeasonFourAdapter(Context context, List<Categories_Model> categories, int season){
        super(context, categories);
        this.season = season;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position){
        super.onBindViewHolder(holder, position);
        // This is set after the parent's bind, so it replaces any click listener the parent put on
        // the card.
        holder.catThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainScreenClickListener.getInstance().changeState(position, season);
            }
        });
    }
}
