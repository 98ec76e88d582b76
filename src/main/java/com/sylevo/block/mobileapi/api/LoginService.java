/*
 * Declares the login and account requests as a Retrofit service interface. Retrofit generates the
 * implementation, and each method only builds a Call, which sends nothing until execute or enqueue
 * is invoked. Every method issues a GET to the same relative path mobileApi. Two requests
 * therefore differ on the wire only in the accessSecretData query value and in whether a
 * ;jsessionid= session segment is spliced into the path. Most methods hand back the raw JsonObject
 * for the caller to read, while changePassword and getCode bind straight to bean classes.
 */
package com.sylevo.block.mobileapi.api;

import com.google.gson.JsonObject;
import com.sylevo.block.mobileapi.beans.GetCodeBean;
import com.sylevo.block.mobileapi.beans.RegisterBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Description：登录一些接口 <br>
 */

public interface LoginService {
    /**
     * Retrofit substitutes the JSESSINOID argument into the path and URL-encodes it. It rejects a
     * null value with IllegalArgumentException, whereas a null query value simply drops that
     * parameter.
     */
    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> checkCode(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi")
    Call<RegisterBean> changePassword(@Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> logOut(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi")
    Call<GetCodeBean> getCode(@Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> register(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> identifyingLogin(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi")
    Call<JsonObject> autoLogin(@Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getUserInfor(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getAppVersionInfo(@Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> updateUserInfo(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> resetPassWord(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getCustomerTel(@Query("accessSecretData") String accessSecretData);

    @GET("mobileApi")
    Call<JsonObject> getAds(@Query("accessSecretData") String accessSecretData);
}
