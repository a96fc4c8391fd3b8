/*
 * Wires the views of an evaluation screen's layout into fields of EvaluationActivity and routes
 * their clicks back to it through Butter Knife's Unbinder contract. The constructor looks up each
 * required view by id, casts it to its field's type and stores it on the activity. Five clickable
 * views also get a debouncing listener and are kept in this object's own fields. unbind clears
 * every bound field and detaches those listeners, and may run only once.
 */
package com.welvaza.yaoba.user.taxi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.welvaza.yaoba.utils.view.StarLayout;

public class EvaluationActivity_ViewBinding implements Unbinder {
	private EvaluationActivity target;
	/**
	 * Clickable views are held here, apart from the activity's fields, so unbind can still reach
	 * them to remove listeners after it has nulled the activity's references.
	 */
	private View viewBtSubmit;
	private View viewTvTextOne;
	private View viewTvTextThree;
	private View viewTvTextTwo;
	private View viewTvTextFour;

	@UiThread
	public EvaluationActivity_ViewBinding(EvaluationActivity target) {
		// Binds against the window's decor view, so the activity's content view must already be
		// set or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
		this.target = target;

		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
		// The description names both the field and the handler method, so an error for a missing
		// view points at both uses.
		View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
		target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
		viewBtSubmit = view;
		// A debouncing listener ignores clicks that follow an accepted one in quick succession, so
		// a fast double tap on submit calls onViewClicked() once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Submit uses the no-argument overload, unlike the four option texts below.
				target.onViewClicked();
			}
		});
		target.mIvSelectOne = Utils.findRequiredViewAsType(source, R.id.iv_select_one, "field 'mIvSelectOne'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_text_one, "field 'mTvTextOne' and method 'onViewClicked'");
		target.mTvTextOne = Utils.castView(view, R.id.tv_text_one, "field 'mTvTextOne'", TextView.class);
		viewTvTextOne = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All four option texts share the overload that receives the clicked view, so the
				// activity tells them apart by that argument.
				target.onViewClicked(p0);
			}
		});
		target.mIvSelectThree = Utils.findRequiredViewAsType(source, R.id.iv_select_three, "field 'mIvSelectThree'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_text_three, "field 'mTvTextThree' and method 'onViewClicked'");
		target.mTvTextThree = Utils.castView(view, R.id.tv_text_three, "field 'mTvTextThree'", TextView.class);
		viewTvTextThree = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mIvSelectTwo = Utils.findRequiredViewAsType(source, R.id.iv_select_two, "field 'mIvSelectTwo'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_text_two, "field 'mTvTextTwo' and method 'onViewClicked'");
		target.mTvTextTwo = Utils.castView(view, R.id.tv_text_two, "field 'mTvTextTwo'", TextView.class);
		viewTvTextTwo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mIvSelectFour = Utils.findRequiredViewAsType(source, R.id.iv_select_four, "field 'mIvSelectFour'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_text_four, "field 'mTvTextFour' and method 'onViewClicked'");
		target.mTvTextFour = Utils.castView(view, R.id.tv_text_four, "field 'mTvTextFour'", TextView.class);
		viewTvTextFour = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The star layout and text input are bound without listeners.
		target.mSlStar = Utils.findRequiredViewAsType(source, R.id.sl_star, "field 'mSlStar'", StarLayout.class);
		target.mEtEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'mEtEvaluation'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EvaluationActivity target = this.target;
		// target doubles as the bound flag: it is nulled right after this check, so a second
		// unbind throws here instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mToolBar = null;
		target.mBtSubmit = null;
		target.mIvSelectOne = null;
		target.mTvTextOne = null;
		target.mIvSelectThree = null;
		target.mTvTextThree = null;
		target.mIvSelectTwo = null;
		target.mTvTextTwo = null;
		target.mIvSelectFour = null;
		target.mTvTextFour = null;
		target.mSlStar = null;
		target.mEtEvaluation = null;

		// Removing the listeners stops these views from keeping references to the activity through
		// the anonymous listener classes.
		viewBtSubmit.setOnClickListener(null);
		viewBtSubmit = null;
		viewTvTextOne.setOnClickListener(null);
		viewTvTextOne = null;
		viewTvTextThree.setOnClickListener(null);
		viewTvTextThree = null;
		viewTvTextTwo.setOnClickListener(null);
		viewTvTextTwo = null;
		viewTvTextFour.setOnClickListener(null);
		viewTvTextFour = null;
	}
}
