/*
 * One config entry; Gson fills each field from the JSON key spelled exactly like it, and missing
 * booleans stay false.
 */
package com.pelrizo.futebolaovivo48.models;

public class Apps {

    public String status;
    public String redirect_url;
    public String share_rate_url;
    public String Value_UserAgent_web;
    public boolean enable_vpn_access;
    public boolean enable_rtl_mode;
    public boolean enable_dark_mode_as_default_theme;
    public boolean landscape_mode_as_default_player_orientation;
    public boolean enable_exit_dialog;
    public boolean inter_activity1;
    public boolean UserAgent_web;

}
