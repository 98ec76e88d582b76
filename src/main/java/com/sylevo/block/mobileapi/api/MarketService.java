/*
 * Declares one GET to currencys that sends its argument as the currency query parameter and
 * returns raw JSON.
 */
package com.sylevo.block.mobileapi.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MarketService {
    /**
     * 数字货币投资分析
     */
    @GET("currencys?")
    Call<JsonObject> getMarketList(@Query("currency") String enmu);
}
