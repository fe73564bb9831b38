package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Drawer list of genre names, one row per name. The row layout is a single TextView, which
 * ArrayAdapter fills with the name; the host ListView handles the taps and reads the genre by
 * position from the same list.
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<String> {

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, ArrayList<String> data) {
        // With no field id, ArrayAdapter throws when the row layout's root is not a TextView.
        super(mContext, layoutResourceId, data);
    }
}
