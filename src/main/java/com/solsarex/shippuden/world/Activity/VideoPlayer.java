/*
 * Picks one of two players from the Video_type extra. Exactly "dailymotion" hides the VideoView
 * and loads the embed page in a WebView with JavaScript on. Any other value hides the WebView and
 * plays Video_url through the VideoView.
 */
package com.solsarex.shippuden.world.Activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.solsarex.shippuden.world.R;

/**
 * Plays what VideoDetailAdapter hands it: Dailymotion's embed player for "Video_id", or else the
 * "Video_url" of a local or server_url entry.
 */
public class VideoPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);

        WebView webView = (WebView) findViewById(R.id.webView_video_player);
        VideoView videoView = (VideoView) findViewById(R.id.videoView_video_player);

        // The comparison is case-sensitive, and a missing Video_type extra gives null here, which
        // throws.
        if (getIntent().getStringExtra("Video_type").equals("dailymotion")) {
            videoView.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://www.dailymotion.com/embed/video/" + getIntent().getStringExtra("Video_id"));
        } else {
            webView.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("Video_url")));
            // Calling start before the source is prepared is fine, because VideoView defers
            // playback until preparation ends.
            videoView.start();
        }
    }
}
