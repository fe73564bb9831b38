package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

/**
 * GETs the address given to execute and hands the answer with the apiId to CallBackOfAPIsListener
 * on the main thread. Any failure (no address, no connection, a timeout or an answer other than
 * 2xx) is handed over as "Server Time Out".
 */
public class CallServiceAsyncTaskGet extends CallServiceAsyncTask {

    public CallServiceAsyncTaskGet(String apiId) {
        // null pairs make request send a GET with no body.
        super(null, apiId);
    }
}
