/*
 * Connects CashWithdrawalsActivity's annotated fields to views in its layout and sends clicks on
 * the confirm button to onViewClicked. The constructor finds each view under a root view and
 * writes it into the activity. unbind undoes this, leaving the activity's view fields null.
 */
package com.welvaza.yaoba.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class CashWithdrawalsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private CashWithdrawalsActivity target;

  /**
   * Kept separately so unbind can remove the click listener even after the activity's field is
   * cleared.
   */
  private View auditConfirmView;

  @UiThread
  public CashWithdrawalsActivity_ViewBinding(CashWithdrawalsActivity target) {
    // With no explicit root, the activity window's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashWithdrawalsActivity_ViewBinding(final CashWithdrawalsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing ID, or a view of another type, stops binding with an
    // exception that names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mSpCard = Utils.findRequiredViewAsType(source, R.id.sp_card, "field 'mSpCard'", Spinner.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'mTvWithdrawal'", TextView.class);
    target.mCashRule = Utils.findRequiredViewAsType(source, R.id.cash_rule, "field 'mCashRule'", TextView.class);
    // The confirm button is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.audit_confirm, "field 'mAuditConfirm' and method 'onViewClicked'");
    target.mAuditConfirm = Utils.castView(view, R.id.audit_confirm, "field 'mAuditConfirm'", Button.class);
    auditConfirmView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashWithdrawalsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.mEtMoney = null;
    target.mSpCard = null;
    target.mTvBalance = null;
    target.mTvWithdrawal = null;
    target.mCashRule = null;
    target.mAuditConfirm = null;

    // Removing the listener stops it from calling back into an activity that has been unbound.
    auditConfirmView.setOnClickListener(null);
    auditConfirmView = null;
  }
}
