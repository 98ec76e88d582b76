/*
 * Fetches teacher data through a TeacherService Retrofit service, with the same steps as
 * LoginModel: encrypt the parameters, add the saved session id, enqueue, and relay JsonCallback's
 * outcome to a listener from the shared BaseModel registry. Success data is parsed into a
 * TeacherBean before delivery.
 */
package com.sylevo.block.mobileapi.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylevo.block.mobileapi.api.TeacherService;
import com.sylevo.block.mobileapi.beans.AnalyticalBaseBean;
import com.sylevo.block.mobileapi.beans.TeacherBean;
import com.sylevo.block.mobileapi.core.JsonCallback;
import com.sylevo.block.mobileapi.core.MoblieAdapterHelper;
import com.sylevo.block.mobileapi.encrypt.DefaultEncryption;
import com.sylevo.block.util.CaiboSetting;

import java.util.HashMap;

import retrofit2.Call;

public class TeacherModel extends BaseModel {

    private TeacherService mRequest = null;

    public TeacherModel() {
        mRequest = MoblieAdapterHelper.createService(TeacherService.class);
    }

    public void getTeacher(HashMap<String, String> selects) {
        // 获取jsession_id
        String jsession_id = CaiboSetting.getStringAttr("jsession_id", "");
        String data = null;
        // Same key literal as in LoginModel; the copies have to change together.
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<JsonObject> call = mRequest.getTeacher(jsession_id, data);
        call.enqueue(new JsonCallback() {

            // Keyed by TeacherModel.OnCommonCallback, a different Class from LoginModel's
            // interface of the same name, so each needs its own putCallback.
            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                Gson gson = new Gson();
                // JSON null data gives a null TeacherBean; a shape mismatch throws inside the
                // callback.
                TeacherBean teacherBean = gson.fromJson(data, TeacherBean.class);
                callback.onSuccess(teacherBean);
            }

            @Override
            protected void onNetFailure(Call<JsonObject> call, Throwable t) {
                callback.onNetFailure(call, t);
            }

            @Override
            protected void onReLogin() {
                callback.onReLogin();
            }
        });
    }

    /**
     * Same methods as LoginModel's listener but a separate type, so one object may implement both.
     */
    public interface OnCommonCallback<T> {

        void onSuccess(T data);

        void onError(String code, String message);

        void onNetFailure(Call<AnalyticalBaseBean> call, Throwable t);

        void onReLogin();

    }
}
