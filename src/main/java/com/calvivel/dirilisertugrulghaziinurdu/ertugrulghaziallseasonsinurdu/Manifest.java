/*
 * Holds the app's cloud-to-device message permission name as a constant for code to reference.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.permission.C2D_MESSAGE";
    }
}
