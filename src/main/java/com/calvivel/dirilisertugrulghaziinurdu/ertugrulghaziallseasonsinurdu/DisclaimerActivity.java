/*
 * Shows the disclaimer layout and nothing more; it keeps no state and handles no input.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DisclaimerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimeractivity);
    }
}
