/*
 * Runs a phone-number login by SMS verification code: the user types a number, requests a code,
 * then submits the number and the code. Each request goes through a LoginModel, and its result
 * handler is registered with putCallback just before the request is sent. A successful login
 * writes the session and account values through CaiboSetting and moves on to BlockMainActivity.
 * onCreate binds the views and uses text-change streams to enable the buttons, and onResume fills
 * the Wi-Fi MAC and app version that doLogin later puts into the request header.
 */
package com.sylevo.block.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylevo.block.R;
import com.sylevo.block.customview.TimeButton;
import com.sylevo.block.mobileapi.beans.DoLoginBean;
import com.sylevo.block.mobileapi.beans.GetCodeBean;
import com.sylevo.block.mobileapi.entry.JsessionidEntry;
import com.sylevo.block.mobileapi.model.LoginModel;
import com.sylevo.block.util.CaiboSetting;
import com.sylevo.block.util.StringUtil;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.rl_login_et_phonenum)
    RelativeLayout rlLoginEtPhonenum;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.register_et_code)
    AppCompatEditText registerEtCode;
    @BindView(R.id.rl_register_code)
    RelativeLayout rlRegisterCode;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.login_et_phonenum)
    AppCompatEditText loginEtPhonenum;
    @BindView(R.id.iv_delete_phonenuber)
    ImageView ivDeletePhonenuber;
    /**
     * Created in onCreate; both click handlers call it, so they depend on onCreate having run.
     */
    private LoginModel mLoginModel;
    /**
     * Set by doLogin from the phone field when the user submits; the login success handler stores
     * this typed value under "mobilePhone".
     */
    private String phoneNum;
    /**
     * Filled from the verification-code response and saved under "jsession_id"; a successful login
     * later overwrites that key with the session id the login returns.
     */
    private String jsessionid;
    private String phoneCode;
    private String id;
    private PackageManager manager;
    private WifiManager wifiManager;
    private WifiInfo wifiInfo ;
    /**
     * Set in onResume from the current Wi-Fi connection info, then sent as the "mac" header value.
     */
    private String mac;
    /**
     * Stays "" if the package lookup in onResume throws, and that empty string is what the header
     * then carries.
     */
    private String version = "";
    private int versionCode;
    private PackageInfo info = null;//存储版本信息
    /**
     * Sent as the "lng" and "lat" header values; nothing in this class ever changes them from "0".
     */
    private String longitude = "0";
    private String latitude = "0";
    @BindView(R.id.ll_identifying)
    LinearLayout llIdentifying;
    @BindView(R.id.iv_delete_code)
    ImageView ivDeleteCode;
    @BindView(R.id.register_btn_getcode)
    TimeButton registerBtnGetcode;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_top_center_title)
    TextView tvTopCenterTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_login_layout)
    LinearLayout llLoginLayout;
    private String imId;
    private String imToken;
    private static final String KICK_OUT = "KICK_OUT";

    @OnClick(R.id.register_btn_getcode)
    void getCode() {
        // The countdown starts before the phone field is checked, so it runs even when no request
        // goes out.
        registerBtnGetcode.start();
        // Registered before the request is sent, so the model already has a handler when the
        // response arrives.
        mLoginModel.putCallback(LoginModel.OnGetVerificationCodeCallback.class, new LoginModel.OnGetVerificationCodeCallback() {


            @Override
            public void onGetVerificationCodeSuccess(Response<GetCodeBean> response) {

                // Only HTTP 200 is handled here; any other status code shows nothing.
                if (response.code() == 200) {
                    showToast("获取验证码" + response.body().getMessage());
                    JsessionidEntry data = response.body().getData();
                    // A refusal, such as of the phone number, carries no data and so no session id.
                    if (data != null) {
                        jsessionid = data.getJsessionid();
                        // Persisted so the session id outlives this screen.
                        CaiboSetting.setStringAttr("jsession_id",jsessionid);
                    }


                }
            }


            @Override
            public void onGetVerificationCodeFailed() {

                showToast("获取验证码失败");
            }


        });

        // An empty field sends no request at all.
        if (loginEtPhonenum.getText() != null && !TextUtils.isEmpty(loginEtPhonenum.getText())) {
            HashMap<String, String> map = new HashMap<>();
            // "function" names the server operation; the map holds the form fields that the model
            // sends.
            map.put("function", "urSendAuthCode");
            String phoneNum = String.valueOf(loginEtPhonenum.getText());
            map.put("mobilePhone", phoneNum);
            map.put("type", "8");
            mLoginModel.getVerificationCode(map);
        }
    }

    @OnClick(R.id.tv_login)
    void doLogin() {

        mLoginModel.putCallback(LoginModel.OnCommonCallback.class, new LoginModel.OnCommonCallback<DoLoginBean>() {


            @Override
            public void onSuccess(DoLoginBean doLoginBean) {

                // A null bean does nothing: no toast, and the user stays on this screen.
                if (doLoginBean != null) {

                    //显示登陆情况
                    CaiboSetting.setStringAttr("current_account", "login");
                    // This local, not the jsessionid field, is what gets stored below, so the
                    // login's session id replaces the one saved at code request.
                    String jsessionid = doLoginBean.getJsessionid();
                    String mobilePhone = doLoginBean.getMobilePhone();
                    String userName = doLoginBean.getUserName();
                    String token = doLoginBean.getToken();

                    id = doLoginBean.getUserId();
                    imId = doLoginBean.getImId();
                    imToken = doLoginBean.getImToken();


                    CaiboSetting.setStringAttr("jsession_id", jsessionid);
                    CaiboSetting.setStringAttr("user_id", id);
                    CaiboSetting.setStringAttr("imId", imId);
                    // The server's number goes under "user_phone_number", which onCreate reads to
                    // prefill the field; the typed number goes under "mobilePhone".
                    CaiboSetting.setStringAttr("user_phone_number", mobilePhone);
                    CaiboSetting.setStringAttr("token", token);
                    CaiboSetting.setStringAttr("user_name", userName);
                    CaiboSetting.setStringAttr("mobilePhone", phoneNum);
                    CaiboSetting.setStringAttr("imToken", imToken);

                    // goToMain finishes this activity, so Back from the main screen does not
                    // return here.
                    goToMain();


                }

            }

            @Override
            public void onReLogin() {



            }

            @Override
            public void onNetFailure(Call call, Throwable t) {

                showToast(" 请检查网络...");


            }


            @Override
            public void onError(String code, String message) {

                showToast(message);


            }

        });

        phoneNum = String.valueOf(loginEtPhonenum.getText());
        phoneCode = String.valueOf(registerEtCode.getText());
        // Only lengths are checked, in this order: phone first, then code. For example, a 10-digit
        // number stops at the second toast, and a 5-character code stops at the last one before
        // anything is sent.
        if (phoneNum.length() == 0) {
            showToast("请填写手机号码");
        } else if (phoneNum.length() != 11) {
            showToast("手机号码错误");
        } else if (phoneCode.length() == 0) {
            showToast("请填写验证码");
        } else if (phoneCode.length() != 6) {
            showToast("验证码错误");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("function", "moAuthCodeLogin");
            map.put("mobilePhone", phoneNum);
            map.put("authCode", phoneCode);
            map.put("channel_code", "000");
            map.put("imei", "000");
            // The device details travel as one JSON string under the "header" form field, for
            // example {"os":"android","lng":"0",...}.
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("mac", mac);
            headerMap.put("appVersion", version);
            headerMap.put("os", "android");
            headerMap.put("osVersion", Build.VERSION.RELEASE);
            headerMap.put("lng", longitude);
            headerMap.put("lat", latitude);
            headerMap.put("phoneBrand", Build.BRAND);
            headerMap.put("phoneModel", Build.MODEL);
            headerMap.put("clientType", "3");

            map.put("header", new JSONObject(headerMap).toString());

            mLoginModel.identifyingLogin(map);

        }



    }

    private void goToMain() {
        // Started before finish(), so the main screen opens before this one closes.
        Intent intent = new Intent(this, BlockMainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        tvTopCenterTitle.setText("登录");

        mLoginModel = new LoginModel();
        // Prefills the field with the number saved by the last successful login; the clear icon
        // shows only when StringUtil.checkNull reports the value as present.
        String user_phone_num = CaiboSetting.getStringAttr("user_phone_number");


        loginEtPhonenum.setText(user_phone_num);
        if (!StringUtil.checkNull(user_phone_num)) {
            ivDeletePhonenuber.setVisibility(View.VISIBLE);

        }
        // 60 * 1000 gives 60000, which is passed as the countdown length.
        registerBtnGetcode.setLenght(60 * 1000);
        // The login button stays enabled only while both fields are non-empty. Each stream reads
        // the other field directly, so an edit in either field updates the button.
        RxTextView.textChanges(registerEtCode).compose(bindToLifecycle()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                boolean s = charSequence.length() > 0 && (loginEtPhonenum.getText().toString().length() > 0);
                // 设置按钮的样式
                tvLogin.setEnabled(s);
            }
        }, new Action1<Throwable>() {
            // Errors from the stream are swallowed, so a failure here leaves the button state as
            // it was.
            @Override
            public void call(Throwable throwable) {

            }
        });

        RxTextView.textChanges(loginEtPhonenum).compose(bindToLifecycle()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {


                // The get-code button is enabled only while the phone field has text.
                registerBtnGetcode.setEnabled(charSequence.length() > 0);
                boolean s = charSequence.length() > 0 && (registerEtCode.getText().toString().length() > 0);
                // 设置按钮的样式
                tvLogin.setEnabled(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        setListener();
    }

    private void setListener() {
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        registerEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before an edit the icon is hidden, and during and after it the icon is shown
                // again, so any edit, even one that empties the field, leaves it visible.
                ivDeleteCode.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDeleteCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeleteCode.setVisibility(View.VISIBLE);
            }
        });
        loginEtPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ivDeletePhonenuber.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDeletePhonenuber.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivDeletePhonenuber.setVisibility(View.VISIBLE);
            }
        });

        ivDeletePhonenuber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() fires the watcher, which shows the icon; hiding it on the next line must
                // come after clear() or the icon would stay visible.
                loginEtPhonenum.getText().clear();
                ivDeletePhonenuber.setVisibility(View.GONE);
            }
        });
        ivDeleteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerEtCode.getText().clear();
                ivDeleteCode.setVisibility(View.GONE);
            }
        });


        llLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the background layout closes the soft keyboard.
                hideSoftInput();

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Uses the application context to get the Wi-Fi service, so the service is not tied to
        // this activity.
        wifiManager= (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo =wifiManager.getConnectionInfo();
        manager = getPackageManager();
        mac = wifiInfo.getMacAddress();
        // On NameNotFoundException only the stack trace is printed, and version and versionCode
        // keep their earlier values.
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
