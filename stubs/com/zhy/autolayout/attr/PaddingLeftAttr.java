// Stand-in for AutoLayout's PaddingLeftAttr: sets the view's left padding.
package com.zhy.autolayout.attr;

import android.view.View;

public class PaddingLeftAttr extends AutoAttr {
    public PaddingLeftAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    public void apply(View view) {
        // Uses pxVal unscaled, unlike AutoLayout, which first scales it from the design size to
        // the screen.
        if (view.getPaddingLeft() != pxVal) {
            view.setPadding(pxVal, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
