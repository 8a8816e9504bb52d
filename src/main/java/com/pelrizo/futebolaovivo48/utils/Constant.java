/*
 * Process-wide mutable settings read by Tools and the player activities; values live only in
 * memory and return to these defaults when the process restarts.
 */
package com.pelrizo.futebolaovivo48.utils;

public class Constant {

    public static boolean rtlMode;
    public static boolean defaultDarkTheme;
    public static boolean isLandscapeMode;
    public static boolean isEnableExitDialog;
    public static boolean isEnableVPN = true;
    public static String share_rate_url;
    public static boolean inter_activity1;
    public static boolean UserAgent_web;
    public static String Value_UserAgent_web;
    public static int interstitial_ad_interval = 3;

}
