/*
 * Binds HomePersonCenterFragment's six @BindView fields to views found by id in source, each cast
 * to its declared type, after the BaseFragment binding runs. findRequiredViewAsType fails if the
 * layout lacks one of the ids. unbind runs the base unbind first and then nulls all six fields, so
 * the fragment keeps no references to a torn-down layout.
 */
package com.sylevo.block.main.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;

public class HomePersonCenterFragment_ViewBinding<T extends HomePersonCenterFragment> extends BaseFragment_ViewBinding<T> {
  public HomePersonCenterFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.personalImgHead = finder.findRequiredViewAsType(source, R.id.personal_img_head, "field 'personalImgHead'", ImageView.class);
    target.tvMinePhone = finder.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    target.llClearCache = finder.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    target.llAboutUs = finder.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.tvLogout = finder.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    // The cache-size label binds to setting_tv_cachesize, an id that differs from the field name.
    target.tv_cachesize = finder.findRequiredViewAsType(source, R.id.setting_tv_cachesize, "field 'tv_cachesize'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();
    target.personalImgHead = null;
    target.tvMinePhone = null;
    target.llClearCache = null;
    target.llAboutUs = null;
    target.tvLogout = null;
    target.tv_cachesize = null;
  }
}
