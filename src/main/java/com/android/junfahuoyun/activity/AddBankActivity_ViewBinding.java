/*
 * Wires AddBankActivity's ButterKnife fields to the views in its layout and routes clicks on the
 * bank chooser and the confirm button to onViewClicked. The one-argument constructor uses the
 * window's decor view as the search root, so the content view must already be set. Each lookup
 * throws if the id is missing or the view has the wrong type, and unbind undoes all of it once.
 */
package com.android.junfahuoyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.junfahuoyun.R;
import com.garvalio.baseframe.view.BaseTitle;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  /**
   * Kept so that unbind can detach the click listeners set below.
   */
  private View chooseBankClickView;
  private View sureClickView;


  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
    this.target = target;

    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", BaseTitle.class);
    // Looked up as a plain View first, so the same object can take the click listener and then be
    // cast for the field.
    View view = Utils.findRequiredView(source, R.id.choose_bank_view, "field 'chooseBankView' and method 'onViewClicked'");
    target.chooseBankView = Utils.castView(view, R.id.choose_bank_view, "field 'chooseBankView'", TextView.class);
    chooseBankClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, which keeps
    // a double tap from opening two dialogs or sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
				target.onViewClicked(view);
			}
    });
    target.chooseTagBankView = Utils.findRequiredViewAsType(source, R.id.choose_tag_bank_view, "field 'chooseTagBankView'", EditText.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_view, "field 'sureView' and method 'onViewClicked'");
    target.sureView = Utils.castView(view, R.id.sure_view, "field 'sureView'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
				target.onViewClicked(view);
			}
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind throws rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.chooseBankView = null;
    target.chooseTagBankView = null;
    target.nameView = null;
    target.view1 = null;
    target.cardView = null;
    target.phoneView = null;
    target.sureView = null;

    // Removing the listeners breaks the link from these views back to the activity through target.
    chooseBankClickView.setOnClickListener(null);
    chooseBankClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
