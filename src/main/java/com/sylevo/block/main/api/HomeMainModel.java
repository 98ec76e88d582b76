/*
 * Fetches the home page's latest news list. getNewsCommonList encrypts a parameter map with
 * DefaultEncryption, sends it through the Retrofit HomeMainService, and passes the outcome to the
 * OnCommonCallback registered on this model. The JsonCallback subclass forwards every outcome
 * unchanged except success, where Gson first turns the JSON element into NewsCommonBeans. The
 * callback must be registered before getNewsCommonList is called, because it is looked up while
 * the request is being queued.
 */
package com.sylevo.block.main.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylevo.block.mobileapi.beans.AnalyticalBaseBean;
import com.sylevo.block.mobileapi.core.JsonCallback;
import com.sylevo.block.mobileapi.core.MoblieAdapterHelper;
import com.sylevo.block.mobileapi.encrypt.DefaultEncryption;
import com.sylevo.block.mobileapi.model.BaseModel;
import com.sylevo.block.news.api.NewsCommonBeans;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 描    述：获取首页最新资讯列表
 */

public class HomeMainModel extends BaseModel {

    private HomeMainService mRequest = null;

    public HomeMainModel() {
        // The Retrofit service is built once per model and reused by every request this model
        // sends.
        mRequest = MoblieAdapterHelper.createService(HomeMainService.class);
    }

    /**
     * Listener for one request's outcome: onSuccess gets the parsed result, onNetFailure the
     * failed call and its cause, onError the return code and message passed on by JsonCallback,
     * and onReLogin takes no arguments.
     */
    public interface OnCommonCallback<T> {

        void onSuccess(T t);

        void onNetFailure(Call<AnalyticalBaseBean> call, Throwable t);

        void onError(String returnCode, String errMsg);

        void onReLogin();
    }

    /**
     * 最新资讯
     */
    public void getNewsCommonList(HashMap<String, String> map) {
        String data = null;
        DefaultEncryption defaultEncryption = new DefaultEncryption("ENCRYPTION_KEY_PLACEHOLDER");
        try {
            data = defaultEncryption.Encrypt(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<JsonObject> call = mRequest.getNewsCommonList(data);
        call.enqueue(new JsonCallback() {
            // The callback is read once, while this JsonCallback object is built, so a callback
            // put on the model afterwards does not affect this request.
            OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String returnCode, String errMsg) {
                callback.onError(returnCode, errMsg);
            }

            @Override
            protected void onSuccess(JsonElement jsonElement) {
                Gson gson = new Gson();
                // Gson maps the element's fields onto NewsCommonBeans by name, and the raw
                // callback type lets the bean pass to onSuccess as an Object.
                NewsCommonBeans recordBean = gson.fromJson(jsonElement, NewsCommonBeans.class);
                callback.onSuccess(recordBean);
            }

            @Override
            protected void onNetFailure(Call<JsonObject> call, Throwable e) {
                callback.onNetFailure(call, e);
            }

            @Override
            protected void onReLogin() {
                callback.onReLogin();
            }
        });
    }
}
