/*
 * Looks up AboutActivity's six annotated views in the source and stores them in the target's
 * fields, after the BaseActivity binding has run. unbind clears the same six fields again.
 */
package com.sylevo.block.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseActivity_ViewBinding<T> {
  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    // The parent binding runs first, so BaseActivity's fields are set before these.
    super(target, finder, source);

    // Each lookup is required: a missing id or a view of the wrong type fails here, with the field
    // name in the message.
    target.ivTopBack = finder.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.tvTopCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_top_center_title, "field 'tvTopCenterTitle'", TextView.class);
    target.tvRightText = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.viewTopHead = finder.findRequiredView(source, R.id.view_top_head, "field 'viewTopHead'");
    target.tvVersionName = finder.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    // The parent's fields are released first, then this class's six fields are set to null through
    // the local target.
    super.unbind();

    target.ivTopBack = null;
    target.tvTopCenterTitle = null;
    target.tvRightText = null;
    target.ivLogo = null;
    target.viewTopHead = null;
    target.tvVersionName = null;
  }
}
