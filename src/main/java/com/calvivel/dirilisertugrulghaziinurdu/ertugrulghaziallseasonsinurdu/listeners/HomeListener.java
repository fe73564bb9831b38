/*
 * A lazily created, process-wide singleton with a single listener slot. Registering again replaces
 * the previous listener. changeState calls it directly, with no arguments, on the caller's own
 * thread.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedHome on to the one screen registered with setListener; nothing happens while none is.
 */
public class HomeListener {
    private static HomeListener mInstance;
    private CustomStateHomeListener mListener;

    public interface CustomStateHomeListener {
        void stateChangedHome();
    }

    private HomeListener() {
    }

    public static HomeListener getInstance() {
        // The instance is created on first use. The check is not synchronized.
        if (mInstance == null) {
            mInstance = new HomeListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateHomeListener listener) {
        // Passing null turns off delivery until a screen registers again.
        mListener = listener;
    }

    public void changeState() {
        if (mListener != null) {
            mListener.stateChangedHome();
        }
    }
}
