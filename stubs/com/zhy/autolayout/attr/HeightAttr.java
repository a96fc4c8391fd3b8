// Stand-in for AutoLayout's HeightAttr: sets the view's layout height.
package com.zhy.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

public class HeightAttr extends AutoAttr {
    public HeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    public void apply(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Unscaled, unlike AutoLayout's screen-scaled height.
            lp.height = pxVal;
        }
    }
}
