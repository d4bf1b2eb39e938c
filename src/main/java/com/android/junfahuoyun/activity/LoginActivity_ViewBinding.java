/*
 * Connects a LoginActivity to its layout. The phone and password inputs and the sure view are
 * stored on the activity. Clicks on the sure, find-password and register views all go to
 * onViewClicked(View). The last two have no activity field, so their only handle is the private
 * reference that unbind() uses to detach the listener.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View sureViewRef;
  /**
   * The activity has no field for this view, so this reference is the only way unbind() can reach
   * it.
   */
  private View findpasswordViewRef;
  private View registerViewRef;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is attached here, and nothing is assigned to the activity. A missing id
    // still throws, with a message that mentions only the method.
    view = Utils.findRequiredView(source, R.id.findpassword_view, "method 'onViewClicked'");
    findpasswordViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_view, "method 'onViewClicked'");
    registerViewRef = view;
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
    LoginActivity target = this.target;
    // Guards against a duplicate unbind(): target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.passwordView = null;
    target.sureView = null;

    // The listeners are cleared for all three clickable views, including the two that have no
    // activity field.
    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
    findpasswordViewRef.setOnClickListener(null);
    findpasswordViewRef = null;
    registerViewRef.setOnClickListener(null);
    registerViewRef = null;
  }
}
