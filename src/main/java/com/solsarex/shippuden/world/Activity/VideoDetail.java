/*
 * Hands the list extra, or an empty list when it is absent, to VideoDetailAdapter along with this
 * activity, then moves the pager to the position extra.
 */
package com.solsarex.shippuden.world.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.solsarex.shippuden.world.Adapter.VideoDetailAdapter;
import com.solsarex.shippuden.world.Item.VideoList;
import com.solsarex.shippuden.world.R;

import java.util.ArrayList;

/**
 * Launcher: pages through the "videoLists" extra (an ArrayList of VideoList), showing "position".
 * Opened without a list it shows no pages.
 */
public class VideoDetail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail);

        ArrayList<VideoList> videoLists = (ArrayList<VideoList>) getIntent().getSerializableExtra("videoLists");
        // With no extra this is null; the empty list keeps the adapter non-null and gives zero
        // pages.
        if (videoLists == null) {
            videoLists = new ArrayList<>();
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager_video_detail);
        viewPager.setAdapter(new VideoDetailAdapter(videoLists, this));
        // This must follow setAdapter, because ViewPager ignores the index while it has no
        // adapter. Values out of range are clamped, so position 5 with two entries shows the
        // second.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
