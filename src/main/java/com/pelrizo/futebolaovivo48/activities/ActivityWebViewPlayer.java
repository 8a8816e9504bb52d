/*
 * Renders the video_url extra as an HTML page, not a URL, in a full-screen WebView with JavaScript
 * on, so an embed snippet such as an iframe can play.
 */
package com.pelrizo.futebolaovivo48.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrizo.futebolaovivo48.utils.Constant;
import com.pelrizo.futebolaovivo48.utils.Tools;

public class ActivityWebViewPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        WebView webView = new WebView(this);
        setContentView(webView);
        Tools.setNavigation(this);

        webView.getSettings().setJavaScriptEnabled(true);
        // Overrides the agent only when the config flag is on; otherwise WebView keeps its
        // default.
        if (Constant.UserAgent_web) {
            webView.getSettings().setUserAgentString(Constant.Value_UserAgent_web);
        }
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("video_url"), "text/html", "utf-8", null);
    }

}
