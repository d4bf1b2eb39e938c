/*
 * Connects a PersonInfoActivity to its layout. It binds a circular head image, a nickname view, a
 * phone view and the update-head row. Only the nickname and update-head views forward clicks to
 * onViewClicked(View), and those two are held privately so unbind() can detach them.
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
import com.garvalio.baseframe.view.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Kept so unbind() can remove the listener from the nickname view.
   */
  private View nicknameViewRef;
  private View updateHeadViewRef;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // CircleImageView is a custom view type, and the lookup throws if the view at this id is of
    // another class.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.nickname_view, "field 'nicknameView' and method 'onViewClicked'");
    target.nicknameView = Utils.castView(view, R.id.nickname_view, "field 'nicknameView'", TextView.class);
    nicknameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Here phone_view must be a TextView, not an EditText, and it gets no listener.
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", TextView.class);
    // The update-head row is a RelativeLayout. Its clicks go to the same handler as the nickname
    // view's clicks.
    view = Utils.findRequiredView(source, R.id.update_head_view, "field 'updateHeadView' and method 'onViewClicked'");
    target.updateHeadView = Utils.castView(view, R.id.update_head_view, "field 'updateHeadView'", RelativeLayout.class);
    updateHeadViewRef = view;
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
    PersonInfoActivity target = this.target;
    // A repeated unbind() fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.nicknameView = null;
    target.phoneView = null;
    target.updateHeadView = null;

    nicknameViewRef.setOnClickListener(null);
    nicknameViewRef = null;
    updateHeadViewRef.setOnClickListener(null);
    updateHeadViewRef = null;
  }
}
