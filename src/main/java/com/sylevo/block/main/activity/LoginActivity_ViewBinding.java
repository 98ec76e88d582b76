/*
 * Butter Knife binding that fills LoginActivity's view fields and connects the get-code and login
 * clicks. The constructor lets the superclass bind first, then looks up each view by id, casts it
 * and assigns it, and attaches debounced listeners that call getCode and doLogin. unbind sets the
 * fields back to null and detaches those listeners, so it relies on the two views the constructor
 * kept.
 */
package com.sylevo.block.main.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sylevo.block.R;
import com.sylevo.block.customview.TimeButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View getCodeView;

  private View doLoginView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base class binds its own views before this class binds the login views.
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.ivTopBack = finder.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.tvTopCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_top_center_title, "field 'tvTopCenterTitle'", TextView.class);
    target.tvRightText = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.loginEtPhonenum = finder.findRequiredViewAsType(source, R.id.login_et_phonenum, "field 'loginEtPhonenum'", AppCompatEditText.class);
    target.ivDeletePhonenuber = finder.findRequiredViewAsType(source, R.id.iv_delete_phonenuber, "field 'ivDeletePhonenuber'", ImageView.class);
    target.rlLoginEtPhonenum = finder.findRequiredViewAsType(source, R.id.rl_login_et_phonenum, "field 'rlLoginEtPhonenum'", RelativeLayout.class);
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.registerEtCode = finder.findRequiredViewAsType(source, R.id.register_et_code, "field 'registerEtCode'", AppCompatEditText.class);
    target.ivDeleteCode = finder.findRequiredViewAsType(source, R.id.iv_delete_code, "field 'ivDeleteCode'", ImageView.class);
    View view;
    // The view is fetched untyped and then cast, because it serves both as the field and as the
    // owner of the click listener; the message names both uses.
    view = finder.findRequiredView(source, R.id.register_btn_getcode, "field 'registerBtnGetcode' and method 'getCode'");
    target.registerBtnGetcode = finder.castView(view, R.id.register_btn_getcode, "field 'registerBtnGetcode'", TimeButton.class);
    getCodeView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps starts at
    // most one getCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.rlRegisterCode = finder.findRequiredViewAsType(source, R.id.rl_register_code, "field 'rlRegisterCode'", RelativeLayout.class);
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'doLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    doLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    target.llIdentifying = finder.findRequiredViewAsType(source, R.id.ll_identifying, "field 'llIdentifying'", LinearLayout.class);
    target.llLoginLayout = finder.findRequiredViewAsType(source, R.id.ll_login_layout, "field 'llLoginLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity can still be reached after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.ivTopBack = null;
    target.tvTopCenterTitle = null;
    target.tvRightText = null;
    target.loginEtPhonenum = null;
    target.ivDeletePhonenuber = null;
    target.rlLoginEtPhonenum = null;
    target.line1 = null;
    target.registerEtCode = null;
    target.ivDeleteCode = null;
    target.registerBtnGetcode = null;
    target.rlRegisterCode = null;
    target.line2 = null;
    target.tvLogin = null;
    target.llIdentifying = null;
    target.llLoginLayout = null;

    // Detaching the listeners drops their references to the activity before the stored views are
    // released.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    doLoginView.setOnClickListener(null);
    doLoginView = null;
  }
}
