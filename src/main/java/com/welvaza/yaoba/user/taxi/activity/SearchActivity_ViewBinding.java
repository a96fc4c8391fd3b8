/*
 * Binds SearchActivity's views from the window's decor view into its fields and sends clicks from
 * the cancel button and the home and company rows and edit buttons to onViewClicked. Each
 * clickable view gets a debouncing listener and is kept in a private field. unbind nulls the
 * activity's fields, removes those listeners and refuses a second call.
 */
package com.welvaza.yaoba.user.taxi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The five view* fields exist only so unbind can detach the click listeners it attached.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  private View viewSearchBtnCancel;

  private View viewSearchLayoutHome;

  private View viewSearchBtnHome;

  private View viewSearchLayoutCompany;

  private View viewSearchBtnCompany;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The ids must all exist in the activity's layout, since each required lookup throws if the view
   * is missing or has the wrong type.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // These views are bound as fields only; no click handling is attached to them.
    target.searchTvLocation = Utils.findRequiredViewAsType(source, R.id.search_tv_location, "field 'searchTvLocation'", TextView.class);
    target.searchEtAddr = Utils.findRequiredViewAsType(source, R.id.search_et_start_addr, "field 'searchEtAddr'", AutoCompleteTextView.class);
    // Views that are both fields and click sources are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.search_btn_cancel, "field 'searchBtnCancel' and method 'onViewClicked'");
    target.searchBtnCancel = Utils.castView(view, R.id.search_btn_cancel, "field 'searchBtnCancel'", Button.class);
    viewSearchBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_cardview, "field 'searchCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.search_layout_home, "field 'searchLayoutHome' and method 'onViewClicked'");
    target.searchLayoutHome = Utils.castView(view, R.id.search_layout_home, "field 'searchLayoutHome'", AutoRelativeLayout.class);
    viewSearchLayoutHome = view;
    // The anonymous listener holds the final target, so the view keeps the activity reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search_btn_home id is assigned to the searchEditHome field, which onViewClicked passes
    // back to itself when the home label is empty.
    view = Utils.findRequiredView(source, R.id.search_btn_home, "field 'searchEditHome' and method 'onViewClicked'");
    target.searchEditHome = Utils.castView(view, R.id.search_btn_home, "field 'searchEditHome'", AutoRelativeLayout.class);
    viewSearchBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout_company, "field 'searchLayoutCompany' and method 'onViewClicked'");
    target.searchLayoutCompany = Utils.castView(view, R.id.search_layout_company, "field 'searchLayoutCompany'", AutoRelativeLayout.class);
    viewSearchLayoutCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn_company, "field 'searchEditCompany' and method 'onViewClicked'");
    target.searchEditCompany = Utils.castView(view, R.id.search_btn_company, "field 'searchEditCompany'", AutoRelativeLayout.class);
    viewSearchBtnCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two address labels are plain fields, whose text decides whether a row tap returns an
    // address or opens the setter screen.
    target.setHomeAddr = Utils.findRequiredViewAsType(source, R.id.set_home_addr, "field 'setHomeAddr'", TextView.class);
    target.setCompanyAddr = Utils.findRequiredViewAsType(source, R.id.set_company_addr, "field 'setCompanyAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target locally lets the field be cleared first while the remaining statements still
    // reach the activity.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTvLocation = null;
    target.searchEtAddr = null;
    target.searchBtnCancel = null;
    target.searchCardView = null;
    target.searchLayoutHome = null;
    target.searchEditHome = null;
    target.searchLayoutCompany = null;
    target.searchEditCompany = null;
    target.setHomeAddr = null;
    target.setCompanyAddr = null;

    // Each listener is removed before the reference is dropped, ending the view-to-activity
    // reference held through the listener.
    viewSearchBtnCancel.setOnClickListener(null);
    viewSearchBtnCancel = null;
    viewSearchLayoutHome.setOnClickListener(null);
    viewSearchLayoutHome = null;
    viewSearchBtnHome.setOnClickListener(null);
    viewSearchBtnHome = null;
    viewSearchLayoutCompany.setOnClickListener(null);
    viewSearchLayoutCompany = null;
    viewSearchBtnCompany.setOnClickListener(null);
    viewSearchBtnCompany = null;
  }
}
