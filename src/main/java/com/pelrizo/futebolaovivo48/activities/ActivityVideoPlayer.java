/*
 * Plays the video_url extra full screen in a VideoView with play controls, sending the referer and
 * user_agent extras as HTTP headers when they are non-empty. Theme, orientation and RTL come from
 * the shared Constant settings.
 */
package com.pelrizo.futebolaovivo48.activities;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrizo.futebolaovivo48.utils.Constant;
import com.pelrizo.futebolaovivo48.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class ActivityVideoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        // Requested before the view is set so the activity opens already in landscape.
        if (Constant.isLandscapeMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        Tools.setNavigation(this);

        String referer = getIntent().getStringExtra("referer");
        String userAgent = getIntent().getStringExtra("user_agent");
        // Empty or missing extras add no header: referer R and agent U give {Referer=R,
        // User-Agent=U}, while both empty give an empty map.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")), headers);
        videoView.start();
    }

}
