/*
 * Connects the wallet screen's layout to fields on a MyWaletActivity and sends clicks on its two
 * row layouts to the activity's onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's type and attaches a debounced listener. unbind clears every field and
 * listener so the views no longer reach the activity.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.MultiScrollNumber;

public class MyWaletActivity_ViewBinding implements Unbinder {
  private MyWaletActivity target;

  /**
   * Held so unbind can still remove the click listeners after the target's own fields have been
   * set to null.
   */
  private View listViewRef;
  private View drawwithViewRef;

  @UiThread
  public MyWaletActivity_ViewBinding(MyWaletActivity target) {
    // The window's decor view is used as the search root, so lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWaletActivity_ViewBinding(final MyWaletActivity target, View source) {
    this.target = target;

    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", MultiScrollNumber.class);
    View view;
    // The description text appears in the exception raised when the id is absent, naming both the
    // field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onViewClicked'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", RelativeLayout.class);
    listViewRef = view;
    // Both rows share one handler, so onViewClicked must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.drawwithPriceView = Utils.findRequiredViewAsType(source, R.id.drawwith_price_view, "field 'drawwithPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drawwith_view, "field 'drawwithView' and method 'onViewClicked'");
    target.drawwithView = Utils.castView(view, R.id.drawwith_view, "field 'drawwithView'", RelativeLayout.class);
    drawwithViewRef = view;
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
    MyWaletActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.priceView = null;
    target.listView = null;
    target.drawwithPriceView = null;
    target.drawwithView = null;

    listViewRef.setOnClickListener(null);
    listViewRef = null;
    drawwithViewRef.setOnClickListener(null);
    drawwithViewRef = null;
  }
}
