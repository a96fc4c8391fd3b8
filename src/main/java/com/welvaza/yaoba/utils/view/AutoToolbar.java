/*
 * Gives a support Toolbar AutoLayout scaling. Children inflated from XML get params carrying
 * AutoLayoutInfo from their attributes, and outside edit mode each measure pass first lets the
 * helper adjust them.
 */
package com.welvaza.yaoba.utils.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLayoutInfo;

import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoToolbar extends Toolbar {
    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoToolbar(Context context) {
        super(context);
    }

    public AutoToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public AutoToolbarLayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning this subtype lets the helper find AutoLayoutInfo on each child inflated from
        // XML into this toolbar.
        return new AutoToolbarLayoutParams(getContext(), attrs);
    }

    /**
     * Builds on Toolbar.LayoutParams so the superclass constructor still reads its own XML
     * attributes, then parses the AutoLayoutInfo once.
     */
    public static class AutoToolbarLayoutParams extends Toolbar.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo layoutInfo;

        public AutoToolbarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return layoutInfo;
        }
    }
}
