/*
 * Builds a ViewPager page for each video entry, showing thumbnail, description and song details
 * with a play button. On tap, the entry's type string picks the player: YouTube's standalone
 * player (only if the check passes), VideoPlayer for dailymotion, local and server_url, or the
 * Vimeo screen. The type and id or url go in intent extras. getItemPosition returns POSITION_NONE,
 * so every page is rebuilt after notifyDataSetChanged. Each page view doubles as its own key: it
 * is added in instantiateItem and removed in destroyItem.
 */
package com.solsarex.shippuden.world.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.solsarex.shippuden.world.Activity.VideoPlayer;
import com.solsarex.shippuden.world.Item.VideoList;
import com.solsarex.shippuden.world.R;
import com.solsarex.shippuden.world.Util.Constant_Api;
import com.solsarex.shippuden.world.vimeo.Vimeo;

import java.util.List;

public class VideoDetailAdapter extends PagerAdapter {

    /**
     * Fetched anew on every instantiateItem call; no other method uses it.
     */
    private LayoutInflater layoutInflater;
    /**
     * Stored as passed, without copying; index positions come straight from it, and size changes
     * need notifyDataSetChanged before ViewPager next checks getCount.
     */
    private List<VideoList> videoLists;
    /**
     * The context for inflation, Glide requests, toasts and all startActivity calls.
     */
    private Activity activity;

    public VideoDetailAdapter(List<VideoList> videoLists, Activity activity) {
        this.videoLists = videoLists;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.video_detail_adapter,container,false);

        final ImageView imageView = (ImageView) view.findViewById(R.id.imageView_video_detail_adapter);
        final ImageView imageView_play = (ImageView) view.findViewById(R.id.imageView_play_video_detail_adapter);

        final TextView textView_detail = (TextView) view.findViewById(R.id.textView_detail_video_detai_adapter);
        final TextView textView_singer = (TextView) view.findViewById(R.id.textView_singer_video_detail_adapter);
        final TextView textView_music = (TextView) view.findViewById(R.id.textView_music_video_detail_adapter);
        final TextView textView_lyrics = (TextView) view.findViewById(R.id.textView_lyrics_video_detail_adapter);
        final TextView textView_musicLable = (TextView) view.findViewById(R.id.textView_musicLable_video_detail_adapter);
        final TextView textView_title = (TextView) view.findViewById(R.id.textView_title_video_detail_adapter);
        final TextView textView_duration = (TextView) view.findViewById(R.id.texview_duration_video_detail_adapter);
        final ProgressBar progressBar_dailymotion = (ProgressBar) view.findViewById(R.id.progresbar_dailymotion);

        // Glide is bound to the activity's lifecycle; the progress bar is shown if loading fails
        // and hidden once the image is ready. Returning false keeps Glide's default handling of
        // the target.
        Glide.with(activity).load(videoLists.get(position).getVideo_thumbnail_b()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar_dailymotion.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar_dailymotion.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);

        // Description is treated as HTML, so markup becomes formatting rather than visible tags.
        textView_detail.setText(Html.fromHtml(videoLists.get(position).getVideo_description()));

        textView_singer.setText(videoLists.get(position).getSinger());
        textView_music.setText(videoLists.get(position).getMusic());
        textView_lyrics.setText(videoLists.get(position).getLyrics());

        textView_musicLable.setText(videoLists.get(position).getMusic_lable());
        textView_title.setText(videoLists.get(position).getVideo_title());
        textView_duration.setText(videoLists.get(position).getVideo_duration());

        // The handler looks the entry up by the captured position when tapped, not when the page
        // was built.
        imageView_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types are compared exactly and case-sensitively; unmatched types are ignored,
                // and a null type throws NullPointerException.
                if (videoLists.get(position).getVideo_type().equals("youtube")) {

                    // If this check fails, a short toast appears instead of playback.
                    if (Constant_Api.isAppInstalled(activity)) {

                        // Arguments after the id mean start time 0 ms, autoplay on, lightbox off.
                        Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, Constant_Api.YOUR_DEVELOPER_KEY, videoLists.get(position).getVideo_id(), 0, true, false);
                        activity.startActivity(intent);

                    } else {
                        Toast.makeText(activity, R.string.youtube, Toast.LENGTH_SHORT).show();
                    }

                } else if (videoLists.get(position).getVideo_type().equals("dailymotion")) {

                    // Sends id plus type; no url for this type.
                    Intent vp_intent = new Intent(activity, VideoPlayer.class);
                    vp_intent.putExtra("Video_type", videoLists.get(position).getVideo_type());
                    vp_intent.putExtra("Video_id", videoLists.get(position).getVideo_id());
                    activity.startActivity(vp_intent);

                } else if (videoLists.get(position).getVideo_type().equals("vimeo")) {

                    // Only the id is passed, keyed "id".
                    Intent i = new Intent(activity, Vimeo.class);
                    i.putExtra("id", videoLists.get(position).getVideo_id());
                    activity.startActivity(i);
                }

                // for url
                else if (videoLists.get(position).getVideo_type().equals("local")) {

                    // Same extras as server_url below; the type value is the only difference
                    // VideoPlayer receives.
                    Intent vp_intent = new Intent(activity, VideoPlayer.class);
                    vp_intent.putExtra("Video_url", videoLists.get(position).getVideo_url());
                    vp_intent.putExtra("Video_type", videoLists.get(position).getVideo_type());
                    activity.startActivity(vp_intent);

                }

                // for server url
                else if (videoLists.get(position).getVideo_type().equals("server_url")) {

                    Intent vp_intent = new Intent(activity, VideoPlayer.class);
                    vp_intent.putExtra("Video_url", videoLists.get(position).getVideo_url());
                    vp_intent.putExtra("Video_type", videoLists.get(position).getVideo_type());
                    activity.startActivity(vp_intent);
                }

            }
        });

        // Required since inflation used attachToRoot false.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        // Reflects the list's current size at each call.
        return videoLists.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Causes adapter to reload all pages when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page view is its own key, so reference equality identifies it.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
