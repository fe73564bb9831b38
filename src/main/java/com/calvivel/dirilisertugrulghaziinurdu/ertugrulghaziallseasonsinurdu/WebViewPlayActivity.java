package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "URL" extra (the drawer's privacy and DMCA links). The DMCA link is
 * decrypted by the caller and can arrive as null; then nothing is loaded.
 */
public class WebViewPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewplay_activity);

        WebView webView = (WebView) findViewById(R.id.webViewPlay);
        // Links on the page open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());

        // This is null when the extra is absent or the DMCA link came through as null; the view
        // then stays blank.
        String url = getIntent().getStringExtra("URL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
