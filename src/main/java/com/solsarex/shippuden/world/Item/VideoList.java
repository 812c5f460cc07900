/*
 * An immutable record of one video: eleven strings set once by the constructor and read only
 * through getters. Nothing is validated, so any field may be null or empty. Implementing
 * Serializable lets a whole ArrayList of entries travel as one Intent extra.
 */
package com.solsarex.shippuden.world.Item;

import java.io.Serializable;

/**
 * One video entry; Serializable so that a list of them can travel in an Intent.
 */
public class VideoList implements Serializable {

    /**
     * video_type chooses playback; the tests use "dailymotion", "vimeo", "youtube", "local" and
     * "server_url", matched case-sensitively. video_id serves the first three types and video_url
     * the last two.
     */
    private String video_type, video_id, video_url, video_title, video_duration, video_thumbnail_b,
            video_description, singer, music, lyrics, music_lable;

    /**
     * The arguments are positional and all String, so swapping two still compiles.
     * VideoDetailRun's tab-separated input relies on this exact order.
     */
    public VideoList(String video_type, String video_id, String video_url, String video_title, String video_duration,
                     String video_thumbnail_b, String video_description, String singer, String music, String lyrics,
                     String music_lable) {
        this.video_type = video_type;
        this.video_id = video_id;
        this.video_url = video_url;
        this.video_title = video_title;
        this.video_duration = video_duration;
        this.video_thumbnail_b = video_thumbnail_b;
        this.video_description = video_description;
        this.singer = singer;
        this.music = music;
        this.lyrics = lyrics;
        this.music_lable = music_lable;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getVideo_thumbnail_b() {
        return video_thumbnail_b;
    }

    public String getVideo_description() {
        return video_description;
    }

    public String getSinger() {
        return singer;
    }

    public String getMusic() {
        return music;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getMusic_lable() {
        return music_lable;
    }
}
