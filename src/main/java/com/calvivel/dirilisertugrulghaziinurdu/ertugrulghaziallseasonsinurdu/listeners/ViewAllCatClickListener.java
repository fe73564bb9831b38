/*
 * Relays a category position from changeState to the receiver held by one shared instance, which
 * getInstance creates on its first call and returns on every later one.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedCatVideos on to the one screen registered with setListener; nothing happens while none is.
 */
public class ViewAllCatClickListener {
    private static ViewAllCatClickListener mInstance;
    private CustomStateViewAllCatClickListener mListener;

    public interface CustomStateViewAllCatClickListener {
        void stateChangedCatVideos(int position);
    }

    private ViewAllCatClickListener() {
    }

    public static ViewAllCatClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new ViewAllCatClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateViewAllCatClickListener listener) {
        // Only the latest receiver is kept, so a screen that registers replaces any earlier one;
        // null stops delivery.
        mListener = listener;
    }

    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedCatVideos(position);
        }
    }
}
