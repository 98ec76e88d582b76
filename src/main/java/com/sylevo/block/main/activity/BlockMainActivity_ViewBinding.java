/*
 * Binds BlockMainActivity's five @BindView fields after the base binding has run, and clears them
 * again on unbind.
 */
package com.sylevo.block.main.activity;

import android.support.design.widget.TabLayout;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;
import com.sylevo.block.customview.NonSwipeableViewPager;

public class BlockMainActivity_ViewBinding<T extends BlockMainActivity> extends BaseActivity_ViewBinding<T> {
  public BlockMainActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup fails with an error naming the field if the layout lacks that id or holds
    // another view type, so layout ids must match these fields.
    target.homeViewpager = finder.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", NonSwipeableViewPager.class);
    target.homeTablayout = finder.findRequiredViewAsType(source, R.id.home_tablayout, "field 'homeTablayout'", TabLayout.class);
    target.flTabBottom = finder.findRequiredViewAsType(source, R.id.fl_tab_bottom, "field 'flTabBottom'", FrameLayout.class);
    target.rlMainView = finder.findRequiredViewAsType(source, R.id.rl_main_view, "field 'rlMainView'", RelativeLayout.class);
    target.tvSpaceArea = finder.findRequiredViewAsType(source, R.id.tv_space_area, "field 'tvSpaceArea'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields can still be cleared if the base
    // unbind resets this.target.
    T target = this.target;

    super.unbind();

    target.homeViewpager = null;
    target.homeTablayout = null;
    target.flTabBottom = null;
    target.rlMainView = null;
    target.tvSpaceArea = null;
  }
}
