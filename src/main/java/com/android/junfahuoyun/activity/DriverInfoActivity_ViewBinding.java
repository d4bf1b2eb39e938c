/*
 * Connects a DriverInfoActivity to its layout. Three fields are plain lookups: the title bar and
 * the name and card inputs. Seven views, namely the two date views, four image views and the sure
 * view, are looked up and also routed to the activity's one onViewClicked(View) method, which must
 * branch on the clicked view's id. The clickable views are also kept in private fields, and
 * unbind() uses them to detach each listener after nulling the activity's fields. The binding is
 * single-use: a second unbind() throws.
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
import com.garvalio.baseframe.view.BaseTitle;

public class DriverInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(), and that null check is what rejects
   * repeated unbinding.
   */
  private DriverInfoActivity target;

  /**
   * A private reference to the clickable view, kept so unbind() can clear its listener after the
   * activity's field has been nulled.
   */
  private View dateView1Ref;
  private View dateView2Ref;
  private View imageview1Ref;
  private View imageview2Ref;
  private View imageview3Ref;
  private View imageview4Ref;
  private View sureViewRef;

  @UiThread
  public DriverInfoActivity_ViewBinding(DriverInfoActivity target) {
    // Delegates to the two-argument constructor, using the whole window's decor view as the root
    // for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverInfoActivity_ViewBinding(final DriverInfoActivity target, View source) {
    this.target = target;

    View view;
    // BaseTitle is a custom view type. The lookup throws IllegalStateException if R.id.base_title
    // is missing or is not a BaseTitle.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", EditText.class);
    // Found as a plain View first so the same object serves as the source of the cast field and as
    // the target of the click listener. A missing id throws with a message naming both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.date_view1, "field 'dateView1' and method 'onViewClicked'");
    target.dateView1 = Utils.castView(view, R.id.date_view1, "field 'dateView1'", TextView.class);
    dateView1Ref = view;
    // Each listener forwards the clicked view unchanged. The shared debounce drops a second click
    // that arrives before the main thread resets the flag, even if it lands on a different bound
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_view2, "field 'dateView2' and method 'onViewClicked'");
    target.dateView2 = Utils.castView(view, R.id.date_view2, "field 'dateView2'", TextView.class);
    dateView2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four image views follow the same pattern, and every one of them reports to the same
    // handler.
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
    DriverInfoActivity target = this.target;
    // Fails fast if the bindings were already cleared, so a duplicate unbind() is caught instead
    // of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, including the non-clickable title and
    // input views.
    target.baseTitle = null;
    target.nameView = null;
    target.cardView = null;
    target.dateView1 = null;
    target.dateView2 = null;
    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
    target.sureView = null;

    // Removing each listener breaks the reference from the view back to the captured activity.
    dateView1Ref.setOnClickListener(null);
    dateView1Ref = null;
    dateView2Ref.setOnClickListener(null);
    dateView2Ref = null;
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
