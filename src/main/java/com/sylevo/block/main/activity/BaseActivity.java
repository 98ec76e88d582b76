/*
 * Base for the app's activities. onCreate builds an ActivityComponent from the application's
 * AppComponent and injects this activity. setContentView(int) wires an optional toolbar and binds
 * views. onDestroy unregisters from EventBus, releases bindings and dismisses dialogs. In between
 * it offers: profile getters that read the current Account from CaiboApp; a reused Toast;
 * progress, loading and alert dialogs; and a CompositeSubscription renewed once unsubscribed.
 * Subclasses must call setContentView(int) for the binding, toolbar and refresh colour to apply.
 */
package com.sylevo.block.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.block.CaiboApp;
import com.sylevo.block.R;
import com.sylevo.block.caibodata.Account;
import com.sylevo.block.customview.LoadingDialog;
import com.sylevo.block.di.component.ActivityComponent;
import com.sylevo.block.di.component.DaggerActivityComponent;
import com.sylevo.block.di.component.HasComponent;
import com.sylevo.block.di.module.ActivityModule;
import com.valrovo.corelib.customview.MDProgressDialog;
import com.valrovo.corelib.customview.PullToRefreshHeader;
import com.valrovo.corelib.util.LogUtils;
import com.valrovo.corelib.util.callback.DialogCallBack;

import in.srain.cube.views.ptr.PtrFrameLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

/**
 *  BaseActivity应该将所有Activity会用到的东西都放进来
 */

public class BaseActivity extends RxAppCompatActivity implements HasComponent<ActivityComponent> {

    private static final String TAG = LogUtils.makeLogTag(BaseActivity.class);

    /**
     * Built once per activity by initActivityGraph during onCreate and handed out as is by
     * getComponent; it is null before onCreate.
     */
    private ActivityComponent component;

    /**
     * Cached by getactionBarToolbar after the first successful lookup. While the layout has no
     * toolbar_actionbar it stays null, so each call looks again.
     */
    private Toolbar mActionBarToolbar;
    /**
     * Created on first use by showDialog and reused for later messages; closeDialog only dismisses
     * it.
     */
    private MDProgressDialog mDialog;
    /**
     * One Toast is kept, so each showToast replaces the visible text instead of stacking separate
     * toasts.
     */
    private Toast mToast;
    private InputMethodManager imm;
    /**
     * Holds the binding returned by the most recent setContentView(int) call.
     */
    Unbinder unbind;
    /**
     * Starts non-null; getmCompositeSubscription replaces it once it has been unsubscribed.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Created in onCreate, so showLoading and closeLoading do nothing before then.
     */
    private LoadingDialog loadingDialog;


    /**
     * These three views are optional. A layout without one of these ids leaves the field null
     * instead of failing the bind, so callers must null-check them.
     */
    @Nullable
    @BindView(R.id.include_recyclerview)
    public RecyclerView mRecyclerView;
    @Nullable @BindView(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable @BindView(R.id.include_ll_loading)
    public LinearLayout ll_loading;

    // 注入CaiboApp
    @Inject
    CaiboApp mCaiboApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The graph is built and injected right after super.onCreate. Subclass code after its own
        // super.onCreate call can therefore use mCaiboApp and getComponent().
        initActivityGraph();
        // Built up front with this activity as context; it is only displayed when showLoading is
        // called.
        loadingDialog = new LoadingDialog(this);

    }


    // ** 友盟统计 */
    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent's onResume and onPause are paired in the lifecycle, so each subclass
        // reports to it without calls of its own.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 判断是否登陆
     *
     * @return
     */
    public boolean isLogin() {
        // Login is judged only by whether CaiboApp holds a current Account; no field of that
        // account is checked.
        Account account = CaiboApp.getInstance().getCurrentAccount();
        return account != null;
    }

    /**
     * 获取userid
     *
     * @return
     */
    public String getUserID() {
        String userId="";
        // Logged out yields an empty string. Unlike the getters below, a null userId on a
        // logged-in account is returned as null.
        if( isLogin() ) userId = CaiboApp.getInstance().getCurrentAccount().userId;
        return userId;
    }

    /**
     * 获取nick_name
     *
     * @return
     */
    public String getNickName() {
        String nickName="";
        if(isLogin()) nickName = CaiboApp.getInstance().getCurrentAccount().nickName;
        // Maps a null nickname to an empty string. Because this sits outside the branch, it gives
        // the same results as the getters below.
        if(nickName==null) nickName="";
        return nickName;
    }

    /**
     * 获取真实姓名
     * @return
     */
    public String getUserTruename(){
        // Each of the profile getters below returns an empty string when logged out, and also when
        // the account field is null, so none of them returns null.
        String trueName="";
        if(isLogin()) {
            trueName = CaiboApp.getInstance().getCurrentAccount().trueName;
            if(trueName==null) trueName="";
        }
        return trueName;
    }

    /**
     * 获取手机
     * @return
     */
    public String getUserMobile(){
        String mobile="";
        if(isLogin()) {
            mobile = CaiboApp.getInstance().getCurrentAccount().mobile;
            if(mobile==null) mobile="";
        }
        return mobile;
    }

