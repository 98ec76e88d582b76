/*
 * Declares the teacher-side requests as a Retrofit service interface, each one a GET to the
 * relative path mobileApi that returns an unparsed JsonObject. Methods taking JSESSINOID splice it
 * into the path as a ;jsessionid= segment, so the request carries the caller's server session id
 * in the URL. The others send only accessSecretData. Within these declarations, nothing
 * distinguishes one operation from another beyond the method chosen and the accessSecretData value
 * passed in.
 */
package com.sylevo.block.mobileapi.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Description：获取教师相关接口 <br>
 */

public interface TeacherService {
    /**
     * A null JSESSINOID makes Retrofit throw IllegalArgumentException when the Call is built, so
     * callers need a session id before invoking any method with this parameter.
     */
    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getTeacher(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getQrCodeTeacher(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> saveTeacherImageShow(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getTeacherStatus(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> saveOrAlter(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    /**
     * Sent without a session segment, so it can be called before any session id exists;
     * getDefaultCourse and getImUserInfo below follow the same pattern.
     */
    @GET("mobileApi")
    Call<JsonObject> getDefaultTeacherCourse(@Query("accessSecretData") String accessSecretData);


    /**
     * Save methods such as saveTeacherCourse and saveTeacherRest are still GET requests, so all
     * their data rides in the accessSecretData query string and is bounded by whatever URL length
     * the server accepts.
     */
    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getTeacherCourse(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> saveTeacherCourse(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> submitSpeed(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getTeacherRest(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> saveTeacherRest(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi")
    Call<JsonObject> getDefaultCourse(@Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getCommemtList(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> replyCommemt(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getTeacherEnterNote(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> updateTeacherEnterNote(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getTeacherImageShow(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> getTeacherApply(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi;jsessionid={JSESSINOID}")
    Call<JsonObject> saveTeacherApply(@Path("JSESSINOID") String JSESSINOID, @Query("accessSecretData") String accessSecretData);

    @GET("mobileApi")
    Call<JsonObject> getImUserInfo(@Query("accessSecretData") String accessSecretData);

}
