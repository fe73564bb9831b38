/*
 * Forwards slider taps from whatever code calls changeState to one receiver. getInstance builds a
 * single shared object on its first call, setListener fills its only slot, and changeState passes
 * all five arguments through unchanged and in the same order.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

import android.net.Uri;

/**
 * Hands stateChangedClicked on to the one screen registered with setListener; nothing happens while none is.
 */
public class SliderClickCallbackListener {
    private static SliderClickCallbackListener mInstance;
    private CustomStateClickListener mListener;

    public interface CustomStateClickListener {
        void stateChangedClicked(int type, Uri redirectionCode, String url, String maxRecords, int position);
    }

    private SliderClickCallbackListener() {
    }

    public static SliderClickCallbackListener getInstance() {
        if (mInstance == null) {
            mInstance = new SliderClickCallbackListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateClickListener listener) {
        // A later call replaces the earlier receiver, and passing null stops delivery.
        mListener = listener;
    }

    public void changeState(int type, Uri redirectionCode, String url, String maxRecords, int position) {
        if (mListener != null) {
            mListener.stateChangedClicked(type, redirectionCode, url, maxRecords, position);
        }
    }
}
