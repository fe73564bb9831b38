package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.List;

/**
 * Season 6's row: bound as SeasonFourAdapter, clicks report source tag 6.
 */
public class SeasonSixAdapter extends SeasonFourAdapter {

    public SeasonSixAdapter(Context context, List<Categories_Model> categories){
        // The package-private constructor sets the tag; CategoriesItemAdapter uses this for
        // Action, view type 6.
        super(context, categories, 6);
    }
}
