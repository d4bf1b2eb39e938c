/*
 * Connects TaskDetailActivity's view fields to the views in its layout and routes clicks on the
 * two contact views and the confirm view to onViewClicked. The constructor looks up each view by
 * id under a source view and assigns it to the activity's field. unbind later nulls those fields
 * and detaches the listeners. The clickable views are also kept in this class's own fields, so
 * unbind can still reach them after the activity's fields are cleared.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;
import com.garvalio.baseframe.view.BaseTitle;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private TaskDetailActivity target;

  private View view2131231115;

  private View view2131230858;

  private View view2131231125;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.startAddressView = Utils.findRequiredViewAsType(source, R.id.start_address_view, "field 'startAddressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_person_view, "field 'startPersonView' and method 'onViewClicked'");
    target.startPersonView = Utils.castView(view, R.id.start_person_view, "field 'startPersonView'", TextView.class);
    view2131231115 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a handled one, so a rapid
    // double tap on a contact does not dial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endAddressView = Utils.findRequiredViewAsType(source, R.id.end_address_view, "field 'endAddressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_person_view, "field 'endPersonView' and method 'onViewClicked'");
    target.endPersonView = Utils.castView(view, R.id.end_person_view, "field 'endPersonView'", TextView.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'noView'", TextView.class);
    target.receiveTimeView = Utils.findRequiredViewAsType(source, R.id.receive_time_view, "field 'receiveTimeView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.arriveView = Utils.findRequiredViewAsType(source, R.id.arrive_view, "field 'arriveView'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references. Any code that touches these fields
    // afterwards gets null.
    target.baseTitle = null;
    target.startAddressView = null;
    target.startPersonView = null;
    target.endAddressView = null;
    target.endPersonView = null;
    target.noView = null;
    target.receiveTimeView = null;
    target.nameView = null;
    target.weightView = null;
    target.priceView = null;
    target.arriveView = null;
    target.recyclerview = null;
    target.sureView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
  }
}
