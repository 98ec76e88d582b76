/*
 * Shows an about screen: a titled header whose back arrow closes the activity, and a version line
 * read from PackageManager. That line joins the app name, the installed version name and, in
 * full-width brackets, the version code.
 */
package com.sylevo.block.main.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylevo.block.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_top_center_title)
    TextView tvTopCenterTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.view_top_head)
    View viewTopHead;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    private PackageManager manager;
    private int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // Runs after binding, so the bound header and version views are non-null here.
        initView();
    }

    private void initView() {
        tvTopCenterTitle.setText("关于我们");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        manager = getPackageManager();
        try {
            // Flags 0 asks only for basic package info. For example, versionName 1.2 and
            // versionCode 12 display as the app name followed by 1.2（12）.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            String versionName = info.versionName;
            tvVersionName.setText(getResources().getString(R.string.app_name)+versionName+"（"+versionCode+"）");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
