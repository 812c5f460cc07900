/*
 * Prints results instead of asserting. It parses one VideoList per line, optionally registers the
 * YouTube app and opens VideoDetail at page 0. For each page it prints the texts, the thumbnail
 * outcome and what tapping play does, and when a player starts it builds that player and prints
 * what it loads. It reuses VideoDetailTest's static helpers.
 */
package com.solsarex.shippuden.world;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.solsarex.shippuden.world.Activity.VideoDetail;
import com.solsarex.shippuden.world.Activity.VideoPlayer;
import com.solsarex.shippuden.world.Item.VideoList;
import com.solsarex.shippuden.world.vimeo.Vimeo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * The README's start command, playing the host's part:
 * mvn -q test -Dtest=VideoDetailRun -Dvideos=FILE [-Dyoutube=installed]
 * FILE holds a video a line, its fields tab-separated in VideoList's constructor order.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailRun {

    private static final int[] TEXTS = {R.id.textView_title_video_detail_adapter, R.id.texview_duration_video_detail_adapter,
            R.id.textView_detail_video_detai_adapter, R.id.textView_singer_video_detail_adapter,
            R.id.textView_music_video_detail_adapter, R.id.textView_lyrics_video_detail_adapter,
            R.id.textView_musicLable_video_detail_adapter};

    @Test
    public void run() throws Exception {
        ArrayList<VideoList> videoLists = new ArrayList<>();
        // A missing videos property makes Paths.get throw. Every line must hold an entry; a blank
        // line splits into a single field and fails below.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("videos")))) {
            // Limit -1 keeps trailing empty fields, so a line ending in tabs still yields eleven
            // slots, holding "" rather than null. A line with fewer than ten tabs throws
            // ArrayIndexOutOfBoundsException, and any extra fields are ignored.
            String[] f = line.split("\t", -1);
            videoLists.add(new VideoList(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10]));
        }
        if ("installed".equals(System.getProperty("youtube"))) {
            VideoDetailTest.installYoutube();
        }
        VideoDetail activity = VideoDetailTest.start(0, videoLists.toArray(new VideoList[0]));
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager_video_detail);

        for (int i = 0; i < videoLists.size(); i++) {
            // Passing false jumps without animation, so once the looper has run, scrollX equals
            // the current page's left edge.
            viewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = null;
            // ViewPager keeps neighbouring pages attached, and its child order need not follow
            // item order. The shown page is therefore the child whose left edge matches the
            // scroll; if none matches, page stays null and the printing below throws.
            for (int c = 0; c < viewPager.getChildCount(); c++) {
                if (viewPager.getChildAt(c).getLeft() == viewPager.getScrollX()) {
                    page = viewPager.getChildAt(c);
                }
            }
            System.out.println("Page " + i + ":");
            for (int id : TEXTS) {
                System.out.println("  " + page.getResources().getResourceEntryName(id) + ": " + VideoDetailTest.text(page, id));
            }
            System.out.println("  thumbnail: " + (VideoDetailTest.awaitThumbnail(page).isComplete() ? "shown" : "failed"));

            // Counting toasts before the click separates a new toast from one left by an earlier
            // page.
            int toasts = ShadowToast.shownToastCount();
            page.findViewById(R.id.imageView_play_video_detail_adapter).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                System.out.println("  tap: " + (ShadowToast.shownToastCount() > toasts ? "toast " + ShadowToast.getTextOfLatestToast() : "nothing"));
                continue;
            }
            System.out.println("  tap: started " + intent);
            for (String key : intent.getExtras().keySet()) {
                System.out.println("    " + key + " = " + intent.getExtras().get(key));
            }
            // A YouTube intent names only a package, so it has no component and is not played. Any
            // component other than Vimeo is treated as VideoPlayer.
            Class<? extends Activity> player = intent.getComponent() == null ? null
                    : intent.getComponent().getClassName().equals(Vimeo.class.getName()) ? Vimeo.class : VideoPlayer.class;
            if (player != null) {
                Activity played = Robolectric.buildActivity(player, intent).setup().get();
                VideoView videoView = (VideoView) played.findViewById(R.id.videoView_video_player);
                WebView webView = (WebView) played.findViewById(player == Vimeo.class ? R.id.webView_vimeo : R.id.webView_video_player);
                // VideoPlayer hides whichever view it does not use, so the visibility tells
                // whether a page URL or a VideoView URI was played.
                System.out.println("  plays: " + (webView.getVisibility() == View.VISIBLE
                        ? shadowOf(webView).getLastLoadedUrl() : shadowOf(videoView).getVideoURIString()));
            }
        }
    }
}
