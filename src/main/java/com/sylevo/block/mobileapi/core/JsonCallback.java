package com.sylevo.block.mobileapi.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the {code, message, data} reply and routes it by code to exactly one of the abstract
 * hooks.
 */
public abstract class JsonCallback implements Callback<JsonObject> {
    private static final String KEY_FAILSESSION1_CODE = "0003";
    private static final String CODE = "code";
    private static final String MESSAGE = "message";
    private static final String DATA = "data";
    private static final String KEY_SUCCEED_CODE = "0000";
    /**
     * Static, so one count is shared by every request. Re-login is offered only while this is
     * below 2, and each offer counts.
     */
    private static int RELOGIN_NUM = 0;//最大重新登录次数 ：2

    //重新登录次数超限后的错误提示前缀
    private static final String RELOGIN_FAIL_MESSAGE ="超过三次．．．";

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject json = response.body();
        // A null body, which Retrofit gives for non-2xx replies, goes to onError with the HTTP
        // status and its reason.
        if (null == json) {
            onError(String.valueOf(response.code()), response.message());
        } else {
            // Codes are compared as strings, so a numeric 0 reads as "0" and does not match
            // "0000".
            switch (json.get("code").getAsString()) {
                case KEY_SUCCEED_CODE:
                    JsonElement data = json.get(DATA);
                    onSuccess(data);
                    break;
                case KEY_FAILSESSION1_CODE:
                    if (RELOGIN_NUM < 2) {
                        RELOGIN_NUM++;
                        onReLogin();
                    } else {
                        // Past the limit, the server message gets the RELOGIN_FAIL_MESSAGE prefix.
                        onError(json.get(CODE).getAsString(), RELOGIN_FAIL_MESSAGE+json.get(MESSAGE).getAsString());
                    }
                    break;
                default:
                    onError(json.get(CODE).getAsString(), json.get(MESSAGE).getAsString());
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        //网络链接错误
        onNetFailure(call, t);
    }

    protected abstract void onError(String code, String message);

    protected abstract void onSuccess(JsonElement data);

    protected abstract void onNetFailure(Call<JsonObject> call, Throwable t);

    protected abstract void onReLogin();
}
