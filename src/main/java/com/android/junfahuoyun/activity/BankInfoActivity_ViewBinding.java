/*
 * Binds BankInfoActivity's four view fields by id, either from the window's decor view or from a
 * given root, and throws if any id is missing or has the wrong type. It sets no listeners, so
 * unbind only clears the fields, and a second unbind throws IllegalStateException.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;


  @UiThread
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    // The decor view only holds the layout after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoActivity_ViewBinding(BankInfoActivity target, View source) {
    this.target = target;

    target.bankView = Utils.findRequiredViewAsType(source, R.id.bank_view, "field 'bankView'", TextView.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'noView'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'addView'", TextView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankView = null;
    target.noView = null;
    target.addView = null;
    target.baseView = null;
  }
}
