/*
 * A lazily created, process-wide singleton that holds at most one listener. A later setListener
 * replaces the previous one, and setListener(null) turns delivery off. changeState calls the
 * listener right away on the caller's own thread and returns nothing.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners;

/**
 * Hands stateChangedAPICall on to the one screen registered with setListener; nothing happens while none is.
 */
public class CallBackOfAPIsListener {
    private static CallBackOfAPIsListener mInstance;
    private CustomStateAPIListener mListener;

    public interface CustomStateAPIListener {
        void stateChangedAPICall(String response, String apiId);
    }

    private CallBackOfAPIsListener() {
    }

    public static CallBackOfAPIsListener getInstance() {
        // The instance is created on first use. The check is not synchronized.
        if (mInstance == null) {
            mInstance = new CallBackOfAPIsListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateAPIListener listener) {
        // Only the latest listener is kept. Whoever registers last receives every call.
        mListener = listener;
    }

    public void changeState(String response, String apiId) {
        if (mListener != null) {
            mListener.stateChangedAPICall(response, apiId);
        }
    }
}