    /**
     * 获取身份证号
     * @return
     */
    public String getUserIDCard(){
        String identitynumber="";
        if(isLogin()) {
            identitynumber = CaiboApp.getInstance().getCurrentAccount().identitynumber;
            if(identitynumber==null) identitynumber="";
        }
        return identitynumber;
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getUserName() {
        String userName="";
        if( isLogin() ) {
            userName = CaiboApp.getInstance().getCurrentAccount().userName;
            if(userName==null) userName="";
        }
        return userName;
    }

    /*
    * 如果有订阅就判断是否解绑
    * */
    public CompositeSubscription getmCompositeSubscription(){
        // Returns a usable composite. A fresh one replaces a null or already-unsubscribed
        // instance, because an unsubscribed CompositeSubscription unsubscribes anything added to
        // it at once. Subscriptions held by the old instance are not moved to the new one.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }else{
            if(mCompositeSubscription.isUnsubscribed()){
                mCompositeSubscription = new CompositeSubscription();
            }
        }
        return mCompositeSubscription;
    }

    /**
     * activity销毁后执行,解绑注册的一些东西
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releases the views bound in setContentView(int); nothing is bound when that never ran.
        if (unbind != null) {
            unbind.unbind();
        }
        // Both dialogs are dismissed before super.onDestroy, so neither stays attached to the
        // window of a destroyed activity.
        closeDialog();
        closeLoading();
        super.onDestroy();
    }

    private void initActivityGraph() {
        // The parent AppComponent comes from the CaiboApp singleton, so the application must have
        // built its component before any activity is created.
        component = DaggerActivityComponent.builder()
                .appComponent(CaiboApp.getInstance().getComponent())
                .activityModule(new ActivityModule(this))
                .build();

        // inject(BaseActivity) fills only the @Inject fields declared on BaseActivity, here
        // mCaiboApp; a subclass's own @Inject fields are not reached through this method.
        component.inject(this);
    }

    @Override
    public ActivityComponent getComponent() {
        return component;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Create the Toolbar
        if(getactionBarToolbar()!=null){
            // getactionBarToolbar has just installed the toolbar as the support action bar, which
            // is why getSupportActionBar can be non-null below. Its navigation icon finishes the
            // activity.
            getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
        }
        // Binding must follow super.setContentView, because ButterKnife looks the views up in the
        // layout just inflated; the refresh colour can only be set once bind has filled
        // mSwipeRefreshLayout.
        unbind= ButterKnife.bind(this);
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        }
    }

    public Toolbar getactionBarToolbar() {
        // The lookup and setSupportActionBar happen once, on the first call that finds the view;
        // later calls return the cached toolbar. Before any layout is set the result is null and
        // the lookup is retried next time.
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    public void setPtrFrame(PtrFrameLayout frame) {
        // The header serves as both the header view and a UI handler, so it reacts to pull
        // progress. For example, with a 100px header, a pull of 60px or more triggers refresh.
        PullToRefreshHeader header = new PullToRefreshHeader(this);
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        //HeaderView被拉出0.6倍高度时开始刷新
        frame.setRatioOfHeaderHeightToRefresh(0.6f);
    }

    /**
     * 显示toast
     */
    public void showToast(String info) {
        // Null or empty text is ignored. The first call creates the Toast, and later calls reuse
        // it and replace its text, so rapid calls show the latest message.
        if(TextUtils.isEmpty(info)){
            return ;
        }
        if (mToast == null) {
            mToast = Toast.makeText(this,info,Toast.LENGTH_SHORT);
        }
        mToast.setText(info);
        mToast.show();
    }

    /**
     * dialog
     * @param message
     */
    public void showDialog(String message){
        // Nothing is shown while the activity is finishing, so no dialog is put on a window that
        // is going away. Empty messages are ignored too.
        if(isFinishing()||TextUtils.isEmpty(message)){
            return ;
        }
        if(mDialog == null){
            mDialog = new MDProgressDialog(this);
        }
        mDialog.setMessage(message);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);

        // A call while the dialog is visible only updates its message and cancel flags; show is
        // not called again.
        if(!mDialog.isShowing()){
            mDialog.show();
        }
    }

    public void showAlert(String content,String title){
        Context context;
        // When an action bar exists, its themed context gives the alert the action bar's theme;
        // otherwise the activity itself is the context.
        if(getSupportActionBar()!=null){
            context=getSupportActionBar().getThemedContext();
        }else{
            context=this;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 弹出提示框 确认/取消
     * @param content 内容
     * @param title 标题
     */
    public void showAlert(String content,String title, final DialogCallBack callBack){
        Context context;
        // Picks the context the same way as the two-argument showAlert above.
        if(getSupportActionBar()!=null){
            context=getSupportActionBar().getThemedContext();
        }else{
            context=this;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // callBack receives 1 for confirm and 2 for cancel. Dismissing by back
                        // press or outside touch calls neither, since no cancel listener is set.
                        callBack.callback(1);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.common_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.callback(2);
                        dialog.dismiss();
                    }
                }).show();
    }

    public void closeDialog(){
        // Does nothing until showDialog has created the dialog; the instance is kept for reuse
        // after dismissal.
        if(mDialog!=null){
            mDialog.dismiss();
        }
    }


    protected void showLoading(){
        try {
            // Only shown when not already visible, so repeated calls do not stack dialogs;
            // exceptions from show are caught and printed instead of reaching the caller.
            if(loadingDialog != null && !loadingDialog.isShowing()){
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void closeLoading(){
        try {
            // Mirror of showLoading. onDestroy calls this too, so a dialog still showing is
            // dismissed as the activity ends.
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideSoftInput() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view in this
        // window has focus.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

}
