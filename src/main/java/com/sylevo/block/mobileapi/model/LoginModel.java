/*
 * Sends login and account requests through one LoginService Retrofit service per model. Each
 * public method encrypts the caller's parameter map into one string, adds the saved session id
 * where the endpoint takes one, enqueues the call and relays the asynchronous result to a listener
 * fetched from the shared BaseModel registry. Requests built on JsonCallback report through
 * OnCommonCallback, after its status-code dispatch picks success, error or re-login; some parse
 * the data into a bean first. The verification-code and change-password requests use typed bodies
 * and their own listener interfaces.
 */
package com.sylevo.block.mobileapi.model;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylevo.block.CaiboApp;
import com.sylevo.block.main.activity.LoginActivity;
import com.sylevo.block.mobileapi.api.LoginService;
import com.sylevo.block.mobileapi.beans.AdBeans;
import com.sylevo.block.mobileapi.beans.AnalyticalBaseBean;
import com.sylevo.block.mobileapi.beans.AppVersionInfo;
import com.sylevo.block.mobileapi.beans.AutoLoginBean;
import com.sylevo.block.mobileapi.beans.DoLoginBean;
import com.sylevo.block.mobileapi.beans.GetCodeBean;
import com.sylevo.block.mobileapi.beans.RegisterBean;
import com.sylevo.block.mobileapi.beans.UserInfoBean;
import com.sylevo.block.mobileapi.core.JsonCallback;
import com.sylevo.block.mobileapi.core.MoblieAdapterHelper;
import com.sylevo.block.mobileapi.encrypt.DefaultEncryption;
import com.sylevo.block.util.CaiboSetting;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel extends BaseModel {

    //登录登出相关接口

    private LoginService mRequest = null;


    //==============================================================================================
    //模块构造
    //==============================================================================================
    public LoginModel() {
        // Built once here and reused by every request method of this instance.
        mRequest = MoblieAdapterHelper.createService(LoginService.class);
    }

    //==============================================================================================
    //获取验证码
    //==============================================================================================
    public interface OnGetVerificationCodeCallback {
        /**
         * Retrofit calls onResponse for any HTTP reply, so this also fires for error statuses; the
         * listener has to check response.isSuccessful() or the body itself.
         */
        void onGetVerificationCodeSuccess(Response<GetCodeBean> response);

        /**
         * Reached on transport failure or when the request or reply could not be processed; the
         * Throwable is not passed on.
         */
        void onGetVerificationCodeFailed();
    }

    /**
     * Needs no session id: only the encrypted parameters are sent.
     */
    public void getVerificationCode(HashMap<String, String> selects) {
        String data = null;
        // The same key literal is repeated in every request method here and in TeacherModel, so a
        // change has to be made in each copy.
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        // A fresh encryptor is made for every request; nothing is cached between calls.
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            // If Encrypt throws, the trace is printed, data stays null and the request below is
            // still sent with that null.
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<GetCodeBean> call = mRequest.getCode(data);
        call.enqueue(new Callback<GetCodeBean>() {
            // Read when this anonymous callback is created, at enqueue time, so the listener must
            // be registered before the call; with none registered getCallback yields null.
            private OnGetVerificationCodeCallback callback = getCallback(OnGetVerificationCodeCallback.class);

            @Override
            public void onResponse(Call<GetCodeBean> call, Response<GetCodeBean> response) {
                this.callback.onGetVerificationCodeSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCodeBean> call, Throwable t) {
                this.callback.onGetVerificationCodeFailed();
            }
        });
    }


    //==============================================================================================
    //判断验证码是否正确
    //==============================================================================================


    public void checkVerificationCode(HashMap<String, String> selects) {
        // Read from stored settings on every call, so a session id saved after a login is used by
        // the next request.
        String jsession_id = CaiboSetting.getStringAttr("jsession_id", "");
            String data = null;
            String key = "ENCRYPTION_KEY_PLACEHOLDER";
            DefaultEncryption deftEncrypt = new DefaultEncryption(key);
            try {
                data = deftEncrypt.Encrypt(selects);
            } catch (Exception e) {
                e.printStackTrace();
            }
        Call<JsonObject> call = mRequest.checkCode(jsession_id, data);
            // JsonCallback turns the reply into one call: onSuccess for the success code,
            // onReLogin for the session-failure code while its shared count is below 2,
            // onNetFailure for transport errors, and onError for everything else, including an
            // empty body.
            call.enqueue(new JsonCallback() {

                // Held raw, so onSuccess accepts whatever object is passed without a type check.
                private OnCommonCallback callback = getCallback(OnCommonCallback.class);

                @Override
                protected void onError(String code, String message) {
                    callback.onError(code, message);
                }

                @Override
                protected void onSuccess(JsonElement data) {
                    // Passes the data element untouched; no bean is built for this endpoint.
                    callback.onSuccess(data);
                }

                @Override
                protected void onNetFailure(Call<JsonObject> call, Throwable t) {
                    // The listener is held raw, so this Call<JsonObject> passes for the
                    // Call<AnalyticalBaseBean> it declares. Nothing is converted.
                    callback.onNetFailure(call, t);
                }

                @Override
                protected void onReLogin() {
                    // Only forwards the session-failure signal; the listener decides how to log in
                    // again.
                    callback.onReLogin();
                }
            });
    }
//==============================================================================================
    //登录
    //==============================================================================================


    public void identifyingLogin(HashMap<String, String> selects) {
        // 获取jsession_id
        String jsession_id = CaiboSetting.getStringAttr("jsession_id", "");
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the session id with the encrypted login parameters.
        Call<JsonObject> call = mRequest.identifyingLogin(jsession_id, data);
        call.enqueue(new JsonCallback() {

            // The registry holds one listener per interface, so every OnCommonCallback request in
            // this class reports to the same object; with several in flight, onSuccess may get a
            // DoLoginBean, a UserInfoBean or raw JSON and must tell them apart.
            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                Gson gson = new Gson();
                // Gson maps the data element onto DoLoginBean; JSON null data gives null here, and
                // a shape mismatch throws inside the Retrofit callback.
                DoLoginBean doLoginBean = gson.fromJson(data, DoLoginBean.class);
                callback.onSuccess(doLoginBean);
            }

            @Override
            protected void onNetFailure(Call<JsonObject> call, Throwable t) {
                callback.onNetFailure(call, t);
            }

            // Left empty, so a session-failure reply to this login reaches no listener method,
            // while JsonCallback still counts it toward its shared limit.
            @Override
            protected void onReLogin() {
            }
        });
    }

    //==============================================================================================
    //忘记密码
    //==============================================================================================


    public void forgotPassword(HashMap<String, String> selects) {
        // 获取jsession_id
        String jsession_id = CaiboSetting.getStringAttr("jsession_id", "");
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Goes to the resetPassWord endpoint; the reply data reaches the listener unparsed.
        Call<JsonObject> call = mRequest.resetPassWord(jsession_id, data);
        call.enqueue(new JsonCallback() {

            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                callback.onSuccess(data);
            }

            @Override
            protected void onNetFailure(Call<JsonObject> call, Throwable t) {
                callback.onNetFailure(call, t);
            }

            @Override
            protected void onReLogin() {
                // Forwarded like the other session-aware requests.
                callback.onReLogin();
            }
        });
    }  //==============================================================================================
    //退出登录
    //==============================================================================================

    public void doLogOut(HashMap<String, String> selects) {
        // 获取jsession_id
        String jsession_id = CaiboSetting.getStringAttr("jsession_id", "");
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the saved session id; this method neither clears nor updates it after logging out.
        Call<JsonObject> call = mRequest.logOut(jsession_id, data);
        call.enqueue(new JsonCallback() {

            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                // Raw data element, with no bean parsing.
                callback.onSuccess(data);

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

    //==============================================================================================
    //修改密码
    //==============================================================================================
    public interface OnChangePassWordCallback {
        /**
         * Like the verification-code listener, this gets the raw Retrofit Response whatever the
         * HTTP status.
         */
        void onChangePassWordSuccess(Response<RegisterBean> response);

        void onChangePassWordFailed();
    }

    /**
     * Sends no session id; changePassword takes only the encrypted payload.
     */
    public void changePassWord(HashMap<String, String> selects) {
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<RegisterBean> call = mRequest.changePassword(data);
        call.enqueue(new Callback<RegisterBean>() {
            // Fetched at enqueue time, so OnChangePassWordCallback must already be registered.
            private OnChangePassWordCallback callback = getCallback(OnChangePassWordCallback.class);

            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                this.callback.onChangePassWordSuccess(response);
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                this.callback.onChangePassWordFailed();
            }
        });
    }

    //==============================================================================================
    //获取用户信息
    //==============================================================================================
    public void getUserInfor(HashMap<String, String> selects) {
        // 获取jsession_id
        String jsession_id = CaiboSetting.getStringAttr("jsession_id", "");
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs the session id, so a session-failure reply leads to onReLogin instead of an error.
        Call<JsonObject> call = mRequest.getUserInfor(jsession_id, data);
        call.enqueue(new JsonCallback() {
            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                Gson gson = new Gson();
                // Parsed into UserInfoBean before delivery; JSON null data yields null.
                UserInfoBean userInfoBean = gson.fromJson(data, UserInfoBean.class);
                callback.onSuccess(userInfoBean);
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
    //==============================================================================================
    //更新用户资料
    //==============================================================================================

    public void updateUserInfo(HashMap<String, String> selects) {
        String jsession_id = CaiboSetting.getStringAttr("jsession_id", "");
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the session id with the encrypted profile fields.
        Call<JsonObject> call = mRequest.updateUserInfo(jsession_id, data);
        call.enqueue(new JsonCallback() {
            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                // The raw data element is passed on as it arrived.
                callback.onSuccess(data);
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

    //==============================================================================================
    //自动登录
    //==============================================================================================
    public void automaticLogin(HashMap<String, String> selects) {

        // Sends no session id; this request is how a session is obtained without the login form.
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<JsonObject> call = mRequest.autoLogin(data);
        call.enqueue(new JsonCallback() {

            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                // Error code 1009 opens the login screen first; the listener still receives
                // onError afterwards.
                if(TextUtils.equals("1009",code)){
                    Intent intent=new Intent(CaiboApp.getInstance().getBaseContext(),LoginActivity.class);
                    // Android requires this flag when an activity is started from a non-Activity
                    // context, as the application's base context is here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CaiboApp.getInstance().getBaseContext().startActivity(intent);
                }
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                Gson gson = new Gson();
                // Parsed into AutoLoginBean; JSON null data yields null.
                AutoLoginBean autoLoginBean = gson.fromJson(data, AutoLoginBean.class);
                callback.onSuccess(autoLoginBean);
            }

            @Override
            protected void onNetFailure(Call<JsonObject> call, Throwable t) {
                callback.onNetFailure(call, t);
            }
            // Empty, so a session failure during auto login reaches no listener method.
            @Override
            protected void onReLogin() {
            }
        });
    }

    //==============================================================================================
    //获取公共服务
    //==============================================================================================
    public void getCustomerTel(HashMap<String, String> selects) {
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No session id is sent for this request.
        Call<JsonObject> call = mRequest.getCustomerTel(data);
        call.enqueue(new JsonCallback() {

            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                callback.onSuccess(data);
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


    //===================================================================================================
    //检查APP版本更新
    //===================================================================================================
    public void getAppVersionInfo(HashMap<String, String> selects) {
        String data = null;
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        DefaultEncryption deftEncrypt = new DefaultEncryption(key);
        try {
            data = deftEncrypt.Encrypt(selects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<JsonObject> call = mRequest.getAppVersionInfo(data);
        call.enqueue(new JsonCallback() {

            private OnCommonCallback callback = getCallback(OnCommonCallback.class);

            @Override
            protected void onError(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            protected void onSuccess(JsonElement data) {
                // Created up front so the listener always receives an object, even if parsing
                // stops part way.
                AppVersionInfo appVersionInfo = new AppVersionInfo();
                Gson gson = new Gson();
                try {
                    // Re-reads the Gson element as org.json text so fields can be checked by name.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (jsonObject.has("nowVersion")) {
                        // On Android getString coerces a nested object to its JSON text, which
                        // Gson then parses; an empty string gets a blank entity. With
                        // {"nowVersion":"","lastVersion":{...}}, nowVersion becomes a new
                        // NowVersionEntity and lastVersion is parsed.
                        if (jsonObject.getString("nowVersion").length() > 0) {
                            appVersionInfo.setNowVersion(gson.fromJson(jsonObject.getString("nowVersion"), AppVersionInfo.NowVersionEntity.class));
                        } else {
                            appVersionInfo.setNowVersion(new AppVersionInfo.NowVersionEntity());
                        }
                    } else {
                        appVersionInfo.setNowVersion(new AppVersionInfo.NowVersionEntity());
                    }
                    if (jsonObject.has("lastVersion")) {
                        if (jsonObject.getString("lastVersion").length() > 0) {
                            appVersionInfo.setLastVersion(gson.fromJson(jsonObject.getString("lastVersion"), AppVersionInfo.LastVersionEntity.class));
                        } else {
                            appVersionInfo.setLastVersion(new AppVersionInfo.LastVersionEntity());
                        }
                    } else {
                        appVersionInfo.setLastVersion(new AppVersionInfo.LastVersionEntity());
                    }
                } catch (JSONException e) {
                    // On JSONException the object is still delivered with whatever was set before;
                    // if data is JSON null, the JSONObject constructor throws and both versions
                    // stay unset.
                    e.printStackTrace();
                }
                // The listener receives an AppVersionInfo, not the raw JSON.
                callback.onSuccess(appVersionInfo);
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

//==============================================================================================
    //获取广告
    //==============================================================================================
public void getAds(HashMap<String, String> selects) {
    String data = null;
    String key = "ENCRYPTION_KEY_PLACEHOLDER";
    DefaultEncryption deftEncrypt = new DefaultEncryption(key);
    try {
        data = deftEncrypt.Encrypt(selects);
    } catch (Exception e) {
        e.printStackTrace();
    }
    // No session id is sent for this request.
    Call<JsonObject> call = mRequest.getAds(data);
    call.enqueue(new JsonCallback() {

        private OnCommonCallback callback = getCallback(OnCommonCallback.class);

        @Override
        protected void onError(String code, String message) {
            callback.onError(code, message);
        }

        @Override
        protected void onSuccess(JsonElement data) {
            Gson gson = new Gson();
            // Parsed into AdBeans; JSON null data yields null.
            AdBeans adBeans = gson.fromJson(data, AdBeans.class);
            callback.onSuccess(adBeans);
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
     * Generic, but every model fetches it raw, so T is never checked and the type onSuccess gets
     * depends on the request.
     */
    public interface OnCommonCallback<T> {

        /**
         * Gets raw JsonElement from some requests and beans such as DoLoginBean or AppVersionInfo
         * from others.
         */
        void onSuccess(T data);

        /**
         * For a reply with no body, code is the HTTP status as text and message its reason;
         * otherwise both come from the JSON.
         */
        void onError(String code, String message);

        /**
         * Receives the request's own Call<JsonObject>, passed through the raw listener.
         */
        void onNetFailure(Call<AnalyticalBaseBean> call, Throwable t);

        /**
         * Called when JsonCallback sees the session-failure code and its shared count allows it;
         * identifyingLogin and automaticLogin do not forward it.
         */
        void onReLogin();

    }


}
