/*
 * Shows the text fields of the video passed in the extras and starts the YouTube player view with
 * the app's key. Once the player is ready, it cues the id parsed from the video's URL, so playback
 * waits for the user. Without the extra the text stays empty and the player is never started, so
 * onInitializationSuccess only runs with a video present.
 */
package com.brironix.app.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.helper.AlertUtil;
import com.brironix.app.R;
import com.brironix.app.databinding.ActivityVideoDetailsBinding;
import com.brironix.app.models.Video;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the video in the "video" extra: its YouTube player, title, date, time and description.
 */
public class VideosDetailsActivity extends AppCompatActivity implements View.OnClickListener, YouTubePlayer.OnInitializedListener {

    /** The 11-character id in the usual YouTube link forms (watch?v=, youtu.be/, embed/, shorts/, v/). */
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/|/shorts/|/v/)([A-Za-z0-9_-]{11})");

    /**
     * Group 1 of the pattern above is the id; find() lets it match anywhere in a link, after any
     * scheme or host.
     */
    ActivityVideoDetailsBinding binding;
    private Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_details);

        video = (Video) getIntent().getSerializableExtra("video");
        binding.imgBackBtn.setOnClickListener(this);

        if (video != null) {
            binding.tvVideoTitle.setText(video.getVideoTitle());
            binding.tvDate.setText(video.getVideoDate());
            binding.tvTime.setText(video.getVideoTime());
            binding.tvVideoDescription.setText(video.getVideoDescription());
            binding.youtubePlayerView.initialize(getString(R.string.youtube_api_key), this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.imgBackBtn) {
            finish();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        String videoId = getYoutubeId(video.getVideoUrl());
        // A restored player keeps its own video and position, so cueing is skipped; a URL with no
        // id leaves the player empty.
        if (!wasRestored && videoId != null) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        AlertUtil.showToastShort(this, getString(R.string.VIDEO_PLAYER_ERROR));
    }

    /** The video id of a YouTube link, the value itself when it is already a bare id, else null. */
    static String getYoutubeId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(url.trim());
        if (matcher.find()) {
            return matcher.group(1);
        }
        // Fallback for a bare id: exactly eleven id characters after trimming, so " abcDEF12345 "
        // gives "abcDEF12345" and anything else gives null.
        return url.trim().matches("[A-Za-z0-9_-]{11}") ? url.trim() : null;
    }
}
