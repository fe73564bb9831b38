/*
 * Shows a splash screen and then hands off to HomeScreenActivity. With no "fromWhich" extra, it
 * waits about two seconds on a background thread and moves on. With the extra, it reads the stored
 * categories JSON through DatabaseHandler; only when App_Details has active "1", a network is
 * available and fb_interstitial is non-empty does it load an interstitial, whose listener moves on
 * after an error or after the ad is dismissed. Every other path, including a JSON or other
 * exception, uses the timed handoff.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.dbhelper.DatabaseHandler;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.json.JSONObject;

public class IntroActivity extends AppCompatActivity{

    private Thread mSplashThread;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * The interstitial placement id. It stays empty until read from App_Details, and
     * loadIntertialFB uses it.
     */
    private String fb_interstitial="";
    private InterstitialAd interstitialAdFB;

    /**
     * Hides the indicator on the calling thread, then a background thread waits 2000 ms before
     * starting HomeScreenActivity and finishing. An interrupt only shortens the wait; the handoff
     * still happens.
     */
    private void goToNextScreen()
    {
        loadingIndicator.setVisibility(View.GONE);
        mSplashThread =  new Thread() {
            @Override
            public void run() {
                try {
                    // wait must hold the monitor of the object it is called on; here that object
                    // is the Thread subclass itself.
                    synchronized(this){
                        wait(2000);
                    }
                }
                catch(InterruptedException ex){
                }

                Intent intent = new Intent();
                intent.setClass(IntroActivity.this,HomeScreenActivity.class);
                startActivity(intent);
                IntroActivity.this.finish();
            }
        };

        mSplashThread.start();
    }


    /**
     * The listener is attached before loadAd so that both the load result and later display events
     * reach it.
     */
    private void loadIntertialFB()
    {
        interstitialAdFB = new InterstitialAd(this, fb_interstitial);
        interstitialAdFB.setAdListener(interstitialAdListener);

        interstitialAdFB.loadAd();
    }

    /**
     * onError moves on at once with no delay, onAdLoaded shows the ad as soon as it loads, and
     * onInterstitialDismissed moves on and then destroys the ad and clears the field.
     */
    InterstitialAdListener interstitialAdListener =new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            loadingIndicator.setVisibility(View.GONE);
            Intent intent = new Intent(IntroActivity.this, HomeScreenActivity.class);
            startActivity(intent);
            IntroActivity.this.finish();
        }

        @Override
        public void onAdLoaded(Ad ad) {

            loadingIndicator.setVisibility(View.GONE);
            interstitialAdFB.show();

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Intent intent = new Intent(IntroActivity.this, HomeScreenActivity.class);
            startActivity(intent);
            IntroActivity.this.finish();

            interstitialAdFB.destroy();
            interstitialAdFB = null;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.intro_activity);

        loadingIndicator=(AVLoadingIndicatorView)findViewById(R.id.avi);

        Intent intent=getIntent();
        // A null intent gives "", and a missing extra gives null; TextUtils.isEmpty treats both as
        // empty, so either case takes the plain splash path.
        String fromWhich=intent!=null ? intent.getStringExtra("fromWhich") : "";

        if(TextUtils.isEmpty(fromWhich))
        {
            goToNextScreen();
        }
        else
        {
            loadingIndicator.setVisibility(View.VISIBLE);

            String categoriesData="";
            DatabaseHandler db=new DatabaseHandler(this);
            List<Categories> categoriesList = db.getAllCategories();

            // Each row overwrites the previous value, so only the last row from getAllCategories
            // is kept. With no rows the value stays "" and the timed path runs.
            for (Categories categories : categoriesList)
            {
                categoriesData = categories.getCategories_data();
            }

            db.close();

            if(!TextUtils.isEmpty(categoriesData))
            {
                try
                {
                    JSONObject jsonObject=new JSONObject(categoriesData);
                    JSONObject appDetails=jsonObject.getJSONObject("App_Details");

                    // getString throws JSONException when App_Details or a key is missing; the
                    // catch below turns that into the timed handoff.
                    String active=appDetails.getString("active");
                    if(active.equalsIgnoreCase("1"))
                    {
                        fb_interstitial=appDetails.getString("fb_interstitial");

                        // Without a network, the ad is never requested and the timed path runs
                        // instead.
                        if(Utilities.isNetworkAvailable(this))
                        {
                            if(TextUtils.isEmpty(fb_interstitial))
                            {
                                goToNextScreen();
                            }
                            else
                            {
                                loadIntertialFB();
                            }
                        }
                        else
                        {
                            goToNextScreen();
                        }

                    }
                    else
                    {
                        goToNextScreen();
                    }
                }
                catch (Exception e)
                {
                    goToNextScreen();
                    e.printStackTrace();
                }
            }
            else
            {
                goToNextScreen();
            }
        }
    }
}
