/*
 * Connects a CarInfoActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's field. Clicks on the type view, the four image views
 * and the sure view all go to the activity's single onViewClicked(View) handler, so that handler
 * has to tell them apart by the clicked view's id. The six clickable views are also kept in
 * private fields so unbind() can detach their listeners. Each lookup runs at once and throws if a
 * view is missing, and unbind() may run only once per instance.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(). A null value here marks the binding as
   * already released.
   */
  private CarInfoActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener. The activity's own field is
   * nulled separately.
   */
  private View typeViewRef;
  private View imageview1Ref;
  private View imageview2Ref;
  private View imageview3Ref;
  private View imageview4Ref;
  private View sureViewRef;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view is not an EditText. A layout change therefore fails here, at bind time,
    // instead of leaving a null field.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.plateView = Utils.findRequiredViewAsType(source, R.id.plate_view, "field 'plateView'", EditText.class);
    // A clickable view is first found as a plain View so the same reference can be cast into the
    // field and also receive the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.type_view, "field 'typeView' and method 'onViewClicked'");
    target.typeView = Utils.castView(view, R.id.type_view, "field 'typeView'", TextView.class);
    typeViewRef = view;
    // DebouncingOnClickListener ignores a click that arrives before its shared enabled flag is
    // reset on the main thread. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'onViewClicked'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageView.class);
    imageview1Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'onViewClicked'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
    imageview2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview3, "field 'imageview3' and method 'onViewClicked'");
    target.imageview3 = Utils.castView(view, R.id.imageview3, "field 'imageview3'", ImageView.class);
    imageview3Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview4, "field 'imageview4' and method 'onViewClicked'");
    target.imageview4 = Utils.castView(view, R.id.imageview4, "field 'imageview4'", ImageView.class);
    imageview4Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewRef = view;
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
    CarInfoActivity target = this.target;
    // target is cleared before anything else, so a second unbind() throws here instead of running
    // again over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity so it no longer holds references into the view
    // hierarchy.
    target.nameView = null;
    target.phoneView = null;
    target.plateView = null;
    target.typeView = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
    target.sureView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    typeViewRef.setOnClickListener(null);
    typeViewRef = null;
    imageview1Ref.setOnClickListener(null);
    imageview1Ref = null;
    imageview2Ref.setOnClickListener(null);
    imageview2Ref = null;
    imageview3Ref.setOnClickListener(null);
    imageview3Ref = null;
    imageview4Ref.setOnClickListener(null);
    imageview4Ref = null;
    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
  }
}
