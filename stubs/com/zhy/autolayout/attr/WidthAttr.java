// Stand-in for AutoLayout's WidthAttr: sets the view's layout width.
package com.zhy.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

public class WidthAttr extends AutoAttr {
    public WidthAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    public void apply(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Uses pxVal unscaled, unlike AutoLayout, which first scales it from the design size
            // to the screen.
            lp.width = pxVal;
        }
    }
}
