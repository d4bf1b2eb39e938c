/*
 * Binds the category fragment's RecyclerView, empty-state RelativeLayout and SwipRefreshViewCommon
 * into its fields from the given root view. Each lookup throws if the id is missing or names
 * another type. There are no click bindings, so unbind only clears the three fields.
 */
package com.android.junfahuoyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.view.SwipRefreshViewCommon;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * The fragment supplies its own inflated view as the source, since a fragment has no window of
   * its own to search.
   */
  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.noDataView = null;
    target.swView = null;
  }
}
