/*
 * Fetches the remote app config at startup, stores it and decides which screen opens next.
 * onCreate initializes ads, then calls requestAPI, which picks an endpoint from the URL's form and
 * enqueues the request. A failed or non-200 reply retries once with the backup URL and then moves
 * on without the config. A good reply is checked against the VPN setting and passed to
 * displayApiResults, which saves the data, copies settings into Constant, and then either
 * redirects or goes through an app-open ad to startMainActivity. callbackConfigCall holds the
 * current request so onDestroy can cancel it.
 */
package com.pelrizo.futebolaovivo48.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrizo.futebolaovivo48.R;
import com.pelrizo.futebolaovivo48.callbacks.CallbackConfig;
import com.pelrizo.futebolaovivo48.models.Apps;
import com.pelrizo.futebolaovivo48.rests.RestAdapter;
import com.pelrizo.futebolaovivo48.utils.AdsManager;
import com.pelrizo.futebolaovivo48.utils.Constant;
import com.pelrizo.futebolaovivo48.utils.SharedPref;
import com.pelrizo.futebolaovivo48.utils.Tools;

import es.dmoral.toasty.Toasty;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySplash extends AppCompatActivity {

    public static final String TAG = "SplashActivity";

    /**
     * Holds whichever request is in flight; requestAPI replaces it when it retries with the backup
     * URL.
     */
    Call<CallbackConfig> callbackConfigCall = null;
    SharedPref sharedPref;
    AdsManager adsManager;
    Apps apps;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Tools.getTheme(this);
        setContentView(R.layout.activity_splash);
        Tools.setNavigation(this);
        sharedPref = new SharedPref(this);

        adsManager = new AdsManager(this);
        adsManager.initializeAd();

        requestConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callbackConfigCall.cancel();
    }

    private void requestConfig() {
        // The first attempt is the only one allowed to fall back to the backup URL.
        requestAPI(getString(R.string.json_url), true);
    }

    /**
     * shouldFallbackToBackup is true only for the primary URL and false on the retry, which limits
     * the chain to two requests.
     */
    private void requestAPI(String url, boolean shouldFallbackToBackup) {
        // extract drive file id if given a drive file
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.contains("https://drive.google.com")) {
                // With the scheme stripped, a path like host/file/d/ID/view splits into host,
                // file, d, ID, view, so index 3 is the file id; a path with fewer than four
                // segments makes get(3) throw.
                String driveFileId = Arrays.asList(url.replace("https://", "").replace("http://", "").split("/")).get(3);
                callbackConfigCall = RestAdapter.createApi().getDriveJsonFileId(driveFileId);
            } else {
                callbackConfigCall = RestAdapter.createApi().getJsonUrl(url);
            }
        } else {
            // A value without a scheme is treated as a bare drive file id.
            callbackConfigCall = RestAdapter.createApi().getDriveJsonFileId(url);
        }

        callbackConfigCall.enqueue(new Callback<CallbackConfig>() {
            @Override
            public void onResponse(Call<CallbackConfig> call, Response<CallbackConfig> response) {
                if (response.isSuccessful() && response.code() == 200 && response.body() != null) {
                    CallbackConfig responseBody = response.body();
                    // Only the first apps entry's enable_vpn_access is read. When it is false and
                    // a VPN is up, the warning dialog is shown, and nothing is saved and no screen
                    // is started.
                    boolean enableVPN = responseBody.apps.get(0).enable_vpn_access;
                    if (enableVPN) {
                        displayApiResults(responseBody);
                    } else {
                        if (Tools.isVpnConnectionAvailable()) {
                            Tools.showWarningDialog(ActivitySplash.this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
                        } else {
                            displayApiResults(responseBody);
                        }
                    }
                    Log.d(TAG, "request config success");
                } else {
                    Log.w(TAG, "Response not successful, HTTP code: " + response.code());

                    if (shouldFallbackToBackup) {
                        String backupUrl = getString(R.string.json_url_backup);
                        Log.d(TAG, "Trying backup URL: " + backupUrl);
                        requestAPI(backupUrl, false);
                    } else {
                        showAppOpenAdIfAvailable(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<CallbackConfig> call, Throwable t) {
                Log.d(TAG, "request config failed : " + t.getMessage());
                // A cancelled call, as from onDestroy, stops here without retrying or navigating.
                if (call.isCanceled()) return;
                if (shouldFallbackToBackup) {
                    String backupUrl = getString(R.string.json_url_backup);
                    Log.d(TAG, "Trying backup URL (due to exception): " + backupUrl);
                    requestAPI(backupUrl, false);
                } else {
                    // Once the backup has also failed, the app skips the ad and goes straight to
                    // startMainActivity without saving a new config.
                    showAppOpenAdIfAvailable(false);
                }
            }
        });
    }

    private void displayApiResults(CallbackConfig resp) {
        // The lists are saved before any navigation so later screens can read them from
        // SharedPref, as ActivityChannelDetail does in initDb.
        sharedPref.saveAppsList(resp.apps);
        sharedPref.saveAdList(resp.ads);
        sharedPref.savePostList(resp.channels);
        apps = resp.apps.get(0);
        // Status "0" opens the redirect screen with the config's redirect_url and closes the
        // splash.
        if (apps.status.equals("0")) {
            Intent intent = new Intent(getApplicationContext(), ActivityRedirect.class);
            intent.putExtra("redirect_url", resp.apps.get(0).redirect_url);
            startActivity(intent);
            finish();
        } else {
            showAppOpenAdIfAvailable(true);
        }

        //initialize Constant
        Constant.rtlMode = apps.enable_rtl_mode;
        // These are set in the same call that starts the next step; Constant.isEnableVPN is the
        // flag ActivityChannelDetail checks before showing its VPN warning.
        Constant.defaultDarkTheme = apps.enable_dark_mode_as_default_theme;
        Constant.isLandscapeMode = apps.landscape_mode_as_default_player_orientation;
        Constant.isEnableExitDialog = apps.enable_exit_dialog;
        Constant.isEnableVPN = apps.enable_vpn_access;
        Constant.share_rate_url = apps.share_rate_url;
        Constant.inter_activity1 =apps.inter_activity1;

        //webview
        Constant.UserAgent_web = apps.UserAgent_web;
        Constant.Value_UserAgent_web = apps.Value_UserAgent_web;
    }

    /**
     * true loads an app-open ad and passes startMainActivity as its callback, while false goes to
     * startMainActivity directly.
     */
    private void showAppOpenAdIfAvailable(boolean status) {
        if (status) {
            adsManager.loadAppOpenAd(true, this::startMainActivity);
        } else {
            startMainActivity();
        }
    }

     private void startMainActivity() {
        // Connectivity is checked at hand-off: with a network, Activity1 opens with a welcome
        // toast; without one, an error toast shows and the splash closes.
        ConnectivityManager connMgr = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
         if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

             Intent i = new Intent(getApplicationContext(), Activity1.class);
             Toasty.success(this, getResources().getString(R.string.welcome), Toast.LENGTH_SHORT, true).show();
             startActivity(i);
             // The splash finishes 100 ms after Activity1 is started rather than immediately.
             new Handler().postDelayed(this::finish, 100);

         } else {
             Toasty.error(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT, true).show();
             finish();

         }
    }

}
