/*
 * Lets a TabLayout use AutoLayout scaling. Its XML-inflated children get params that carry
 * AutoLayoutInfo, and the helper adjusts them before each measure.
 */
package com.welvaza.yaoba.utils.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zhy.autolayout.AutoLayoutInfo;

import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoTableLayout extends TabLayout {

    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoTableLayout(Context context) {
        super(context);
    }

    public AutoTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            // Runs only outside edit mode, and before the TabLayout's own measurement so that this
            // measurement sees the adjusted values.
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public AutoTableLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoTableLayoutParams(getContext(), attrs);
    }

    /**
     * Uses plain FrameLayout.LayoutParams as the base. The AutoLayoutInfo is parsed once from the
     * same attributes and handed to the helper on request.
     */
    public static class AutoTableLayoutParams extends FrameLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo layoutInfo;

        public AutoTableLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return layoutInfo;
        }
    }
}
