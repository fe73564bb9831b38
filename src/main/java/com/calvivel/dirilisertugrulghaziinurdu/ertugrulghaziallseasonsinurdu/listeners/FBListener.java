package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedFB on to the one screen registered with setListener; nothing happens while none is.
 */
public class FBListener {
    private static FBListener mInstance;
    private CustomStateFBListener mListener;

    public interface CustomStateFBListener {
        void stateChangedFB();
    }

    private FBListener() {
    }

    public static FBListener getInstance() {
        if (mInstance == null) {
            mInstance = new FBListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateFBListener listener) {
        // A later registration replaces the earlier one; null stops delivery.
        mListener = listener;
    }

    public void changeState() {
        if (mListener != null) {
            // FbAds calls this after a dismissal or when no ad is ready; with nobody registered,
            // the flow stops here.
            mListener.stateChangedFB();
        }
    }
}
