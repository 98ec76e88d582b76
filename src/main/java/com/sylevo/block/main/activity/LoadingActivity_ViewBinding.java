/*
 * Binds LoadingActivity's four ad and countdown views after the base binding and nulls them on
 * unbind; mRunnable's null check on llTimes relies on that.
 */
package com.sylevo.block.main.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;

public class LoadingActivity_ViewBinding<T extends LoadingActivity> extends BaseActivity_ViewBinding<T> {
  public LoadingActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Every view here is required, so the loading layout must define all four ids with these
    // types.
    target.flAds = finder.findRequiredViewAsType(source, R.id.fl_ads, "field 'flAds'", FrameLayout.class);
    target.ivAdvert = finder.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
    target.tvTimerCount = finder.findRequiredViewAsType(source, R.id.tv_timer_count, "field 'tvTimerCount'", TextView.class);
    target.llTimes = finder.findRequiredViewAsType(source, R.id.ll_times, "field 'llTimes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because the base unbind may reset this.target before the fields are cleared.
    T target = this.target;

    super.unbind();

    target.flAds = null;
    target.ivAdvert = null;
    target.tvTimerCount = null;
    target.llTimes = null;
  }
}
