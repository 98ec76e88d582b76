/*
 * Binds HomeFlashFragment's five views from the given source after the base binding has run, and
 * clears them again on unbind.
 */
package com.sylevo.block.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;

public class HomeFlashFragment_ViewBinding<T extends HomeFlashFragment> extends BaseFragment_ViewBinding<T> {
  public HomeFlashFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // If an id is missing or its view has a different type, findRequiredViewAsType throws an
    // exception that names the field.
    target.tvHomeTitle = finder.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list_sticky_header, "field 'rvList'", RecyclerView.class);
    target.swfLayout = finder.findRequiredViewAsType(source, R.id.swf_layout, "field 'swfLayout'", SwipeRefreshLayout.class);
    target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind(), and the five fields are nulled
    // afterwards so the fragment holds no view references.
    T target = this.target;

    super.unbind();

    target.tvHomeTitle = null;
    target.rvList = null;
    target.swfLayout = null;
    target.appbarLayout = null;
    target.mainContent = null;
  }
}
