/*
 * Connects an upload screen's widgets to fields of UploadActivity and sends clicks on five views
 * to one handler, onViewClicked(View). The constructor looks up each view by id under a root view
 * and stores it on the activity. It also keeps its own reference to every clickable view, so
 * unbind can remove the listeners later. unbind may run only once; after it, the activity's bound
 * fields are null and the views no longer call back into it.
 */
package com.welvaza.yaoba.driver.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoLinearLayout;

public class UploadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private UploadActivity target;

  /**
   * Held only so unbind can detach its listener; the activity receives the same view as
   * layoutFront.
   */
  private View viewLayoutToCamera;

  private View viewLayoutToCameraSecond;

  private View viewPhotoFront;

  private View viewPhotoOpposite;

  private View viewUploadNow;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content hierarchy.
   */
  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change that drops one of these ids fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
    target.tvPromptFront = Utils.findRequiredViewAsType(source, R.id.prompt_front, "field 'tvPromptFront'", TextView.class);
    target.tvPromptOppsite = Utils.findRequiredViewAsType(source, R.id.prompt_opposite, "field 'tvPromptOppsite'", TextView.class);
    // Each clickable view is found once, cast into the activity's field and also kept in this
    // class; all five listeners call the same onViewClicked(View), which has to tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.layout_to_camera, "field 'layoutFront' and method 'onViewClicked'");
    target.layoutFront = Utils.castView(view, R.id.layout_to_camera, "field 'layoutFront'", AutoLinearLayout.class);
    viewLayoutToCamera = view;
    // A debouncing listener drops a second tap that arrives before the first is dispatched, so a
    // quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_camera_second, "field 'layoutOppsite' and method 'onViewClicked'");
    target.layoutOppsite = Utils.castView(view, R.id.layout_to_camera_second, "field 'layoutOppsite'", AutoLinearLayout.class);
    viewLayoutToCameraSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.photo_front, "field 'ivFront'", ImageView.class);
    viewPhotoFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_opposite, "field 'ivOpposite' and method 'onViewClicked'");
    target.ivOpposite = Utils.castView(view, R.id.photo_opposite, "field 'ivOpposite'", ImageView.class);
    viewPhotoOpposite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // upload_now has no field on the activity, so this class's reference is the only one unbind
    // can use to detach it.
    view = Utils.findRequiredView(source, R.id.upload_now, "method 'onViewClicked'");
    viewUploadNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing anything else makes a repeated unbind throw
    // IllegalStateException instead of running again on released state.
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.tvPromptFront = null;
    target.tvPromptOppsite = null;
    target.layoutFront = null;
    target.layoutOppsite = null;
    target.ivFront = null;
    target.ivOpposite = null;

    // Removing the listeners stops taps on views that are still attached from calling into an
    // activity whose fields are now null.
    viewLayoutToCamera.setOnClickListener(null);
    viewLayoutToCamera = null;
    viewLayoutToCameraSecond.setOnClickListener(null);
    viewLayoutToCameraSecond = null;
    viewPhotoFront.setOnClickListener(null);
    viewPhotoFront = null;
    viewPhotoOpposite.setOnClickListener(null);
    viewPhotoOpposite = null;
    viewUploadNow.setOnClickListener(null);
    viewUploadNow = null;
  }
}
