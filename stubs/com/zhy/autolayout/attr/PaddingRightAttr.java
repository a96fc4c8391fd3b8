// Stand-in for AutoLayout's PaddingRightAttr: sets the view's right padding.
package com.zhy.autolayout.attr;

import android.view.View;

public class PaddingRightAttr extends AutoAttr {
    public PaddingRightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    public void apply(View view) {
        // Uses pxVal unscaled, unlike AutoLayout, which first scales it from the design size to
        // the screen.
        if (view.getPaddingRight() != pxVal) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), pxVal, view.getPaddingBottom());
        }
    }
}
