/*
 * Butter Knife view binding for BaseFragment, using the same three ids as the activity binding.
 * The constructor stores the looked-up views in the fragment's fields. unbind nulls them and then
 * the target, so calling it twice throws IllegalStateException.
 */
package com.sylevo.block.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sylevo.block.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Optional lookups leave the field null when the layout has no such view.
    target.mRecyclerView = finder.findOptionalViewAsType(source, R.id.include_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findOptionalViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_loading = finder.findOptionalViewAsType(source, R.id.include_ll_loading, "field 'll_loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once cleared, the fragment no longer refers to views from a layout it has let go of.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_loading = null;

    this.target = null;
  }
}
