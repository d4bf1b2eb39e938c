/*
 * Binds the password screen's three EditText fields and its confirm TextView into the activity's
 * fields by view id, and routes confirm clicks to onViewClicked. Each lookup throws if the id is
 * missing or names another view type, so the layout must contain all four views. unbind clears the
 * fields and the click listener, and can run only once.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm view.
   */
  private View sureViewRef;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.oldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password_view, "field 'oldPasswordView'", EditText.class);
    target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password_view, "field 'newPasswordView'", EditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password_view, "field 'confirmPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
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
    UpdatePasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordView = null;
    target.newPasswordView = null;
    target.confirmPasswordView = null;
    target.sureView = null;

    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
  }
}
