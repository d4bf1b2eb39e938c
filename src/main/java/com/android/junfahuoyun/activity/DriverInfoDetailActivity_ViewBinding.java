/*
 * Implements ButterKnife's Unbinder for DriverInfoDetailActivity. The constructor finds each of
 * the eight views by id under a root view and writes it into the matching field, and unbind later
 * sets the same fields back to null.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;

public class DriverInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind. A null value marks the bindings as cleared.
   */
  private DriverInfoDetailActivity target;

  @UiThread
  public DriverInfoDetailActivity_ViewBinding(DriverInfoDetailActivity target) {
    // With no root view given, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverInfoDetailActivity_ViewBinding(DriverInfoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", TextView.class);
    target.dateView1 = Utils.findRequiredViewAsType(source, R.id.date_view1, "field 'dateView1'", TextView.class);
    target.dateView2 = Utils.findRequiredViewAsType(source, R.id.date_view2, "field 'dateView2'", TextView.class);
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", ImageView.class);
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverInfoDetailActivity target = this.target;
    // A second call to unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the check above instead of touching
    // the activity.
    this.target = null;

    target.nameView = null;
    target.cardView = null;
    target.dateView1 = null;
    target.dateView2 = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
  }
}
