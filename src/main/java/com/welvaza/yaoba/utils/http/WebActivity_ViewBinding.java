/*
 * Butter Knife binding for WebActivity. It finds the progress bar, title text, toolbar and WebView
 * by id, either in the activity's decor view or in a given root, and assigns them to the
 * activity's fields. The toolbar must be found here, because getToolbar hands it to the base
 * class. findRequiredViewAsType throws if any view is missing or has an unexpected type. unbind
 * nulls all four fields and drops its target, so it can succeed only once.
 */
package com.welvaza.yaoba.utils.http;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mProBar = Utils.findRequiredViewAsType(source, R.id.pro_bar, "field 'mProBar'", ProgressBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Calling unbind again after the target was dropped throws instead of silently repeating the
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProBar = null;
    target.mTvTitle = null;
    target.mToolBar = null;
    target.mWebView = null;
  }
}
