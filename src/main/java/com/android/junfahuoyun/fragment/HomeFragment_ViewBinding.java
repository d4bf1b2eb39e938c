/*
 * Binds HomeFragment's five view fields from a root view and sends clicks on renzheng_view and
 * no_renzheng_view to its onViewClicked method. The constructor looks up each view with
 * Utils.findRequiredView, which fails if an id is missing from the layout, and keeps the two
 * clickable views so unbind can remove their listeners. unbind clears the fields and listeners and
 * can succeed only once.
 */
package com.android.junfahuoyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.view.SwipeRefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds renzheng_view, and the next field holds no_renzheng_view. Both are kept only so unbind
   * can remove their listeners.
   */
  private View view2131231052;

  private View view2131230981;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipeRefreshView.class);
    target.dataTextview = Utils.findRequiredViewAsType(source, R.id.data_textview, "field 'dataTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renzheng_view, "field 'renzhengView' and method 'onViewClicked'");
    target.renzhengView = Utils.castView(view, R.id.renzheng_view, "field 'renzhengView'", TextView.class);
    view2131231052 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before it forwards the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_renzheng_view, "field 'noRenzhengView' and method 'onViewClicked'");
    target.noRenzhengView = Utils.castView(view, R.id.no_renzheng_view, "field 'noRenzhengView'", RelativeLayout.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.swView = null;
    target.dataTextview = null;
    target.renzhengView = null;
    target.noRenzhengView = null;

    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
