package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search grid over the items the screen collected: the view-all grid, whose taps report the
 * position to ViewAllCatClickListener, narrowed by filter.
 */
public class SearchAdapter extends ViewAll_ItemAdapter {

    private ArrayList<Categories_Model> allCategories;

    public SearchAdapter(Context context, List<Categories_Model> categories) {
        super(context, categories);
        // The copy is taken once: items added to the handed-over list later are not in it and are
        // lost at the first filter.
        this.allCategories = new ArrayList<>(categories);
    }

    /**
     * Narrows the list the screen handed over to the items whose name contains the text, ignoring
     * case; empty text puts every item back. The screen reads the tapped item from that same list
     * by position, so it is refilled in place from the full copy taken at construction.
     */
    public void filter(String charText) {
        // Both sides are lower-cased with the default locale, so the text "RAM" matches a name
        // "Drama".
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
        // A full refresh, since any number of rows may have come or gone.
        notifyDataSetChanged();
    }
}
