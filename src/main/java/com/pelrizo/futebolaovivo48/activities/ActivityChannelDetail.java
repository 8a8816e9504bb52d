/*
 * Shows one channel's playback sources (up to three) as buttons and opens the one the user picks
 * in a player screen. onCreate reads the Channel passed under "EXTRA_OBJC", then builds the views,
 * toolbar and ads in that order. initView needs the channel already set, since it reads source1 to
 * source3 from it. A click goes through onVideoUrlClicked, which routes the URL by its form and
 * advances the interstitial-ad counter kept in SharedPref. One AdsManager, created in onCreate,
 * serves the ad loading, the resume hook and the banner teardown.
 */
package com.pelrizo.futebolaovivo48.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelrizo.futebolaovivo48.R;
import com.pelrizo.futebolaovivo48.models.Apps;
import com.pelrizo.futebolaovivo48.models.Channel;
import com.pelrizo.futebolaovivo48.utils.AdsManager;
import com.pelrizo.futebolaovivo48.utils.Constant;
import com.pelrizo.futebolaovivo48.utils.SharedPref;
import com.pelrizo.futebolaovivo48.utils.Tools;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ActivityChannelDetail extends AppCompatActivity {

    CoordinatorLayout parentView;
    ImageButton btnSearch;
    ImageButton btnFavorite;
    ImageButton btnMoreOptions;
    Button btnSource1;
    Button btnSource2;
    Button btnSource3;
    LinearLayout lytNoSource;

    Channel channel;
    boolean flag_read_later;
    Tools tools;
    SharedPref sharedPref;
    AdsManager adsManager;
    Apps apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        Tools.getTheme(this);
        setContentView(R.layout.activity_channel_detail);
        Tools.setNavigation(this);

        tools = new Tools(this);
        sharedPref = new SharedPref(this);

        adsManager = new AdsManager(this);
        // The VPN warning appears only when the config saved by the splash screen turned VPN
        // access off, and the rest of onCreate still runs behind the dialog.
        if(!Constant.isEnableVPN){
            if(Tools.isVpnConnectionAvailable()){
                Tools.showWarningDialog(this,getString(R.string.vpn_detected),getString(R.string.close_vpn));
            }
        }

        // initView reads this object's source fields directly, so the caller must put a Channel
        // under this key.
        channel = (Channel) getIntent().getSerializableExtra("EXTRA_OBJC");

        TextView tvTitle = findViewById(R.id.toolbar_title);
        // The title is cleared so the toolbar shows no channel name.
        tvTitle.setText("");

        initDb();
        initView();
        setupToolbar();
        displayData();
        loadAds(adsManager);

    }

    private void initDb(){
        //initialize db
        List<Apps> dbApps = sharedPref.getAppsList();
        // Only the first stored Apps entry is used; when the list is empty or missing, apps stays
        // null.
        if (dbApps != null && dbApps.size() > 0) {
            apps = dbApps.get(0);
        }
    }

    private void initView() {
        parentView = findViewById(R.id.parent_view);

        btnSearch = findViewById(R.id.btn_search);
        btnFavorite = findViewById(R.id.btn_favorite);
        btnMoreOptions = findViewById(R.id.btn_more_options);
        lytNoSource = findViewById(R.id.lyt_no_source);

        btnSource1 = findViewById(R.id.btn_source1);
        // An empty source string hides its button, and each visible button passes its own referer
        // and user agent along with the URL.
        if(!channel.source1.equals("")){
            btnSource1.setOnClickListener(v -> {
                onVideoUrlClicked(channel.source1, channel.referer1, channel.user_agent1);
            });
            btnSource1.setVisibility(View.VISIBLE);
        }else{
            btnSource1.setVisibility(View.GONE);
        }

        btnSource2 = findViewById(R.id.btn_source2);
        if(!channel.source2.equals("")){
            btnSource2.setOnClickListener(v -> {
                onVideoUrlClicked(channel.source2, channel.referer2, channel.user_agent2);
            });
            btnSource2.setVisibility(View.VISIBLE);
        }else{
            btnSource2.setVisibility(View.GONE);
        }

        btnSource3 = findViewById(R.id.btn_source3);
        if(!channel.source3.equals("")){
            btnSource3.setOnClickListener(v -> {
                onVideoUrlClicked(channel.source3, channel.referer3, channel.user_agent3);
            });
            btnSource3.setVisibility(View.VISIBLE);
        }else{
            btnSource3.setVisibility(View.GONE);
        }

        // The notice shows only when all three sources are empty; any one non-empty source hides
        // it.
        if(channel.source1.equals("") && channel.source2.equals("") && channel.source3.equals("")){
            lytNoSource.setVisibility(View.VISIBLE);
        }else{
            lytNoSource.setVisibility(View.GONE);
        }


    }

    private void loadAds(AdsManager ads_manager) {
        //BannerAd
        ads_manager.loadBannerAd(true);
        //InterstitialAd
        ads_manager.loadInterstitialAd(true,1);
        //NativeAd
        LinearLayout nativeAdView = findViewById(R.id.native_ad_view);
        Tools.setNativeAdStyle(this,nativeAdView);
        ads_manager.loadNativeAd(true);
    }

    /**
     * Counts player launches in SharedPref: below the interval the counter goes up by one, and at
     * or above it the counter resets to 1 and an interstitial is shown. With an interval of 3,
     * counts 1 and 2 step up to 2 and 3, and the next launch shows the ad, giving one ad per three
     * launches.
     */
    private void showInterstitialAdCounter() {
        if (sharedPref.getInterstitialAdCounter() >= Constant.interstitial_ad_interval) {
            sharedPref.updateInterstitialAdCounter(1);
            adsManager.showInterstitialAd();
        } else {
            sharedPref.updateInterstitialAdCounter(sharedPref.getInterstitialAdCounter() + 1);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        Tools.setupToolbar(this, toolbar, "",true);
    }

    private void displayData() {
        btnSearch.setOnClickListener(v -> {
        });
    }

    /**
     * Routes by URL form: an http or https URL goes to the native player with its referer and user
     * agent extras. Any other URL containing "iframe" goes to the web view player with only the
     * URL, and everything else shows an error snackbar. The ad counter advances only when a player
     * is started.
     */
    public void onVideoUrlClicked(String video_url, String referer, String user_agent) {
        if(video_url.startsWith("http://") || video_url.startsWith("https://")){
            Intent intent = new Intent(getApplicationContext(), ActivityVideoPlayer.class);
            intent.putExtra("video_url", video_url);
            intent.putExtra("referer", referer);
            intent.putExtra("user_agent", user_agent);
            startActivity(intent);
            showInterstitialAdCounter();
        }else{
            if(video_url.contains("iframe")){
                Intent i = new Intent(getApplicationContext(), ActivityWebViewPlayer.class);
                i.putExtra("video_url", video_url);
                startActivity(i);
                showInterstitialAdCounter();
            }else{
                Snackbar.make(parentView, "Whoops, Invalid video format", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated as a back press so the banner cleanup runs too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        destroyBannerAd();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is resumed each time the screen returns to the foreground.
        adsManager.resumeBannerAd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyBannerAd();
    }

    /**
     * Called both on back press and from onDestroy.
     */
    private void destroyBannerAd() {
        adsManager.destroyBannerAd(true);
    }

}
