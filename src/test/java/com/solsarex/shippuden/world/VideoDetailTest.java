/*
 * Robolectric tests of the video screens, plus static helpers that VideoDetailRun also calls.
 * start opens VideoDetail with the given entries. tap clicks play on a single-entry pager and
 * returns the started Intent or null. play builds the target player after checking that the Intent
 * names it. The tests cover page text, thumbnail loading, dispatch per video type, adapter refresh
 * and a second adapter class.
 */
package com.solsarex.shippuden.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.request.Request;
import com.solsarex.shippuden.world.Activity.VideoDetail;
import com.solsarex.shippuden.world.Activity.VideoPlayer;
import com.solsarex.shippuden.world.Item.VideoList;
import com.solsarex.shippuden.world.vimeo.Vimeo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Robolectric gives each test a fresh application, so toasts and the YouTube package installed by
 * one test do not carry into the next.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every entry shares the id "x7tg" and one URL, so assertions can expect fixed values. The
     * HTML description checks that tags are dropped when shown.
     */
    static VideoList video(String type, String title, String thumbnail) {
        return new VideoList(type, "x7tg", "https://example.com/v.mp4", title, "3:05", thumbnail,
                "<b>Bold</b> words", "Singer", "Music", "Lyrics", "Label");
    }

    /**
     * setup() runs create through resume and makes the window visible, so pages are laid out when
     * it returns. With no videos the extra is an empty list.
     */
    static VideoDetail start(int position, VideoList... videos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetail.class)
                .putExtra("videoLists", new ArrayList<>(Arrays.asList(videos))).putExtra("position", position);
        return Robolectric.buildActivity(VideoDetail.class, intent).setup().get();
    }

    /**
     * findViewById searches the whole subtree, so passing the ViewPager finds the first matching
     * page view. With several pages attached, that need not be the current page.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * With one entry, the only play image is the one clicked; null means nothing was started.
     */
    private static Intent tap(String type) {
        VideoDetail activity = start(0, video(type, "Title", null));
        activity.findViewById(R.id.imageView_play_video_detail_adapter).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The Request stored as the ImageView's tag is polled at most 200 × 25 ms = 5 s. The main
     * looper is idled each round so delivered results run. The request is returned even if it is
     * still running, and a view without such a tag throws.
     */
    static Request awaitThumbnail(View page) throws InterruptedException {
        Request request = (Request) page.findViewById(R.id.imageView_video_detail_adapter).getTag();
        for (int i = 0; i < 200 && !request.isComplete() && !request.isFailed(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    /**
     * A bare PackageInfo with only the package name is enough for isAppInstalled's lookup to
     * succeed.
     */
    static void installYoutube() {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
    }

    /**
     * Checking the class name first makes a wrong dispatch fail on this assertion instead of
     * running another activity.
     */
    private static <T extends Activity> T play(Class<T> player, Intent intent) {
        assertEquals(player.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(player, intent).setup().get();
    }

    @Test
    public void pageShowsItsEntryAndNoListGivesNoPages() {
        View page = start(0, video("vimeo", "Title", null)).findViewById(R.id.viewPager_video_detail);
        assertEquals("Title", text(page, R.id.textView_title_video_detail_adapter));
        assertEquals("3:05", text(page, R.id.texview_duration_video_detail_adapter));
        assertEquals("Bold words", text(page, R.id.textView_detail_video_detai_adapter));
        assertEquals("Singer", text(page, R.id.textView_singer_video_detail_adapter));
        assertEquals("Music", text(page, R.id.textView_music_video_detail_adapter));
        assertEquals("Lyrics", text(page, R.id.textView_lyrics_video_detail_adapter));
        assertEquals("Label", text(page, R.id.textView_musicLable_video_detail_adapter));

        ViewPager second = (ViewPager) start(1, video("vimeo", "A", null), video("vimeo", "B", null))
                .findViewById(R.id.viewPager_video_detail);
        assertEquals(1, second.getCurrentItem());

        // This activity is built with no Intent extras, so the list extra is null and the pager
        // has no children.
        Activity empty = Robolectric.buildActivity(VideoDetail.class).setup().get();
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.viewPager_video_detail)).getChildCount());
    }

    @Test
    public void thumbnailHidesTheProgressBarAndAMissingFileLeavesIt() throws Exception {
        // An 8×8 PNG in a temporary file gives a real local thumbnail path; the second case points
        // at a file that does not exist.
        File png = folder.newFile("thumb.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View shown = start(0, video("vimeo", "Title", png.getPath())).findViewById(R.id.viewPager_video_detail);
        awaitThumbnail(shown);
        assertNotNull(((ImageView) shown.findViewById(R.id.imageView_video_detail_adapter)).getDrawable());
        // A successful load hides the progress bar, while the failed load below leaves it visible.
        assertEquals(View.GONE, shown.findViewById(R.id.progresbar_dailymotion).getVisibility());

        View missing = start(0, video("vimeo", "Title", folder.getRoot() + "/none.png"))
                .findViewById(R.id.viewPager_video_detail);
        assertTrue(awaitThumbnail(missing).isFailed());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.progresbar_dailymotion).getVisibility());
    }

    @Test
    public void youtubeNeedsTheAppInstalled() {
        // Without the package, the tap starts nothing and shows the youtube string as a toast.
        assertNull(tap("youtube"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.youtube), ShadowToast.getTextOfLatestToast());

        installYoutube();
        Intent intent = tap("youtube");
        // The video_id key comes from the Intent built by the YouTubeStandalonePlayer stub.
        assertEquals("com.google.android.youtube", intent.getPackage());
        assertEquals("x7tg", intent.getStringExtra("video_id"));
    }

    @Test
    public void dailymotionPlaysItsEmbed() {
        Intent intent = tap("dailymotion");
        assertEquals("dailymotion", intent.getStringExtra("Video_type"));
        assertEquals("x7tg", intent.getStringExtra("Video_id"));
        WebView webView = (WebView) play(VideoPlayer.class, intent).findViewById(R.id.webView_video_player);
        assertEquals("https://www.dailymotion.com/embed/video/x7tg", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void vimeoPlaysItsPlayerPage() {
        Intent intent = tap("vimeo");
        assertEquals("x7tg", intent.getStringExtra("id"));
        WebView webView = (WebView) play(Vimeo.class, intent).findViewById(R.id.webView_vimeo);
        assertEquals("https://player.vimeo.com/video/x7tg", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void localAndServerUrlPlayTheUrl() {
        for (String type : new String[]{"local", "server_url"}) {
            Intent intent = tap(type);
            assertEquals(type, intent.getStringExtra("Video_type"));
            VideoView videoView = (VideoView) play(VideoPlayer.class, intent).findViewById(R.id.videoView_video_player);
            assertEquals("https://example.com/v.mp4", shadowOf(videoView).getVideoURIString());
            // START confirms that start() was called, not that the URI can be played.
            assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        }
    }

    @Test
    public void unknownTypeDoesNothing() {
        // Type matching is case-sensitive: "YouTube" reaches no branch, so neither an activity nor
        // a toast follows.
        assertNull(tap("YouTube"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void notifyDataSetChangedRebuildsThePages() {
        VideoDetail activity = start(0, video("vimeo", "Old", null));
        // This relies on getSerializableExtra returning the very list the adapter holds, so
        // replacing an element changes the adapter's data.
        ArrayList<VideoList> videoLists = (ArrayList<VideoList>) activity.getIntent().getSerializableExtra("videoLists");
        videoLists.set(0, video("vimeo", "New", null));
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager_video_detail);
        viewPager.getAdapter().notifyDataSetChanged();
        // A single child shows the old page was dropped rather than kept beside the new one.
        assertEquals(1, viewPager.getChildCount());
        assertEquals("New", text(viewPager, R.id.textView_title_video_detail_adapter));
    }

    @Test
    public void secondAdapterStartsVimeoTheSameWay() {
        VideoDetail activity = start(0);
        ArrayList<VideoList> videoLists = new ArrayList<>(Arrays.asList(video("vimeo", "Title", null)));
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager_video_detail);
        // Replaces the adapter on an empty pager with the VideoDetailAdapter from another package,
        // given the same arguments; tapping must yield the same id extra.
        viewPager.setAdapter(new com.ixvoro.anime.moments.Adapter.VideoDetailAdapter(videoLists, activity));
        activity.findViewById(R.id.imageView_play_video_detail_adapter).performClick();
        assertEquals("x7tg", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }
}
