/*
 * Connects CarInfoDetailActivity's fields to its layout. The constructor looks up each view by id
 * under a source view, which is the window's decor view when only the activity is passed, and
 * assigns it to the matching field. unbind then clears those fields and the held activity, and it
 * can succeed only once.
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

public class CarInfoDetailActivity_ViewBinding implements Unbinder {
  private CarInfoDetailActivity target;

  @UiThread
  public CarInfoDetailActivity_ViewBinding(CarInfoDetailActivity target) {
    // The decor view is the root of the activity's window, so every view in the inflated layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoDetailActivity_ViewBinding(CarInfoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The string argument names the field in that error message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", TextView.class);
    target.plateView = Utils.findRequiredViewAsType(source, R.id.plate_view, "field 'plateView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", ImageView.class);
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
    target.sureView = Utils.findRequiredViewAsType(source, R.id.sure_view, "field 'sureView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoDetailActivity target = this.target;
    // The target is set to null after the first unbind, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views after unbinding.
    target.nameView = null;
    target.phoneView = null;
    target.plateView = null;
    target.typeView = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
    target.sureView = null;
  }
}
