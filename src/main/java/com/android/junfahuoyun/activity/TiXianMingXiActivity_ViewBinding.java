/*
 * Fills the activity's annotated view fields by finding each id in a source view, and nulls them
 * again on unbind. The one-argument constructor uses the window's decor view as the source. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.view.SwipRefreshViewCommon;

public class TiXianMingXiActivity_ViewBinding implements Unbinder {
  private TiXianMingXiActivity target;

  @UiThread
  public TiXianMingXiActivity_ViewBinding(TiXianMingXiActivity target) {
    // The decor view holds the whole window hierarchy, so every id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianMingXiActivity_ViewBinding(TiXianMingXiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.screeningView = Utils.findRequiredViewAsType(source, R.id.screening_view, "field 'screeningView'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", RelativeLayout.class);
    target.swView = Utils.findRequiredViewAsType(source, R.id.sw_view, "field 'swView'", SwipRefreshViewCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianMingXiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind fail the check
    // above.
    this.target = null;

    target.backView = null;
    target.screeningView = null;
    target.rvView = null;
    target.noDataView = null;
    target.swView = null;
  }
}
