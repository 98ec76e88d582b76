/*
 * Shows the account screen: a masked phone number, the size of Glide's disk cache with a button to
 * clear it, an about link and a confirmed logout. Measuring and clearing the cache run on an io
 * thread and report back on the main thread, and both are bound to the view's lifetime. Logout
 * goes through a LoginModel. On success it blanks the stored session values and tells the host
 * activity. If the server asks for a relogin, the fragment starts autoLogin and retries the logout
 * from onReLoginSuccess, using tag as the pending flag. The relogin listener is registered when
 * the view is created and removed in onDestroy.
 */
package com.sylevo.block.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.block.CaiboApp;
import com.sylevo.block.R;
import com.sylevo.block.main.activity.AboutActivity;
import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.mobileapi.core.OnReLoginCallback;
import com.sylevo.block.mobileapi.model.LoginModel;
import com.sylevo.block.util.CaiboSetting;
import com.sylevo.block.util.StringUtil;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.valrovo.corelib.util.callback.DialogCallBack;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomePersonCenterFragment extends BaseFragment implements OnReLoginCallback{

    @BindView(R.id.personal_img_head)
    ImageView personalImgHead;
    @BindView(R.id.tv_mine_phone)
    TextView tvMinePhone;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.setting_tv_cachesize)
    TextView tv_cachesize;
    /**
     * A new one is created for every logout attempt, so each attempt has its own callback.
     */
    private LoginModel mLoginModel;
    /**
     * 0 marks a logout that hit onReLogin and is retried once relogin succeeds, which sets it back
     * to -1.
     */
    private  int tag=-1;
    public static final int REQUEST_CODE = 1;

    /**
     * 创建新实例的方法
     */
    public static HomePersonCenterFragment newInstance() {
        Bundle args = new Bundle();
        HomePersonCenterFragment fragment = new HomePersonCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepersoncenter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String phoneNum = CaiboSetting.getStringAttr("mobilePhone");
        // Keeps the first three characters and everything from index 7 on: 13812345678 becomes
        // 138****5678. A number shorter than seven characters makes substring throw.
        if (!StringUtil.checkNull(phoneNum)) {
            tvMinePhone.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
        }
    }

    private void initView() {

        // initView runs from onViewCreated, while onResume repeats the phone masking each time the
        // screen comes back.
        calculateCache();
        String phoneNum = CaiboSetting.getStringAttr("mobilePhone");
        if (!StringUtil.checkNull(phoneNum)) {
            tvMinePhone.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
        }

        llClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glide's clearDiskCache must run off the main thread, so it runs on io. The false
                // it returns is ignored; only the arrival of the emission matters, which shows the
                // toast and recomputes the size.
                Observable.just("").subscribeOn(Schedulers.io())
                        .map(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                Glide.get(getActivity()).clearDiskCache();
                                return false;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(HomePersonCenterFragment.this.<Boolean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                showToast("缓存清理成功");
                                calculateCache();
                            }
                        });
            }
        });

        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert("是否确认退出登录？", "提示", new DialogCallBack() {
                    @Override
                    public void callback(int code) {
                        // Code 1 starts the logout; code 0 and any other code do nothing.
                        switch (code) {
                            case 1:
                                //退出登录
                                doLogout();
                                break;
                            case 0:

                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Sums Glide's photo cache directory on an io thread, then shows the total in K or M with two
     * decimals. Both this and the clearing stop when the view is destroyed.
     */
    private void calculateCache() {
        Observable.just("").subscribeOn(Schedulers.io()).map(new Func1<String, Double>() {
            @Override
            public Double call(String s) {
                double fileSize = 0;
                File umlfile = Glide.getPhotoCacheDir(getActivity());
                // A missing cache directory counts as zero bytes.
                if (umlfile.exists()) {
                    //取得根目录文件大小
                    fileSize += FileUtils.sizeOfDirectory(umlfile);
                }
                return fileSize;
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(this.<Double>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Action1<Double>() {
            @Override
            public void call(Double size) {
                // sizeOfDirectory returns bytes
                double sizeK = size / 1024;
                // Example: 3145728 bytes is 3072 K, which is over 1024, so it shows 3.00M, while
                // 512000 bytes shows 500.00K. The #.00 pattern drops a leading zero, so 512 bytes
                // shows .50K.
                DecimalFormat df = new DecimalFormat("#.00");
                String sizeStr;
                if (sizeK > 1024) {
                    double sizeM = sizeK / 1024;
                    sizeStr = df.format(sizeM) + "M";

                } else {
                    // Zero is handled on its own because #.00 would format it as .00K.
                    if (size == 0) {
                        sizeStr = "0K";
                    } else {
                        sizeStr = df.format(sizeK) + "K";
                    }
                }
                tv_cachesize.setText(sizeStr);
            }
        });
    }

    private void doLogout() {
        mLoginModel = new LoginModel();
        mLoginModel.putCallback(LoginModel.OnCommonCallback.class, new LoginModel.OnCommonCallback() {
            @Override
            public void onSuccess(Object o) {
                //处理退出登录
                CaiboApp.getInstance().doLandOut();
                // The stored session values are blanked only after the server confirms the logout,
                // right after doLandOut.
                CaiboSetting.setStringAttr("jsession_id", "");
                CaiboSetting.setStringAttr("user_id", "");
                CaiboSetting.setStringAttr("token", "");
                CaiboSetting.setStringAttr("headPortrait", "");
                CaiboSetting.setStringAttr("pass_word","");
                // Assumes the host activity is BlockMainActivity, which is gone if the reply lands
                // after it closed.
                BlockMainActivity parentActivity = (BlockMainActivity) getActivity();
                if (parentActivity != null) {
                    parentActivity.setCurrentFragment(0);
                    parentActivity.logoutOperation();
                }

            }

            @Override
            public void onNetFailure(Call call, Throwable t) {
                showToast("退出登录失败,请检查网络...");
            }

            @Override
            public void onError(String code, String message) {
                // The server's message is shown as it arrives.
                showToast(message);
            }

            @Override
            public void onReLogin() {
                tag=0;
                CaiboSetting.autoLogin();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("function", "urLogout");
        mLoginModel.doLogOut(map);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Paired with removeReloginListener in onDestroy.
        CaiboSetting.addReloginListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onReLoginSuccess() {
        // tag is reset before the retry, so each relogin request leads to one retry, and a later
        // relogin success with no pending logout does nothing.
        if(tag==0){
            tag=-1;
            doLogout();
        }
    }

    @Override
    public void onReLoginFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaiboSetting.removeReloginListener(this);
    }
}
