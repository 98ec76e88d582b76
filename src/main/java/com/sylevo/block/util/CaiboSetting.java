/*
 * Holds app settings and session values, and drives automatic re-login. Static getters and setters
 * read and write the preferences file, and every setter commits before it returns. autoLogin sends
 * a login request built from the stored phone number, user id and token. It writes the returned
 * session fields back through setStringAttr and notifies every listener in the shared callbacks
 * list. The instance methods refresh the stored version name and code from the package manager.
 */
package com.sylevo.block.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.sylevo.block.mobileapi.beans.AutoLoginBean;
import com.sylevo.block.mobileapi.core.OnReLoginCallback;
import com.sylevo.block.mobileapi.model.BaseModel;
import com.sylevo.block.mobileapi.model.LoginModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Static wrapper over the private preferences file com.sylevo.caibo.setting. getInstance must run
 * before any static accessor, because mContext is set only in the constructor.
 */
public class CaiboSetting extends BaseModel {
    public static final String KEY_ACCESSTOKEN = "userpasswd";
    public static final String KEY_CUSTOMER_PHONE = "customerPhoneNum";
    public static final String KEY_NICKNAME = "nickName";
    public static final String KEY_PHONE_NUMBER = "mobilePhone";
    public static final String KEY_REALNAME = "realName";

    /*
    线程锁单例实现方式
     */
    private static CaiboSetting caiboSetting = null;
    /**
     * Static and written only by the constructor, so the context passed to the first getInstance
     * call is used by every accessor; the contexts of later calls are ignored.
     */
    private static Context mContext;
    public static final String SETTING_FILE = "com.sylevo.caibo.setting";
    public static final String KEY_HOME_NEWS_ID_CLICKED = "news_ids";
    public static final String KEY_CURRENT_NO_UPDATE = "current_no_update";
    public static final String KEY_BUGVERSION = "bugVersion";
    public static final String KEY_CURRENT_ACCOUNT = "current_account";
    public static final String PASS_WORD = "pass_word";
    public static final String USER_NAME = "user_name";
    public static final String USERID = "user_id";
    public static final String TOKEN = "token";
    public static final String IMTOKEN = "imToken";
    public static final String IMID = "imId";
    public static final String KEY_VERSIONCODE = "versionCode";
    public static final String KEY_VERSIONNAME = "versionName";
    public static final String SOUCE_ID = "souce_id";
    public static final String ISFIRSTRUN ="isFirstRun";
    public static final String TEACHER_CHECK_SUCCESSORFAILED = "teacher_enter_success_refuse";
    public static final String JSESSINO_ID ="jsession_id";
    public static final String USERPHONENUMBER = "user_phone_number";
    public static final String KEY_HEANPORTRAIT = "headPortrait";
    public static final String TRANSFORM_TAG = "from_where";
    /**
     * Public and static, so shared by every caller; a listener stays until removeReloginListener
     * is called with the same object.
     */
    public static List<OnReLoginCallback> callbacks = new ArrayList<>();
    private CaiboSetting(Context context) {
        mContext = context;
    }

    /**
     * The null check sits inside the lock, so two threads racing on the first call cannot both
     * construct an instance, and mContext is set once.
     */
    public static CaiboSetting getInstance(Context context) {
        /*
        因为我们的singleton对象是在一个多线程的情况下，
        所以我们要使用同步线程来锁住单例实例化的这部分，

         */
        synchronized (CaiboSetting.class) {
            if (caiboSetting == null) {
                caiboSetting = new CaiboSetting(context);
            }
        }
        return caiboSetting;
    }


    /**
     * commit writes to disk before returning, so the value is persisted when this call ends.
     */
    public static void setIntAttr(String strKey, int iValue) {
        SharedPreferences prefrences = getCaiboSettingShared();
        SharedPreferences.Editor edit = prefrences.edit();
        edit.putInt(strKey, iValue);
        edit.commit();
    }

