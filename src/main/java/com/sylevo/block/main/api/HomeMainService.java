/*
 * Declares a Retrofit GET to mobileApi that sends the encrypted payload as the accessSecretData
 * query parameter and returns raw JSON.
 */
package com.sylevo.block.main.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeMainService {

    @GET("mobileApi")
    Call<JsonObject> getNewsCommonList(@Query("accessSecretData") String data);

}
