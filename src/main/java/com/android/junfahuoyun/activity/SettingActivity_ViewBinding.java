/*
 * Connects a SettingActivity to its layout. It binds two arrow images, a cache-size text, a
 * version text, and five clickable entries: update login password, clear cache, customer service
 * center, update version and logout. All five entries route to onViewClicked(View) and are held
 * privately for unbind(). unbind() nulls the nine activity fields first and then removes the five
 * listeners.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One private reference per clickable entry, used only by unbind() to detach its listener.
   */
  private View updateLoginPasswordViewRef;
  private View clearCacheViewRef;
  private View customerServieCenterViewRef;
  private View updateVersonViewRef;
  private View logoutViewRef;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if R.id.right_view2 is absent or is not an ImageView.
    target.rightView2 = Utils.findRequiredViewAsType(source, R.id.right_view2, "field 'rightView2'", ImageView.class);
    // The entry must be a RelativeLayout. It is found as a View, cast into the field, and then
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.update_login_password_view, "field 'updateLoginPasswordView' and method 'onViewClicked'");
    target.updateLoginPasswordView = Utils.castView(view, R.id.update_login_password_view, "field 'updateLoginPasswordView'", RelativeLayout.class);
    updateLoginPasswordViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // cacheView is bound between two clickable entries, but it is a plain lookup with no listener.
    target.cacheView = Utils.findRequiredViewAsType(source, R.id.cache_view, "field 'cacheView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_view, "field 'clearCacheView' and method 'onViewClicked'");
    target.clearCacheView = Utils.castView(view, R.id.clear_cache_view, "field 'clearCacheView'", RelativeLayout.class);
    clearCacheViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_servie_center_view, "field 'customerServieCenterView' and method 'onViewClicked'");
    target.customerServieCenterView = Utils.castView(view, R.id.customer_servie_center_view, "field 'customerServieCenterView'", RelativeLayout.class);
    customerServieCenterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two lookups bind display-only views. A missing id still aborts the constructor.
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", ImageView.class);
    target.versionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'versionView'", TextView.class);
    // Same pattern as the other entries. Every click here reaches the one shared handler, which
    // must branch on the view id.
    view = Utils.findRequiredView(source, R.id.update_verson_view, "field 'updateVersonView' and method 'onViewClicked'");
    target.updateVersonView = Utils.castView(view, R.id.update_verson_view, "field 'updateVersonView'", RelativeLayout.class);
    updateVersonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The logout entry is a TextView, unlike the four RelativeLayout entries above.
    view = Utils.findRequiredView(source, R.id.logout_view, "field 'logoutView' and method 'onViewClicked'");
    target.logoutView = Utils.castView(view, R.id.logout_view, "field 'logoutView'", TextView.class);
    logoutViewRef = view;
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
    SettingActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nine view fields, including the display-only images and texts.
    target.rightView2 = null;
    target.updateLoginPasswordView = null;
    target.cacheView = null;
    target.clearCacheView = null;
    target.customerServieCenterView = null;
    target.rightView = null;
    target.versionView = null;
    target.updateVersonView = null;
    target.logoutView = null;

    // Clears each entry's listener, then its private reference, in the same order the entries were
    // bound.
    updateLoginPasswordViewRef.setOnClickListener(null);
    updateLoginPasswordViewRef = null;
    clearCacheViewRef.setOnClickListener(null);
    clearCacheViewRef = null;
    customerServieCenterViewRef.setOnClickListener(null);
    customerServieCenterViewRef = null;
    updateVersonViewRef.setOnClickListener(null);
    updateVersonViewRef = null;
    logoutViewRef.setOnClickListener(null);
    logoutViewRef = null;
  }
}
