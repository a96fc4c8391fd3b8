/*
 * Binds CardAddActivity's title, toolbar and two input fields from a view tree, and attaches a
 * debounced click listener on add_card that calls the no-argument onViewClicked. unbind nulls the
 * four fields, detaches that listener, and may run only once.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class CardAddActivity_ViewBinding implements Unbinder {
  private CardAddActivity target;

  private View addCardView;

  @UiThread
  public CardAddActivity_ViewBinding(CardAddActivity target) {
    // The activity's decor view is used as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardAddActivity_ViewBinding(final CardAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    // The add button gets only a listener and no field, so addCardView holds the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.add_card, "method 'onViewClicked'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing drops a quick second tap, so one tap sends at most one addBankCard request.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAddActivity target = this.target;
    // A repeated unbind throws rather than clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.etName = null;
    target.etCard = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
