// Stand-in for AutoLayout's AutoAttr: one size attribute applied to a view (design scale 1:1, px as given).
package com.zhy.autolayout.attr;

import android.view.View;

public abstract class AutoAttr {
    protected final int pxVal;
    protected final int baseWidth;
    protected final int baseHeight;

    public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    public abstract void apply(View view);
}
