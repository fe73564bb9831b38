package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.view.View;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.RelatedClickListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.List;

/**
 * Grid of related items, bound as Cat_Three_Adapter; a tap reports the position to RelatedClickListener, and the
 * screen reads the item from the list it handed over.
 */
public class ReleatedVideosAdapter extends Cat_Three_Adapter {

    public ReleatedVideosAdapter(Context context, List<Categories_Model> categories){
        super(context, categories);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position){
        // super binds the card first; this click listener then replaces any that super set on
        // catThreeLayout.
        super.onBindViewHolder(holder, position);
        holder.catThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No source tag is sent, unlike the season rows; the registered screen decides
                // which list the position indexes.
                RelatedClickListener.getInstance().changeState(position);
            }
        });
    }
}