    /**
     * Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing key.
     */
    public static int getIntAttr(String strKey) {
        SharedPreferences prefrences = getCaiboSettingShared();
        return prefrences.getInt(strKey, -1);
    }
    public static int getIntAttr(String strKey, int def) {
        SharedPreferences prefrences = getCaiboSettingShared();
        return prefrences.getInt(strKey, def);
    }

    public static void setBooleanAttr(String strKey, boolean iValue){
        SharedPreferences prefences = getCaiboSettingShared();
        SharedPreferences.Editor edit = prefences.edit();
        edit.putBoolean(strKey, iValue);
        edit.commit();
    }

    /**
     * A missing key reads as true, so a flag that was never written counts as set.
     */
    public static boolean getBooleanAttr(String strKey){
        SharedPreferences prefences = getCaiboSettingShared();
        return prefences.getBoolean(strKey, true);
    }
    public static boolean getBooleanAttr(String strKey, boolean defult){
        SharedPreferences prefences = getCaiboSettingShared();
        return prefences.getBoolean(strKey, defult);
    }

    /**
     * Passing null removes the key instead of storing it, so a later getStringAttr returns its
     * default. Among the setters only this one is synchronized.
     */
    public static synchronized void setStringAttr(String strKey,
                                                  String strValue) {
        SharedPreferences prefrences = getCaiboSettingShared();
        SharedPreferences.Editor edit = prefrences.edit();
        if (strValue == null) {
            edit.remove(strKey);
        } else {
            edit.putString(strKey, strValue);
        }
        edit.commit();
    }

    public static String getStringAttr(String strKey, String defStr) {
        SharedPreferences prefrences = getCaiboSettingShared();
        return prefrences.getString(strKey, defStr);
    }
    public static String getStringAttr(String strKey) {
        SharedPreferences prefrences = getCaiboSettingShared();
        return prefrences.getString(strKey, null);
    }

