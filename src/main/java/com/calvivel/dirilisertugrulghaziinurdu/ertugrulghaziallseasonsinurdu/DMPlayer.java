/*
 * Plays one Dailymotion video full screen. The video id arrives in the "videoKey" extra and is
 * loaded into the layout's PlayerWebView, and pause and resume are passed on to that view so
 * playback follows the activity's life cycle.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.dailymotion.android.player.sdk.PlayerWebView;

public class DMPlayer extends AppCompatActivity{

    private Intent extrasIntent;

    PlayerWebView playerWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed and full screen set before setContentView, which builds
        // the window decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;

        getWindow().setFlags(flag, flag);
        setContentView(R.layout.dmplayer);

        extrasIntent = getIntent();

        // getStringExtra returns null when the caller set no "videoKey" extra.
        String key = extrasIntent.getStringExtra("videoKey");
        playerWebView = (PlayerWebView) findViewById(R.id.dailymotionPlayer);
        playerWebView.load(key);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (playerWebView != null) {
            playerWebView=null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerWebView != null) {
            playerWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerWebView != null) {
            playerWebView.onResume();
        }
    }
}
