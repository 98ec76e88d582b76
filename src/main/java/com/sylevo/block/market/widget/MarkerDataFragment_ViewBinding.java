/*
 * Fills every @BindView field of MarkerDataFragment from the inflated view when constructed and
 * clears them again on unbind. The base binding for BaseFragment runs first in both directions.
 * Each field is looked up by its resource id and must be present with the declared type, otherwise
 * the lookup fails.
 */
package com.sylevo.block.market.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;
import com.sylevo.block.main.fragment.BaseFragment_ViewBinding;
import com.sylevo.block.market.widget.pullrefresh.AbPullToRefreshView;

public class MarkerDataFragment_ViewBinding<T extends MarkerDataFragment>
    extends BaseFragment_ViewBinding<T> {
  /**
   * source is the root view passed to ButterKnife.bind in onCreateView, so each id here must exist
   * in the fragment's layout.
   */
  public MarkerDataFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that message.
    target.right_title_container = finder.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
    target.pulltorefreshview = finder.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
    target.titleHorScv = finder.findRequiredViewAsType(source, R.id.title_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
    target.contentHorScv = finder.findRequiredViewAsType(source, R.id.content_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
    target.leftListView = finder.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
    target.rightListView = finder.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
    target.market_right_indi = finder.findRequiredViewAsType(source, R.id.market_right_indi, "field 'market_right_indi'", ImageView.class);
    target.martket_max_tv = finder.findRequiredViewAsType(source, R.id.martket_max_tv, "field 'martket_max_tv'", TextView.class);
    target.martket_max_price = finder.findRequiredViewAsType(source, R.id.martket_max_price, "field 'martket_max_price'", TextView.class);
    target.martket_price = finder.findRequiredViewAsType(source, R.id.martket_price, "field 'martket_price'", TextView.class);
    target.martket_least_price = finder.findRequiredViewAsType(source, R.id.martket_least_price, "field 'martket_least_price'", TextView.class);
    target.martket_price_ren = finder.findRequiredViewAsType(source, R.id.martket_price_ren, "field 'martket_price_ren'", TextView.class);
    target.martket_price_increase = finder.findRequiredViewAsType(source, R.id.martket_price_increase, "field 'martket_price_increase'", TextView.class);
    target.martket_bargin_price = finder.findRequiredViewAsType(source, R.id.martket_bargin_price, "field 'martket_bargin_price'", TextView.class);
  }

  /**
   * After unbind all these fields are null, which is why getMarketList's callbacks check getView()
   * before touching views.
   */
  @Override public void unbind() {
    T target = this.target;
    // target is read into a local first, so clearing the fields below does not depend on
    // this.target after super.unbind() runs.
    super.unbind();

    target.right_title_container = null;
    target.pulltorefreshview = null;
    target.titleHorScv = null;
    target.contentHorScv = null;
    target.leftListView = null;
    target.rightListView = null;
    target.market_right_indi = null;
    target.martket_max_tv = null;
    target.martket_max_price = null;
    target.martket_price = null;
    target.martket_least_price = null;
    target.martket_price_ren = null;
    target.martket_price_increase = null;
    target.martket_bargin_price = null;
  }
}
