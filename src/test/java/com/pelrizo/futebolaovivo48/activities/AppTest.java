/*
 * Robolectric tests of the startup flow and players: a MockWebServer on port 8080 serves a config
 * read from stubs/config.json, edited per test by text replacement, then assertions check the
 * started activity, toasts, dialogs, saved preferences and Constant. The helpers build activities
 * directly and read their first content view.
 */
package com.pelrizo.futebolaovivo48.activities;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelrizo.futebolaovivo48.R;
import com.pelrizo.futebolaovivo48.models.Channel;
import com.pelrizo.futebolaovivo48.utils.*;

import java.net.NetworkInterface;
import java.nio.file.*;
import java.util.*;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    MockWebServer server = new MockWebServer();
    /**
     * Uses the same "setting" preferences as the app, so it sees what the activities saved.
     */
    SharedPref sharedPref = new SharedPref(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    ActivitySplash splash(String from, String to, MockResponse... responses) throws Exception {
        server.start(8080);
        // Queued responses answer requests in order, so these come before the config body, which
        // answers the request after them.
        for (MockResponse response : responses) {
            server.enqueue(response);
        }
        // Replacing "" with "" leaves the file unchanged.
        server.enqueue(new MockResponse().setBody(Files.readString(Path.of("stubs/config.json")).replace(from, to)));
        return AppStart.launch();
    }

    static Intent started(Activity activity, Class<?> expected) {
        // Takes the intent off the shared started-activity queue, so each call returns the next
        // one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ActivityChannelDetail detail(String json) {
        // Gson's lenient parsing accepts unquoted keys and values like {source2: x}.
        return Robolectric.buildActivity(ActivityChannelDetail.class, new Intent().putExtra("EXTRA_OBJC", new Gson().fromJson(json, Channel.class))).setup().get();
    }

    static <T extends View> T contentView(Class<? extends Activity> type, Intent intent) {
        // Child 0 of android.R.id.content is the view passed to setContentView; the cast to T is
        // unchecked.
        return (T) ((ViewGroup) Robolectric.buildActivity(type, intent).setup().get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void configIsSavedAndAppliedThenMainOpens() throws Exception {
        var splash = splash("", "");
        started(splash, Activity1.class);
        // The config as shipped yields the welcome toast, four saved channels and landscape mode.
        assertEquals(splash.getString(R.string.welcome), ShadowToast.getTextOfLatestToast());
        assertEquals(4, sharedPref.getPostList().size());
        assertTrue(Constant.isLandscapeMode);
    }

    @Test
    public void driveLinkAndBareFileIdGoToTheDriveDownload() throws Exception {
        // Sends HTTPS through a proxy on localhost port 9 so the real Drive requests fail locally.
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "9");
        var splash = Robolectric.buildActivity(ActivitySplash.class).get();
        // requestAPI is private, so it is called by reflection; a Drive share link and a bare id
        // must both end at the same download URL.
        var requestAPI = ActivitySplash.class.getDeclaredMethod("requestAPI", String.class, boolean.class);
        requestAPI.setAccessible(true);
        for (String url : List.of("https://drive.google.com/file/d/ID/view", "ID")) {
            requestAPI.invoke(splash, url, false);
            assertEquals("https://drive.google.com/uc?export=download&id=ID", splash.callbackConfigCall.request().url().toString());
        }
        // Waits for two toasts before the proxy setting is cleared.
        AppStart.waitFor(() -> ShadowToast.shownToastCount() == 2);
        System.clearProperty("https.proxyHost");
    }

    @Test
    public void failedUrlsFallBackToTheBackupOnceThenOpenMainUnsaved() throws Exception {
        // The first URL gets 404 and the backup is cut off after the request, yet Activity1 still
        // opens.
        started(splash("", "", new MockResponse().setResponseCode(404), new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)), Activity1.class);
        server.takeRequest();
        // The second request must be for the backup file.
        assertEquals("/config_backup.json", server.takeRequest().getPath());
        // A splash destroyed right after create must start nothing even once its log lines arrive,
        // and no apps list is saved.
        var left = Robolectric.buildActivity(ActivitySplash.class).create().destroy().get();
        AppStart.waitFor(() -> ShadowLog.getLogsForTag(ActivitySplash.TAG).size() > 3);
        assertNull(shadowOf(left).getNextStartedActivity());
        assertTrue(sharedPref.getAppsList().isEmpty());
    }

    @Test
    public void statusZeroRedirectsAndTheButtonOpensTheUrl() throws Exception {
        var splash = splash("\"status\": \"1\"", "\"status\": \"0\"");
        contentView(ActivityRedirect.class, started(splash, ActivityRedirect.class)).performClick();
        // The started-activity queue is shared, so the splash's shadow returns the ACTION_VIEW
        // intent fired by the button.
        assertEquals(Uri.parse("https://example.com/new-app"), shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void forbiddenVpnOnlyShowsTheWarning() throws Exception {
        NetworkInterface tun = mock(NetworkInterface.class);
        when(tun.getName()).thenReturn("tun0");
        when(tun.isUp()).thenReturn(true);
        // The static mock makes NetworkInterface list only the up tun0, so the VPN check finds it;
        // closing it restores the real method.
        try (var interfaces = mockStatic(NetworkInterface.class)) {
            interfaces.when(NetworkInterface::getNetworkInterfaces).thenAnswer(i -> Collections.enumeration(List.of(tun)));
            var splash = splash("\"enable_vpn_access\": true", "\"enable_vpn_access\": false");
            // With VPN access disallowed, only the vpn_detected dialog appears and nothing is
            // started.
            assertEquals(splash.getString(R.string.vpn_detected), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void noNetworkShowsAnErrorAndClosesTheSplash() throws Exception {
        // No active network: the splash must show no_internet and start nothing.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        var splash = splash("", "");
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(splash.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainListsSavedChannelsAndOpensTheTappedOne() {
        // Row 0 is a blank channel and row 1 is named One, so rows follow list order.
        sharedPref.savePostList(List.of(new Channel(), new Gson().fromJson("{channel_name: One}", Channel.class)));
        ListView list = contentView(Activity1.class, null);
        assertEquals("One", list.getItemAtPosition(1).toString());
        list.performItemClick(null, 1, 1);
        // The tapped Channel arrives whole, so its toString is still One.
        assertEquals("One", started((Activity) list.getContext(), ActivityChannelDetail.class).getSerializableExtra("EXTRA_OBJC").toString());
    }

    @Test
    public void onlyNonEmptySourcesGetButtonsInTheConfiguredThemeAndBackCloses() {
        // Set only while the detail screen is created, then reset so later screens use the
        // defaults.
        Constant.defaultDarkTheme = Constant.rtlMode = true;
        var detail = detail("{source2: x}");
        Constant.defaultDarkTheme = Constant.rtlMode = false;
        assertEquals(R.style.AppDarkTheme, (int) shadowOf(detail).callGetThemeResId());
        assertEquals(View.LAYOUT_DIRECTION_RTL, detail.getWindow().getDecorView().getLayoutDirection());
        // Only source2 is set, so source1's button and the no-source notice are hidden; with {}
        // the notice shows.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_source1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.lyt_no_source).getVisibility());
        assertEquals(View.VISIBLE, detail("{}").findViewById(R.id.lyt_no_source).getVisibility());
        // The toolbar's home button finishes the screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void sourcesOpenTheirPlayersWithTheConfigAndAdvanceTheCounter() {
        Constant.isLandscapeMode = Constant.UserAgent_web = true;
        Constant.Value_UserAgent_web = "W";
        var detail = detail("{source1: 'http://v/a', referer1: R, user_agent1: U, source2: '<iframe>', source3: x}");
        detail.findViewById(R.id.btn_source1).performClick();
        View video = contentView(ActivityVideoPlayer.class, started(detail, ActivityVideoPlayer.class));
        // VideoView keeps the URI and headers in private fields, read here by reflection.
        assertEquals(Uri.parse("http://v/a"), ReflectionHelpers.getField(video, "mUri"));
        assertEquals(Map.of("Referer", "R", "User-Agent", "U"), ReflectionHelpers.getField(video, "mHeaders"));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ((Activity) video.getContext()).getRequestedOrientation());

        detail.findViewById(R.id.btn_source2).performClick();
        WebView web = contentView(ActivityWebViewPlayer.class, started(detail, ActivityWebViewPlayer.class));
        // source2 holds markup, so it is loaded as data, with JavaScript on and the configured
        // agent W.
        assertEquals("<iframe>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("W", web.getSettings().getUserAgentString());

        detail.findViewById(R.id.btn_source3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // source3 is "x", which starts nothing and shows a snackbar instead once the looper is
        // idled.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNotNull(detail.findViewById(com.google.android.material.R.id.snackbar_text));
        detail.findViewById(R.id.btn_source1).performClick();
        // After these four clicks the stored interstitial counter must read 1.
        assertEquals(1, sharedPref.getInterstitialAdCounter());
    }

}
