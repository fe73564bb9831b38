/*
 * Holds a UnifiedNativeAdView for a RecyclerView row and hands it out through getAdView.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.adapters;

import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    protected UnifiedNativeAdViewHolder() {
        super(null);
    }
}
