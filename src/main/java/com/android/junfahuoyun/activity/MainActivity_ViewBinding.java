/*
 * Connects a MainActivity to its layout. It binds a fragment container, an image view and a text
 * view for each of the home, course and activity entries, and a LinearLayout. The three
 * RelativeLayout entries themselves forward clicks to onViewClicked(View), which must switch on
 * the clicked view's id. Those three are kept privately so unbind() can remove their listeners
 * after nulling all eleven activity fields.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind() can detach the listener from this clickable entry.
   */
  private View activityViewRef;
  private View homeViewRef;
  private View courseViewRef;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if R.id.fl_fragment is absent or is not a
    // FrameLayout.
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    target.homeImageview = Utils.findRequiredViewAsType(source, R.id.home_imageview, "field 'homeImageview'", ImageView.class);
    target.homeTextview = Utils.findRequiredViewAsType(source, R.id.home_textview, "field 'homeTextview'", TextView.class);
    target.courseImageview = Utils.findRequiredViewAsType(source, R.id.course_imageview, "field 'courseImageview'", ImageView.class);
    target.courseTextview = Utils.findRequiredViewAsType(source, R.id.course_textview, "field 'courseTextview'", TextView.class);
    target.activityImageview = Utils.findRequiredViewAsType(source, R.id.activity_imageview, "field 'activityImageview'", ImageView.class);
    target.activityTextview = Utils.findRequiredViewAsType(source, R.id.activity_textview, "field 'activityTextview'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    // The clickable entry is a RelativeLayout. The cast throws if the layout uses a different view
    // class for this id.
    view = Utils.findRequiredView(source, R.id.activity_view, "field 'activityView' and method 'onViewClicked'");
    target.activityView = Utils.castView(view, R.id.activity_view, "field 'activityView'", RelativeLayout.class);
    activityViewRef = view;
    // All three entries share onViewClicked. The debounce drops a second tap that arrives before
    // the main thread resets the shared flag, even if the tap lands on another entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_view, "field 'homeView' and method 'onViewClicked'");
    target.homeView = Utils.castView(view, R.id.home_view, "field 'homeView'", RelativeLayout.class);
    homeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_view, "field 'courseView' and method 'onViewClicked'");
    target.courseView = Utils.castView(view, R.id.course_view, "field 'courseView'", RelativeLayout.class);
    courseViewRef = view;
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
    MainActivity target = this.target;
    // target is already cleared by a prior call, so this throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including the image and text views that never
    // received listeners.
    target.flFragment = null;
    target.homeImageview = null;
    target.homeTextview = null;
    target.courseImageview = null;
    target.courseTextview = null;
    target.activityImageview = null;
    target.activityTextview = null;
    target.llLayout = null;
    target.activityView = null;
    target.homeView = null;
    target.courseView = null;

    // Removes the listeners, which capture the activity, and then the private references.
    activityViewRef.setOnClickListener(null);
    activityViewRef = null;
    homeViewRef.setOnClickListener(null);
    homeViewRef = null;
    courseViewRef.setOnClickListener(null);
    courseViewRef = null;
  }
}
