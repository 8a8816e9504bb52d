/*
 * Persists the downloaded config lists and an ad counter in the private "setting" preferences as
 * JSON, so the lists outlive the process. Each save replaces the whole list and writes
 * asynchronously with apply, and each getter parses the stored text again.
 */
package com.pelrizo.futebolaovivo48.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrizo.futebolaovivo48.models.Ads;
import com.pelrizo.futebolaovivo48.models.Apps;
import com.pelrizo.futebolaovivo48.models.Channel;

import java.util.List;

public class SharedPref {

    private final SharedPreferences sharedPreferences;
    private final Gson gson = new Gson();

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public void saveAppsList(List<Apps> apps) {
        sharedPreferences.edit().putString("apps_list", gson.toJson(apps)).apply();
    }

    public List<Apps> getAppsList() {
        // With nothing saved the default "[]" parses to an empty list rather than null.
        return gson.fromJson(sharedPreferences.getString("apps_list", "[]"), new TypeToken<List<Apps>>() {}.getType());
    }

    public void saveAdList(List<Ads> ads) {
        sharedPreferences.edit().putString("ads_list", gson.toJson(ads)).apply();
    }

    public void savePostList(List<Channel> channels) {
        // A null list is written as "null", which reads back as null, not empty.
        sharedPreferences.edit().putString("post_list", gson.toJson(channels)).apply();
    }

    public List<Channel> getPostList() {
        return gson.fromJson(sharedPreferences.getString("post_list", "[]"), new TypeToken<List<Channel>>() {}.getType());
    }

    public int getInterstitialAdCounter() {
        // Starts at 1 until a value is stored.
        return sharedPreferences.getInt("interstitial_ad_counter", 1);
    }

    public void updateInterstitialAdCounter(int counter) {
        sharedPreferences.edit().putInt("interstitial_ad_counter", counter).apply();
    }

}
