/*
 * Shows a start screen that decides where the app goes next: with stored jsession_id and user_id
 * values it calls CaiboSetting.autoLogin() and moves on from its OnReLoginCallback methods,
 * registered in onCreate and removed in onDestroy; otherwise it opens BlockMainActivity and
 * finishes. startForIntent makes that decision and is first called from onCreate. getAds can show
 * an advert and run a one-second countdown through mRunnable, after which startForIntent runs
 * again.
 */
package com.sylevo.block.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.block.R;
import com.sylevo.block.mobileapi.beans.AdBeans;
import com.sylevo.block.mobileapi.core.OnReLoginCallback;
import com.sylevo.block.mobileapi.model.LoginModel;
import com.sylevo.block.util.CaiboSetting;
import com.sylevo.block.util.SPUtils;
import com.sylevo.block.util.StringUtil;

import java.util.HashMap;

import retrofit2.Call;

public class LoadingActivity extends BaseActivity implements OnReLoginCallback {
    @BindView(R.id.fl_ads)
    FrameLayout flAds;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;
    @BindView(R.id.tv_timer_count)
    TextView tvTimerCount;
    @BindView(R.id.ll_times)
    LinearLayout llTimes;

    /**
     * Static, so the value is shared by every instance and outlives a recreated activity within
     * the process.
     */
    private static boolean isExitAd = true; //是否存在广告
    private LoginModel mLoginModel = null;
    private AdBeans.AdListBean mAdsEntity = null;
    private boolean isClickAdvert = false;
    private static int RequestCode = 100;
    private boolean isTransAdvert = false;
    private volatile boolean isFirstTime = false;
    private Handler handler = new Handler();
    /**
     * Countdown value; startForIntent treats anything at or below 1 as the countdown having ended.
     */
    private int maxFrequency = 3;
    private boolean interception = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_layout);
        ButterKnife.bind(this);
        CaiboSetting.addReloginListener(this);
        mLoginModel = new LoginModel();
        startForIntent();
        if (SPUtils.isFirstRun(this)) {
            CaiboSetting.setBooleanAttr("isFirstRun", true);
        } else {
            CaiboSetting.setBooleanAttr("isFirstRun", false);
        }
    }

    private void initData() {
        handler.postDelayed(mRunnable, 1000);
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // isTransAdvert stops the ticks once the final branch of startForIntent has run, and
            // llTimes is null after the binding's unbind, so such a tick does nothing.
            if (!isTransAdvert && llTimes != null) {
                try {
                    // Trace from 3: tick one shows 2 and calls startForIntent once, guarded by
                    // isFirstTime, which may already navigate; tick two shows 1; tick three hides
                    // the counter and calls startForIntent with maxFrequency at 1, taking its
                    // final branch.
                    if (maxFrequency > 1 && isExitAd) {
                        maxFrequency--;
                        llTimes.setVisibility(View.VISIBLE);
                        tvTimerCount.setText(maxFrequency + "");
                        handler.postDelayed(mRunnable, 1000);
                        if (!isFirstTime) {
                            startForIntent();
                            isFirstTime = true;
                        }
                    } else {
                        llTimes.setVisibility(View.GONE);
                        startForIntent();
                    }
                } catch (Exception e) {
                    // Any exception is printed and dropped rather than crashing the handler's
                    // thread.
                    e.printStackTrace();
                }
            }
        }
    };

    private void startForIntent() {
        // Both branches make the same login-or-main decision; the second, taken when the countdown
        // has run down, interception is set or isExitAd is false, also sets isTransAdvert to stop
        // mRunnable.
        if (maxFrequency > 1 && !interception && isExitAd) {
            // Auto-login needs both stored values; the activity then waits for onReLoginSuccess or
            // onReLoginFailed instead of leaving here.
            if (!StringUtil.checkNull(CaiboSetting.getStringAttr("jsession_id")) && !StringUtil.checkNull(CaiboSetting.getStringAttr("user_id"))) {
                CaiboSetting.autoLogin();
            } else {
                Intent intent = new Intent(LoadingActivity.this, BlockMainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            isTransAdvert = true;
            if (!StringUtil.checkNull(CaiboSetting.getStringAttr("jsession_id")) && !StringUtil.checkNull(CaiboSetting.getStringAttr("user_id"))) {
                CaiboSetting.autoLogin();
            } else {
                Intent intent = new Intent(LoadingActivity.this, BlockMainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed so the user cannot leave the start screen while it decides where
            // to go.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Success and failure lead to the same screen.
     */
    @Override
    public void onReLoginSuccess() {
        Intent intent = new Intent(LoadingActivity.this, BlockMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onReLoginFailed() {
        Intent intent = new Intent(LoadingActivity.this, BlockMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addReloginListener call in onCreate, so a destroyed activity is not left
        // registered.
        CaiboSetting.removeReloginListener(this);
    }

    /**
     * 获取广告
     */
    public void getAds() {
        // The callback is put in place before getAds sends the request below.
        mLoginModel.putCallback(LoginModel.OnCommonCallback.class, new LoginModel.OnCommonCallback<AdBeans>() {

            @Override
            public void onNetFailure(Call call, Throwable t) {
                // Without network the ad is skipped: navigation proceeds first, then the hint
                // toast is shown.
                startForIntent();
                showToast("请检查网络...");
            }

            @Override
            public void onSuccess(AdBeans adBeans) {
                if (adBeans != null && adBeans.getAdList() != null && adBeans.getAdList().size() > 0) {
                    flAds.setVisibility(View.VISIBLE);
                    if (llTimes != null) {
                        llTimes.setVisibility(View.VISIBLE);
                    }

                    // Only the first ad in the list is used.
                    mAdsEntity = adBeans.getAdList().get(0);
                    Glide.with(LoadingActivity.this).load(mAdsEntity.getImage()).into(ivAdvert);
                    isExitAd = false;
                    if (isExitAd) {
                        isExitAd = false;
                        startForIntent();
                    } else {
                        // The visible countdown starts at maxFrequency, 3, and initData starts the
                        // ticks with isExitAd true so mRunnable keeps counting.
                        tvTimerCount.setText(maxFrequency + "");
                        isExitAd = true;
                        initData();
                    }
                } else {
                    startForIntent();

                }
            }

            @Override
            public void onError(String code, String messsage) {
            }

            @Override
            public void onReLogin() {
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("function", "plGetBannersByType");
        map.put("type", "1");
        map.put("appType", "2");
        mLoginModel.getAds(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a request made with code 100 repeats the same login-or-main decision as
        // startForIntent.
        if (RequestCode == requestCode) {
            if (!StringUtil.checkNull(CaiboSetting.getStringAttr("jsession_id")) && !StringUtil.checkNull(CaiboSetting.getStringAttr("user_id"))) {
                CaiboSetting.autoLogin();
            } else {
                Intent intent = new Intent(LoadingActivity.this, BlockMainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
