/*
 * Stand-in for the unserved YouTube player API: the player view. It takes its place in layouts and
 * plays nothing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private String cuedVideoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Answers success at once with a player that only remembers the video it is given. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                cuedVideoId = videoId;
            }
        }, false);
    }

    /** Stand-in only, for tests: the id last given to the player's cueVideo, or null. */
    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
