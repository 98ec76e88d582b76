/*
 * Fills HomeNewsFragment's four @BindView fields from the inflated view by id, each cast to its
 * declared type, after the BaseFragment binding has run. findRequiredViewAsType fails when the
 * layout lacks one of the ids. unbind clears the fields again.
 */
package com.sylevo.block.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;
import com.sylevo.block.customview.CustomSwipeRefreshLayout;

public class HomeNewsFragment_ViewBinding<T extends HomeNewsFragment> extends BaseFragment_ViewBinding<T> {
  public HomeNewsFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swfLayout = finder.findRequiredViewAsType(source, R.id.swf_layout, "field 'swfLayout'", CustomSwipeRefreshLayout.class);
    target.tvHomeTitle = finder.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.ivHomeLogo = finder.findRequiredViewAsType(source, R.id.iv_top_logo, "field 'ivHomeLogo'", ImageView.class);
  }

  /**
   * The fields are nulled after the base unbind, so the fragment keeps no views from a destroyed
   * layout.
   */
  @Override public void unbind() {
    T target = this.target;

    super.unbind();
    target.rvList = null;
    target.swfLayout = null;
    target.tvHomeTitle = null;
    target.ivHomeLogo = null;
  }
}
