package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.List;

/**
 * Grid of one genre's items, bound, reported and filtered as SearchAdapter; the genre screen
 * routes the tapped item.
 */
public class AllGenreItemAdapter extends SearchAdapter {

    /**
     * The genre the screen shows is passed too; binding needs only the items.
     */
    public AllGenreItemAdapter(Context context, List<Categories_Model> categories, String genre) {
        // genre is dropped here; SearchAdapter keeps a full copy of categories, so filter can
        // narrow and restore them.
        super(context, categories);
    }
}
