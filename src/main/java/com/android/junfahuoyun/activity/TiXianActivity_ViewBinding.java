/*
 * Connects a TiXianActivity to its layout. It binds a BaseTitle, two TextViews, an EditText, a
 * LinearLayout and a plain View. Clicks on the submit and all views go to onViewClicked(View), and
 * those two are kept privately so unbind() can detach them after nulling the activity's eight
 * fields.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;
import com.garvalio.baseframe.view.BaseTitle;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  /**
   * Kept so unbind() can clear the submit view's listener.
   */
  private View submitViewRef;
  private View allViewRef;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is missing or its view is of the wrong
    // class, and that stops binding at that point.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", EditText.class);
    target.canView = Utils.findRequiredViewAsType(source, R.id.can_view, "field 'canView'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", LinearLayout.class);
    // The submit and all views share the handler. The activity distinguishes them by clickedView's
    // id.
    view = Utils.findRequiredView(source, R.id.submit_view, "field 'submitView' and method 'onViewClicked'");
    target.submitView = Utils.castView(view, R.id.submit_view, "field 'submitView'", TextView.class);
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same wiring as the submit view. The debounce also spans these two views, so quick taps on
    // both count once.
    view = Utils.findRequiredView(source, R.id.all_view, "field 'allView' and method 'onViewClicked'");
    target.allView = Utils.castView(view, R.id.all_view, "field 'allView'", TextView.class);
    allViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Requesting View.class means any view type is accepted, so this lookup fails only when the id
    // is missing.
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // Rejects a second unbind(), because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.view1 = null;
    target.priceView = null;
    target.canView = null;
    target.view2 = null;
    target.submitView = null;
    target.allView = null;
    target.view3 = null;

    // Removing the listeners drops the captured activity reference from both clickable views.
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
    allViewRef.setOnClickListener(null);
    allViewRef = null;
  }
}
