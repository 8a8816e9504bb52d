/*
 * Ad hooks that do nothing: every load, show, resume and destroy call returns at once and ignores
 * its arguments.
 */
package com.pelrizo.futebolaovivo48.utils;

import android.app.Activity;

// Stand-in for the ad network, not served here: no ad shows; the app open ad step runs its callback.
public class AdsManager {

    public AdsManager(Activity activity) {
    }

    public void initializeAd() {
    }

    /**
     * Runs the callback right away on the calling thread, so code waiting for the app open ad
     * continues without delay.
     */
    public void loadAppOpenAd(boolean placement, Runnable onShowAdCompleted) {
        onShowAdCompleted.run();
    }

    public void loadBannerAd(boolean placement) {
    }

    public void loadInterstitialAd(boolean placement, int interval) {
    }

    public void loadNativeAd(boolean placement) {
    }

    public void showInterstitialAd() {
    }

    public void resumeBannerAd(boolean placement) {
    }

    public void destroyBannerAd(boolean placement) {
    }

}
