/*
 * Common base for the app's fragments, built on RxFragment. Across the view lifecycle it injects
 * AppClient through the host activity's component, binds optional views with ButterKnife when the
 * view is created, and releases them when it is destroyed. It keeps one reusable Toast and one
 * progress dialog per fragment. Its alert dialogs can report the chosen button through
 * DialogCallBack, and it can show or hide an optional loading panel. It reads the signed-in user's
 * fields from the app-wide current account and returns empty strings when no account is set.
 */
package com.sylevo.block.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.sylevo.block.CaiboApp;
import com.sylevo.block.R;
import com.sylevo.block.caibodata.Account;
import com.sylevo.block.di.component.HasComponent;
import com.sylevo.block.network.AppClient;
import com.valrovo.corelib.customview.MDProgressDialog;
import com.valrovo.corelib.customview.PullToRefreshHeader;
import com.valrovo.corelib.util.callback.DialogCallBack;

import in.srain.cube.views.ptr.PtrFrameLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends RxFragment {

    /**
     * The host activity's component must implement this, because onActivityCreated casts the
     * component to it in order to inject the fragment.
     */
    public interface Injector {
        BaseFragment inject(BaseFragment fragment);
    }

    /**
     * Filled in onActivityCreated, so it is still null in onCreate and in onViewCreated.
     */
    @Inject
    AppClient mAppClient;

    private Toast mToast;
    private MDProgressDialog mDialog;
    /**
     * Assigned only in onViewCreated and released in onDestroyView.
     */
    Unbinder unbind;

    @Nullable
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @BindView(R.id.include_ll_loading)
    LinearLayout ll_loading;

    @Nullable
    @BindView(R.id.include_recyclerview)
    RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection is skipped when the activity is not a HasComponent; when it is, its component
        // must implement Injector or the cast throws ClassCastException.
        if (getActivity() != null && getActivity() instanceof HasComponent) {
            ((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbind = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind is assigned only in onViewCreated, so a subclass that overrides onViewCreated
        // without calling super makes this throw NullPointerException.
        unbind.unbind();
    }

    public void setPtrFrame(PtrFrameLayout in) {
        final PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
        in.setHeaderView(header);
        in.addPtrUIHandler(header);
        // The header is used as both the header view and a UI handler so it can follow the pull;
        // with a 100 px header, refresh starts after 60 px of pull.
        in.setRatioOfHeaderHeightToRefresh(0.6f);

    }

    public void showToast(String info) {
        if (!TextUtils.isEmpty(info)) {
            // A single Toast is created on first use, and later calls only replace its text; null
            // or empty info shows nothing.
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT);
            }
            mToast.setText(info);
            mToast.show();
        }
    }

    public void showDialog(String message) {
        if (!TextUtils.isEmpty(message)) {
            // The progress dialog is created once and reused; an empty message leaves it unchanged
            // and unshown.
            if (mDialog == null) {
                mDialog = new MDProgressDialog(getActivity());
            }
            mDialog.setMessage(message);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    public void showAlert(String title, String content) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(content).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Unlike the two-argument overload, content comes before title here. Confirm reports 1 and
     * cancel reports 2 to callBack before the dialog closes, so callBack must not be null.
     */
    public void showAlert(String content, String title, final DialogCallBack callBack) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(content).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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

    public void closeDialog() {
        // Does nothing until showDialog has created the dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    protected void showLoading() {
        // Has an effect only when the layout contains include_ll_loading.
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }
    }

    protected void closeLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
    }

    public boolean isLogin() {
        Account account = CaiboApp.getInstance().getCurrentAccount();
        // Being signed in means only that the app's current account is non-null.
        return account != null;
    }

    public String getUserID() {
        String userId = "";
        // Each getter checks isLogin and then reads the current account again, returning an empty
        // string when no account is set.
        if (isLogin()) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        return userId;

    }

    public String getNickName() {
        String nickName = "";
        if (isLogin()) {
            nickName = CaiboApp.getInstance().getCurrentAccount().nickName;
        }
        return nickName;

    }

    public String getUserTruename() {
        String trueName = "";
        if (isLogin()) {
            trueName = CaiboApp.getInstance().getCurrentAccount().trueName;
        }
        return trueName;

    }

    public String getUserMobile() {
        String mobile = "";
        if (isLogin()) {
            mobile = CaiboApp.getInstance().getCurrentAccount().mobile;
        }
        return mobile;

    }

    public String getUserName() {
        String userName = "";
        if (isLogin()) {
            userName = CaiboApp.getInstance().getCurrentAccount().userName;
        }

        return userName;

    }

}
