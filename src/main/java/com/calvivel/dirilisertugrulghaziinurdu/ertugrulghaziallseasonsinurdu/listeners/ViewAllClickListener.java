/*
 * Carries a view-all position from changeState to the one receiver stored in a shared instance
 * made on first use; a call made while the slot is empty is dropped, not queued.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedViewAllVideos on to the one screen registered with setListener; nothing happens while none is.
 */
public class ViewAllClickListener {
    private static ViewAllClickListener mInstance;
    private CustomStateViewAllClickListener mListener;

    public interface CustomStateViewAllClickListener {
        void stateChangedViewAllVideos(int position);
    }

    private ViewAllClickListener() {
    }

    public static ViewAllClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new ViewAllClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateViewAllClickListener listener) {
        // Overwrites the stored receiver; the static instance keeps holding it until it is
        // replaced.
        mListener = listener;
    }

    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedViewAllVideos(position);
        }
    }
}
