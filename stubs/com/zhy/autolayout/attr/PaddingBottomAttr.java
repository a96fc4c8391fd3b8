// Stand-in for AutoLayout's PaddingBottomAttr: sets the view's bottom padding.
package com.zhy.autolayout.attr;

import android.view.View;

public class PaddingBottomAttr extends AutoAttr {
    public PaddingBottomAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    public void apply(View view) {
        // Uses pxVal unscaled, unlike AutoLayout, which first scales it from the design size to
        // the screen.
        if (view.getPaddingBottom() != pxVal) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), pxVal);
        }
    }
}
