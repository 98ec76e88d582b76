/*
 * Application entry point that installs multidex, replaces the system serif face with a bundled
 * font, registers a crash handler, builds the dependency graph and then publishes itself as a
 * static singleton. Login state lives in CaiboSetting under the "current_account" and "userpasswd"
 * keys, alongside a static session id. The account methods combine these with the injected
 * AccountManager to look up, update and remove the logged-in user. Callers must wait until
 * onCreate has finished, because getInstance throws before then and the injected fields stay null
 * until the graph is built.
 */
package com.sylevo.block;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.sylevo.block.caibodata.Account;
import com.sylevo.block.di.component.AppComponent;
import com.sylevo.block.di.component.DaggerAppComponent;
import com.sylevo.block.di.module.AppModule;
import com.sylevo.block.network.AppClient;
import com.sylevo.block.util.AccountManager;
import com.sylevo.block.util.CaiboSetting;
import com.sylevo.block.util.CrashHandler;
import com.valrovo.corelib.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Field;

import javax.inject.Inject;

public class CaiboApp extends Application {

    /**
     * Set once in initTypeFace and shared statically; null until onCreate runs.
     */
    public static Typeface TypeFaceYaHei;

    public static boolean isOnline = true;
    /**
     * Assigned as the last step of onCreate, so it is non-null only after every earlier init step
     * has completed without throwing.
     */
    static CaiboApp mInstance;
    private CaiboSetting caiboSetting = null;
    /**
     * Held in a static field for the process rather than in settings, so it is lost when the
     * process ends; doLogOut clears it.
     */
    private static String sessionId;
    private final static String TAG = LogUtils.makeLogTag(CaiboApp.class);
    @Inject
    AppClient mAppClient;
    @Inject
    AccountManager mAccountManager;

    /**
     * Built in initObjectGraph; getComponent returns null before onCreate.
     */
    private AppComponent component;

    public AppClient getAppClient() {
        return mAppClient;
    }

    public AppComponent getComponent() {
        return component;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can be loaded by the init
        // code.
        MultiDex.install(this);
    }

    private void initObjectGraph() {
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Fills mAppClient and mAccountManager; the account methods below depend on this having
        // run.
        component.inject(this);
    }

    public static CaiboApp getInstance() {
        if (mInstance == null)
            throw new NullPointerException("app not create or be terminated!");
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobclickAgent.setDebugMode(true);
        initTypeFace();
        caiboSetting = CaiboSetting.getInstance(getBaseContext());
        initCrash();
        initObjectGraph();
        mInstance = this;
    }

    private void initTypeFace() {

        // createFromAsset throws if the asset is missing, which would abort onCreate before the
        // crash handler and the graph are set up.
        TypeFaceYaHei = Typeface.createFromAsset(getAssets(), "fonts/PingFang Regular.ttf");
        // Replace the system SERIF typeface with the bundled font
        try {
            Field field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            // A null receiver targets the static field; if reflection cannot reach the field, the
            // exception is printed and the default serif face stays.
            field.set(null, TypeFaceYaHei);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void addPatch() throws IOException {
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }



    private void initCrash() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
    }



    // Each entry is "key,value"; entries without a comma are ignored
    public void updateAccount(String... contentValue) {
        ContentValues values = new ContentValues();
        for (String content : contentValue) {
            // Splits at the first comma only, so "a,b,c" stores "b,c" under key "a", and "a,"
            // stores "".
            if (content.contains(",")) {
                String[] contentArr = content.split(",", 2);
                values.put(contentArr[0], contentArr[1]);
            }
        }
        Account account = getCurrentAccount();
        String userId = account == null ? null : account.userId;
        // Values are written only when there is a current account with a non-empty userId.
        if (!TextUtils.isEmpty(userId))
            mAccountManager.updateAccount(userId, values);
    }

    public Account getCurrentAccount() {
        // The stored value is the current user id, which AccountManager resolves to a full record.
        String currentAccount = CaiboSetting.getStringAttr("current_account");
        return mAccountManager.getAccount(currentAccount);
    }

    public boolean isLogin() {
        Account account = getInstance().getCurrentAccount();
        // True only when the stored id resolves to an account record, unlike isLand, which checks
        // only that some id is stored.
        return account != null;
    }

    public boolean isLand() {
        String userId = CaiboSetting.getStringAttr("current_account");
        return userId != null;
    }

    public void doLandOut() {
        // Clears only the stored id; the account record, token and session id are kept, unlike
        // doLogOut.
        CaiboSetting.setStringAttr("current_account", null);
    }

    public String getVersionName() {
        return CaiboSetting.getInstance(this).getVersionName();
    }

    public String getSID() {
        String sid = "";
        return sid;
    }

    public String getAccesstoken() {
        // Defaults to "" when nothing is stored.
        String accesstoken = CaiboSetting.getStringAttr("userpasswd", "");
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        CaiboSetting.setStringAttr("userpasswd", accesstoken);
    }

    public static String getSessionId() {
        // Both null and "" come back as "", so callers never receive null.
        return TextUtils.isEmpty(sessionId) ? "" : sessionId;
    }

    public void setSessionId(String sessionId) {
        CaiboApp.sessionId = sessionId;
    }



    public String getImei() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        } else {
            return "";
        }
    }

    public String getImsi() {
        try {

            // Zero-filled fallback, returned when the subscriber id is empty or the lookup throws.
            String imsi = "000000000000000";
            TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            if (!TextUtils.isEmpty(tm.getSubscriberId())) {
                imsi = tm.getSubscriberId();
            }
            return imsi;

        } catch (Exception e) {
            return "000000000000000";
        }
    }

    public String getMacAddress() {
        try {
            // Zero-filled fallback for an empty MAC or any exception, such as a null connection
            // info.
            String macAdd = "0000000000000000";
            WifiManager wfm = (WifiManager) this.getSystemService(WIFI_SERVICE);
            if (!TextUtils.isEmpty(wfm.getConnectionInfo().getMacAddress())) {
                macAdd = wfm.getConnectionInfo().getMacAddress();
            }
            return macAdd;
        } catch (Exception e) {
            return "0000000000000000";
        }

    }

    public void doLogOut() {
        // Does nothing when no account resolves, so repeated calls are harmless.
        if (isLogin()) {
            Account account = getInstance().getCurrentAccount();
            // The record is deleted first, then the id, token and session are cleared, so
            // afterwards isLogin and isLand both report false.
            mAccountManager.deleteAccount(account.userId);
            CaiboSetting.setStringAttr("current_account", null);
            setAccesstoken(null);
            setSessionId(null);
        }
    }
}
