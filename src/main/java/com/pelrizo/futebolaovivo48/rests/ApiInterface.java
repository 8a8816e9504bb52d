/*
 * Two ways to fetch the config: any full URL as given, or a Drive file id sent as
 * uc?export=download&id=<id> against the Drive base URL.
 */
package com.pelrizo.futebolaovivo48.rests;

import com.pelrizo.futebolaovivo48.callbacks.CallbackConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<CallbackConfig> getJsonUrl(@Url String url);

    @GET("uc?export=download")
    Call<CallbackConfig> getDriveJsonFileId(@Query("id") String fileId);

}
