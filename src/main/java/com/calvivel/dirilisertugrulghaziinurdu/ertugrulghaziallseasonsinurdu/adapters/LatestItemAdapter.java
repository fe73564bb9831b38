package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.List;

/**
 * Grid of the latest items, bound and reported as ReleatedVideosAdapter.
 */
public class LatestItemAdapter extends ReleatedVideosAdapter {

    public LatestItemAdapter(Context context, List<Categories_Model> categories){
        // There are no overrides: taps report the position to RelatedClickListener, so the host
        // screen must register there.
        super(context, categories);
    }
}
