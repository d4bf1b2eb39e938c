/*
 * Connects SettingFragment's annotated fields to the views of an inflated layout and wires its
 * click handler. The constructor looks up each id in the source view, casts it to the field's type
 * and assigns it, and fails at once if a required view is absent. The six clickable rows also get
 * a listener that forwards to onViewClicked, and each of those views is kept in a private field.
 * unbind reverses this once: it nulls the target's fields, detaches those listeners and clears its
 * own references, so a second call fails.
 */
package com.android.junfahuoyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;
import com.garvalio.baseframe.view.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingFragment target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor, after the target's own
   * fields have been nulled.
   */
  private View userViewButton;
  private View view1Button;
  private View view2Button;
  private View view3Button;
  private View view4Button;
  private View view5Button;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field and also receive the
    // click listener. Later rows reuse this local.
    View view = Utils.findRequiredView(source, R.id.user_view, "field 'userView' and method 'onViewClicked'");
    target.userView = Utils.castView(view, R.id.user_view, "field 'userView'", LinearLayout.class);
    userViewButton = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // processed, so a double tap opens one screen. Every row forwards to the same onViewClicked,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onViewClicked'");
    target.view1 = Utils.castView(view, R.id.view1, "field 'view1'", RelativeLayout.class);
    view1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.driverStatusView = Utils.findRequiredViewAsType(source, R.id.driver_status_view, "field 'driverStatusView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view2, "field 'view2' and method 'onViewClicked'");
    target.view2 = Utils.castView(view, R.id.view2, "field 'view2'", RelativeLayout.class);
    view2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carStatusView = Utils.findRequiredViewAsType(source, R.id.car_status_view, "field 'carStatusView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
    target.view3 = Utils.castView(view, R.id.view3, "field 'view3'", RelativeLayout.class);
    view3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view4, "field 'view4' and method 'onViewClicked'");
    target.view4 = Utils.castView(view, R.id.view4, "field 'view4'", RelativeLayout.class);
    view4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view5, "field 'view5' and method 'onViewClicked'");
    target.view5 = Utils.castView(view, R.id.view5, "field 'view5'", RelativeLayout.class);
    view5Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // middleView is bound but gets no listener, so unbind needs no slot of its own for it.
    target.middleView = Utils.findRequiredViewAsType(source, R.id.middle_view, "field 'middleView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target first makes a second call fail here instead of calling into button fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.nameView = null;
    target.phoneView = null;
    target.userView = null;
    target.priceView = null;
    target.view1 = null;
    target.driverStatusView = null;
    target.view2 = null;
    target.carStatusView = null;
    target.view3 = null;
    target.cardView = null;
    target.view4 = null;
    target.view5 = null;
    target.middleView = null;

    // Removing the listeners means these views no longer hold a reference back to the fragment
    // through the forwarding callbacks.
    userViewButton.setOnClickListener(null);
    userViewButton = null;
    view1Button.setOnClickListener(null);
    view1Button = null;
    view2Button.setOnClickListener(null);
    view2Button = null;
    view3Button.setOnClickListener(null);
    view3Button = null;
    view4Button.setOnClickListener(null);
    view4Button = null;
    view5Button.setOnClickListener(null);
    view5Button = null;
  }
}
