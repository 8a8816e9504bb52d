/*
 * Static helpers the activities call in onCreate: apply the dark theme and RTL layout from
 * Constant, set up the toolbar, colour a native ad box, detect a VPN and show a blocking warning.
 */
package com.pelrizo.futebolaovivo48.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelrizo.futebolaovivo48.R;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class Tools {

    public Tools(Activity activity) {
    }

    /**
     * Has effect only before setContentView, since views already inflated keep the old theme.
     */
    public static void getTheme(Activity activity) {
        if (Constant.defaultDarkTheme) {
            activity.setTheme(R.style.AppDarkTheme);
        }
    }

    public static void setNavigation(Activity activity) {
        if (Constant.rtlMode) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title, boolean back) {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle(title);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(back);
    }

    public static void setNativeAdStyle(Activity activity, LinearLayout nativeAdView) {
        // Takes the theme's window background colour, or 0 (transparent) if the theme lacks it.
        nativeAdView.setBackgroundColor(activity.obtainStyledAttributes(new int[]{android.R.attr.colorBackground}).getColor(0, 0));
    }

    /**
     * An interface that is up and whose name starts with tun, ppp or pptp counts as a VPN: tun0
     * gives true, wlan0 false. A SocketException is logged and gives false.
     */
    public static boolean isVpnConnectionAvailable() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && networkInterface.getName().matches("(tun|ppp|pptp).*")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void showWarningDialog(Activity activity, String title, String message) {
        // Not cancelable, so OK is the only way out, and it finishes the activity.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> activity.finish())
                .show();
    }

}
