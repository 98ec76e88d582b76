/*
 * Binds HomeMarketFragment's tab layout and NonSwipeableViewPager as required views after the base
 * binding, and nulls both on unbind.
 */
package com.sylevo.block.main.fragment;

import android.support.design.widget.TabLayout;

import butterknife.internal.Finder;

import com.sylevo.block.R;
import com.sylevo.block.customview.NonSwipeableViewPager;

public class HomeMarketFragment_ViewBinding<T extends HomeMarketFragment> extends BaseFragment_ViewBinding<T> {
  public HomeMarketFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.market_tablayout = finder.findRequiredViewAsType(source, R.id.market_tablayout, "field 'market_tablayout'", TabLayout.class);
    target.market_viewPager = finder.findRequiredViewAsType(source, R.id.market_viewPager, "field 'market_viewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The superclass unbinds first, through the target held in the local, and then the two market
    // fields are cleared.
    super.unbind();

    target.market_tablayout = null;
    target.market_viewPager = null;
  }
}
