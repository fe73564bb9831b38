/*
 * A lazily created, process-wide singleton with a single listener slot. setListener replaces the
 * previous listener, and null turns it off. changeState passes the genre name to the listener at
 * once, on the caller's own thread.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedGenre on to the one screen registered with setListener; nothing happens while none is.
 */
public class GenreClickListener {
    private static GenreClickListener mInstance;
    private CustomStateGenreListener mListener;

    public interface CustomStateGenreListener {
        void stateChangedGenre(String genre);
    }

    private GenreClickListener() {
    }

    public static GenreClickListener getInstance() {
        // The instance is created on first use. The check is not synchronized.
        if (mInstance == null) {
            mInstance = new GenreClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateGenreListener listener) {
        // Only the latest listener is kept, so the last screen to register gets the genre taps.
        mListener = listener;
    }

    public void changeState(String genre) {
        if (mListener != null) {
            mListener.stateChangedGenre(genre);
        }
    }
}
