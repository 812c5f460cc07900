/*
 * Loads Vimeo's player page for one id in a WebView with JavaScript on, with no native playback or
 * fallback.
 */
package com.solsarex.shippuden.world.vimeo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.solsarex.shippuden.world.R;

/**
 * Plays the Vimeo video whose id comes under the extra "id" in Vimeo's player page.
 */
public class Vimeo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vimeo);

        WebView webView = (WebView) findViewById(R.id.webView_vimeo);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://player.vimeo.com/video/" + getIntent().getStringExtra("id"));
    }
}
