/*
 * Gives a DrawerLayout AutoLayout scaling. Params inflated from XML keep the AutoLayoutInfo parsed
 * from their attributes, and onMeasure has the helper adjust the children from it before the
 * normal drawer measurement.
 */
package com.welvaza.yaoba.utils.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;

import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoDrawerLayout extends DrawerLayout {

    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Delegates to the public createLayoutParams, which builds the same params for any caller
        // that has an attribute set.
        return createLayoutParams(attrs);
    }

    public AutoDrawerLayout(Context context) {
        super(context);
    }

    public AutoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoDrawerLayoutParams createLayoutParams(AttributeSet attrs) {
        return new AutoDrawerLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in edit mode, so the layout preview measures children with unscaled values.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Extends DrawerLayout.LayoutParams so the superclass constructor still parses the drawer's
     * own XML attributes, such as layout_gravity, before the AutoLayoutInfo is read.
     */
    public static class AutoDrawerLayoutParams extends DrawerLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo layoutInfo;

        public AutoDrawerLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return layoutInfo;
        }
    }
}
