/*
 * Builds a new Retrofit client for ApiInterface on each call, parsing JSON with Gson.
 */
package com.pelrizo.futebolaovivo48.rests;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    public static ApiInterface createApi() {
        // Relative paths resolve against the Drive base, which needs its trailing slash; callbacks
        // are posted to the main looper so they may touch views directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://drive.google.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(ApiInterface.class);
    }

}