    private static SharedPreferences getCaiboSettingShared() {
        return mContext.getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Registers the response callback first, then sends the request only when the phone number,
     * user id and token are all non-empty. When any of them is empty nothing is sent and no
     * listener is called.
     */
    public static void autoLogin(){
        LoginModel mLoginModel = new LoginModel();
        mLoginModel.putCallback(LoginModel.OnCommonCallback.class,new LoginModel.OnCommonCallback<AutoLoginBean>(){

            @Override
            public void onNetFailure(Call call, Throwable t) {
                Toast.makeText(mContext,"请检查网络...",Toast.LENGTH_LONG).show();
                for(OnReLoginCallback callback: callbacks){
                    callback.onReLoginFailed();
                }
            }

            @Override
            public void onSuccess(AutoLoginBean autoLoginBean) {
                // A null body counts as a failed re-login, the same as a network failure or an
                // error code.
                if(autoLoginBean == null){
                    for(OnReLoginCallback callback: callbacks){
                        callback.onReLoginFailed();
                    }
                }else{
                    String jsessionid = autoLoginBean.getJsessionid();
                    String mobilePhone = autoLoginBean.getMobilePhone();
                    String userName = autoLoginBean.getUserName();
                    String token = autoLoginBean.getToken();
                    String imToken = autoLoginBean.getImToken();
                    String userId = String.valueOf(autoLoginBean.getUserId());
                    String imId = autoLoginBean.getImId();
                    // Any field that comes back as null removes its stored key through
                    // setStringAttr, so the old value is not kept. Listeners are told of success
                    // only after all seven values are committed.
                    setStringAttr(JSESSINO_ID, jsessionid);
                    setStringAttr(USERID,userId);
                    setStringAttr(IMID, imId);
                    setStringAttr(USERPHONENUMBER, mobilePhone);
                    setStringAttr(TOKEN, token);
                    setStringAttr(IMTOKEN, imToken);
                    setStringAttr(USER_NAME, userName);
                    for(OnReLoginCallback callback: callbacks){
                        callback.onReLoginSuccess();
                    }
                }
            }

            @Override
            public void onReLogin() {

            }

            @Override
            public void onError(String code, String message) {
                for(OnReLoginCallback callback: callbacks){
                    callback.onReLoginFailed();
                }
            }
        });
        HashMap<String, String> param = new HashMap<>();
        param.put("function","urLoginInSave");
        String phoneNumber = getStringAttr(CaiboSetting.USERPHONENUMBER);
        String userId = getStringAttr(CaiboSetting.USERID);
        String tokenStr = getStringAttr(CaiboSetting.TOKEN);
        String userAgent = getUserAgent();
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tokenStr)) {
            param.put("mobilePhone", phoneNumber);
            param.put("userId", userId);
            param.put("token", tokenStr);
            param.put("osType", "android");
            param.put("clientType", "student");
            param.put("userAgent", userAgent);
            mLoginModel.automaticLogin(param);
        }
    }

    /**
     * Builds the string client/version/code (model,os release). For example, versionName 2.3,
     * versionCode 23, model M1 and release 10 give Teacher/2.3/23 (M1,Android 10); if the package
     * lookup fails, the defaults give Teacher/1.0/0.
     */
    private static String getUserAgent(){
        String client_type="Teacher";//默认客户端类型
        String app_version = "1.0";//默认1.0
        int app_version_code = 0;//app版本号
        String device_info = Build.MODEL;//手机型号
        String device_os = "Android";//手机系统
        String device_os_version =  Build.VERSION.RELEASE;//手机系统版本

        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            app_version =  packageInfo.versionName;
            app_version_code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return client_type + "/" + app_version + "/" + app_version_code + " (" + device_info + "," + device_os + " " + device_os_version + ")";
    }

    /**
     * Listeners are added without a duplicate check, so a listener added twice is called twice for
     * each result.
     */
    public static void addReloginListener(OnReLoginCallback callback){
        callbacks.add(callback);
    }
    public static void removeReloginListener(OnReLoginCallback callback){
        callbacks.remove(callback);
    }

    /**
     * Returns the stored id if it is non-empty and not the placeholder. Otherwise it reads the
     * UMENG_CHANNEL meta-data and falls back to the base id.
     */
    public static String getSouceId(){
        String souceid = getStringAttr(CaiboSetting.SOUCE_ID, null);
        if(TextUtils.isEmpty(souceid) || souceid.equals("UMENG_CHANNEL_VALUE")){
            String basesid = "27001100000";
            try {
                ApplicationInfo appInfo = mContext.getPackageManager().
                        getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                String metainfo = appInfo.metaData.getString("UMENG_CHANNEL");
                if(metainfo == null){
                    souceid = basesid;
                }else{
                    souceid = metainfo;
                }
                // The raw meta-data value is stored, not the chosen id. When the key is missing,
                // null is passed and the setting is removed, so the next call reads the meta-data
                // again. When the value is the placeholder, the placeholder is stored and the next
                // call also repeats the lookup.
                setStringAttr(CaiboSetting.SOUCE_ID, metainfo);
                // The meta-data itself may hold the placeholder, so it is replaced by the base id
                // here as well.
                if(souceid.equals("UMENG_CHANNEL_VALUE")){
                    souceid = basesid;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // When the package lookup fails, souceid keeps the empty or placeholder value it
                // was read with.
                e.printStackTrace();
            }

        }
        return souceid;
    }

    /**
     * The stored value is only a fallback: it survives when the package lookup throws, and in both
     * cases the result is written back to the file.
     */
    public String getVersionName(){
        String versionName = getStringAttr(KEY_VERSIONNAME, null);
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setStringAttr(KEY_VERSIONNAME, versionName);
        return versionName;
    }

    /**
     * Follows the same pattern as getVersionName; when nothing was stored and the lookup fails, -1
     * is returned and stored.
     */
    public int getVersionCode(){
        int versionCode = getIntAttr(KEY_VERSIONCODE, -1);
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setIntAttr(KEY_VERSIONCODE, versionCode);
        return versionCode;
    }
}
