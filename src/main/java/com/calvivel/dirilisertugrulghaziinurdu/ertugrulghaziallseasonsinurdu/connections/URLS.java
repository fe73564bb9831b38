package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.connections;

/**
 * Server addresses. The real ones are not known here, so both start empty; a run points them at
 * its own server.
 */
public class URLS {

    /**
     * Base that MainActivity prepends to the category image names.
     */
    public static String IMAGE_URL = "";

    /**
     * Where ServerUtilities.register posts the push token.
     */
    public static String REGISTER_URL = "";
}
