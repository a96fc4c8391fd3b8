// Stand-in for AutoLayout's PaddingTopAttr: sets the view's top padding.
package com.zhy.autolayout.attr;

import android.view.View;

public class PaddingTopAttr extends AutoAttr {
    public PaddingTopAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    public void apply(View view) {
        // Uses pxVal unscaled, unlike AutoLayout, which first scales it from the design size to
        // the screen.
        if (view.getPaddingTop() != pxVal) {
            view.setPadding(view.getPaddingLeft(), pxVal, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
