/*
 * Hosts the five-page home screen: HomePagerAdapter feeds a fixed fragment list to a
 * NonSwipeableViewPager, and setupWithViewPager builds the TabLayout's tabs from the adapter's
 * titles before initTab gives each one a custom icon-and-title view. Tab taps switch pages and
 * shake the tab icon. The tvSpaceArea view opens LoginActivity when tapped, and each resume shows
 * or hides it by CaiboApp's isLand(). Back must be pressed twice within two seconds to leave, and
 * each touch goes first to the registered MyTouchListener objects.
 */
package com.sylevo.block.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylevo.block.CaiboApp;
import com.sylevo.block.R;
import com.sylevo.block.customview.NonSwipeableViewPager;
import com.sylevo.block.main.fragment.HomeFlashFragment;
import com.sylevo.block.main.fragment.HomeMarketFragment;
import com.sylevo.block.main.fragment.HomeNewsFragment;
import com.sylevo.block.main.fragment.HomePersonCenterFragment;
import com.sylevo.block.main.fragment.HomeVideoFragment;
import com.sylevo.block.util.ScreenUtils;
import com.sylevo.block.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BlockMainActivity extends BaseActivity {

    @BindView(R.id.home_viewpager)
    NonSwipeableViewPager homeViewpager;
    @BindView(R.id.home_tablayout)
    TabLayout homeTablayout;
    @BindView(R.id.fl_tab_bottom)
    FrameLayout flTabBottom;
    @BindView(R.id.rl_main_view)
    RelativeLayout rlMainView;
    @BindView(R.id.tv_space_area)
    TextView tvSpaceArea;
    List<Fragment> mFragmentList;
    FragmentManager mFragmentManager;
    HomePagerAdapter mPagerAdapter;
    /**
     * Titles must stay in the same order and count as the fragments in initView and the icons in
     * initTab.
     */
    String[] mTitleArr = new String[]{"新闻", "快讯", "行情", "视频", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_main_layout);
        // Binding must follow setContentView and come before initView, which uses the views;
        // initTab must follow initView because the tabs only exist once setupWithViewPager has
        // built them.
        ButterKnife.bind(this);
        initView();
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked again on every resume, so coming back from another screen updates the view;
        // logoutOperation shows it again without waiting for a resume.
        if (CaiboApp.getInstance().isLand()) {
            tvSpaceArea.setVisibility(View.GONE);
        } else {
            tvSpaceArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the default smooth scroll, unlike tab taps; the TabLayout follows the pager through
     * setupWithViewPager.
     */
    public void setCurrentFragment(int position) {
        homeViewpager.setCurrentItem(position);
    }

    public void logoutOperation() {
        tvSpaceArea.setVisibility(View.VISIBLE);
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();

        mFragmentList = new ArrayList<>();
        mFragmentList.add(HomeNewsFragment.newInstance());
        mFragmentList.add(HomeFlashFragment.newInstance());
        mFragmentList.add(HomeMarketFragment.newInstance());
        mFragmentList.add(HomeVideoFragment.newInstance());
        mFragmentList.add(HomePersonCenterFragment.newInstance());

        mPagerAdapter = new HomePagerAdapter(mFragmentManager, mFragmentList, mTitleArr);
        // A limit of 4 with five pages keeps every other page alive, so no fragment view is torn
        // down when switching tabs.
        homeViewpager.setOffscreenPageLimit(4);
        homeViewpager.setAdapter(mPagerAdapter);
        homeTablayout.setupWithViewPager(homeViewpager);

        ViewGroup.LayoutParams params = tvSpaceArea.getLayoutParams();
        // Division happens first and drops the remainder: a 1080-pixel screen gives 1080 / 5 =
        // 216, times 3 = 648, and 1084 gives the same 648.
        params.width = ScreenUtils.getScreenWidth(this) / 5 * 3;
        tvSpaceArea.setLayoutParams(params);

        tvSpaceArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(BlockMainActivity.this, LoginActivity.class));

            }
        });
    }

    private void initTab() {
        int[] tabIcons = {
                R.drawable.tab_home_selector,
                R.drawable.tab_message_selector,
                R.drawable.tab_discovery_selector,
                R.drawable.tab_video_selector,
                R.drawable.tab_mine_selector};

        // The tab count comes from the adapter, and index i reads tabIcons and mTitleArr directly,
        // so a page added without an icon and a title throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < homeTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = homeTablayout.getTabAt(i);
            View view = getLayoutInflater().inflate(R.layout.tab_home_item_layout, null);
            tab.setCustomView(view);
            ImageView ivTab = (ImageView) view.findViewById(R.id.iv_tab_top);
            TextView tvTabTitle = (TextView) view.findViewById(R.id.tv_tab_title);
            ivTab.setImageResource(tabIcons[i]);
            tvTabTitle.setText(mTitleArr[i]);
        }

        homeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false skips the slide, so a tap jumps straight to the page.
                homeViewpager.setCurrentItem(tab.getPosition(), false);
                showHomeTabAnimation((ImageView) tab.getCustomView().findViewById(R.id.iv_tab_top));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab only replays the shake; the page does not change.
                showHomeTabAnimation((ImageView) tab.getCustomView().findViewById(R.id.iv_tab_top));
            }
        });
    }

    /**
     * 摇动动画效果
     *
     * @param imageView
     */
    private void showHomeTabAnimation(ImageView imageView) {
        imageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.home_tab_shake));
    }

    /**
     * Serves fragments and titles by position; it keeps the activity's own list reference, so the
     * page count is whatever that list holds.
     */
    static class HomePagerAdapter extends FragmentPagerAdapter {

        List<Fragment> mFragmentList;
        String[] mTitleArr;

        public HomePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleArr) {
            super(fm);
            this.mFragmentList = fragmentList;
            this.mTitleArr = titleArr;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleArr[position];
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always exceed the two-second window.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10,000 ms shows the hint; one at 11,500 ms exits; one at 12,100
            // ms instead shows the hint again and restarts the window. A gap of exactly 2,000 ms
            // exits.
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                ToastUtil.getInstance().showToast(this, "再按一次退出程序");
                firstTime = secondTime;//更新firstTime
            } else {                                                     //两次按键小于2秒时，退出应用
                finish();
                // After finishing, the home intent sends the user to the launcher rather than a
                // previous screen.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //集合中所有回调触摸事件的方法循环执行一遍
        for (MyTouchListener listener : myTouchListeners) {
            // Listeners only observe the event before normal dispatch; the method returns nothing,
            // so none of them can consume it.
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // 记录监听
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();

    /**
     * Receives this activity's raw touch events, in list order, from dispatchTouchEvent.
     */
    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }
}
