package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.List;

/**
 * Season 5's row: bound as SeasonFourAdapter, clicks report source tag 5.
 */
public class SeasonFiveAdapter extends SeasonFourAdapter {

    public SeasonFiveAdapter(Context context, List<Categories_Model> categories){
        // The package-private constructor sets the tag; CategoriesItemAdapter uses this for Crime,
        // view type 5.
        super(context, categories, 5);
    }
}
