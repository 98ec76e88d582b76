/*
 * Looks up the activity's top-bar back icon, centre title and right-hand text views after the base
 * binding runs, and sets those fields back to null on unbind.
 */
package com.sylevo.block.webshow;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;
import com.sylevo.block.main.activity.BaseActivity_ViewBinding;

public class WebViewShowActivity_ViewBinding<T extends WebViewShowActivity> extends BaseActivity_ViewBinding<T> {
  public WebViewShowActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.ivTopBack = finder.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.tvTopCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_top_center_title, "field 'tvTopCenterTitle'", TextView.class);
    target.tvRightText = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
  }

  @Override public void unbind() {
    // Kept in a local before super.unbind() so the fields below can still be cleared, whatever the
    // superclass does with its own reference.
    T target = this.target;
    super.unbind();

    target.ivTopBack = null;
    target.tvTopCenterTitle = null;
    target.tvRightText = null;
  }
}
