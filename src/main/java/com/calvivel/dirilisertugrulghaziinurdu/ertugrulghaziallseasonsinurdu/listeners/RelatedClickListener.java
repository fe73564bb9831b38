/*
 * A lazily created, process-wide singleton with a single listener slot. changeState passes the
 * position to the listener at once, on the caller's own thread. The receiver resolves that
 * position against its own list.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedRelatedVideos on to the one screen registered with setListener; nothing happens while none is.
 */
public class RelatedClickListener {
    private static RelatedClickListener mInstance;
    private CustomStateRelatedClickListener mListener;

    public interface CustomStateRelatedClickListener {
        void stateChangedRelatedVideos(int position);
    }

    private RelatedClickListener() {
    }

    public static RelatedClickListener getInstance() {
        // The instance is created on first use. The check is not synchronized.
        if (mInstance == null) {
            mInstance = new RelatedClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateRelatedClickListener listener) {
        // Only the latest listener is kept, and null turns off delivery.
        mListener = listener;
    }

    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedRelatedVideos(position);
        }
    }
}
