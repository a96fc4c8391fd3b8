/*
 * Lets a CardView take part in AutoLayout scaling. Each child's layout params carry AutoLayoutInfo
 * parsed from its XML attributes, and before every measure pass the helper adjusts the children
 * from that info.
 */
package com.welvaza.yaoba.utils.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zhy.autolayout.AutoLayoutInfo;

import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoCardView extends CardView{

    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoCardView(Context context) {
        super(context);
    }

    public AutoCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adjustment is skipped in edit mode, so the layout preview measures children with their
        // raw values.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public AutoCardLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoCardLayoutParams(getContext(), attrs);
    }

    /**
     * These params extend FrameLayout.LayoutParams, which matches the FrameLayout base of
     * CardView. They hold the AutoLayoutInfo read once at construction, and the helper fetches it
     * from there.
     */
    public static class AutoCardLayoutParams extends FrameLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo layoutInfo;

        public AutoCardLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return layoutInfo;
        }
    }
}
