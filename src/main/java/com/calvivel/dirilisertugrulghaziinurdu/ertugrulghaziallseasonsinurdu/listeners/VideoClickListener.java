/*
 * Relays a video position from the caller of changeState to one registered receiver through a
 * shared instance that getInstance creates on first use; the position is passed on as given, with
 * no range check.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedVideos on to the one screen registered with setListener; nothing happens while none is.
 */
public class VideoClickListener {
    private static VideoClickListener mInstance;
    private CustomStateVideoClickListener mListener;

    public interface CustomStateVideoClickListener {
        void stateChangedVideos(int position);
    }

    private VideoClickListener() {
    }

    public static VideoClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new VideoClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateVideoClickListener listener) {
        // Each call overwrites the slot; null turns delivery off.
        mListener = listener;
    }

    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedVideos(position);
        }
    }
}
