/*
 * A lazily created, process-wide singleton with a single listener slot. changeState passes the
 * tapped position and the sender's tag straight to the listener, on the caller's own thread. The
 * tags seen in the shown adapters are 0 and 4 to 6.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedCategoryVideos on to the one screen registered with setListener; nothing happens while none is.
 */
public class MainScreenClickListener {
    private static MainScreenClickListener mInstance;
    private CustomStateCategoryClickListener mListener;

    public interface CustomStateCategoryClickListener {
        void stateChangedCategoryVideos(int position, int category);
    }

    private MainScreenClickListener() {
    }

    public static MainScreenClickListener getInstance() {
        // The instance is created on first use. The check is not synchronized.
        if (mInstance == null) {
            mInstance = new MainScreenClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateCategoryClickListener listener) {
        // Only the latest listener is kept. A screen that registers later takes all taps from
        // every grid.
        mListener = listener;
    }

    public void changeState(int position, int category) {
        // Both numbers are passed on unchecked. The receiver must look up the position in the list
        // that matches the tag.
        if (mListener != null) {
            mListener.stateChangedCategoryVideos(position, category);
        }
    }
}
