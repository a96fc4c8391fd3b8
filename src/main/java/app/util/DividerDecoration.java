/*
 * Draws a flat coloured divider below each RecyclerView item and reserves room for it. Inset and
 * thickness are given in dp and converted to pixels through AppUtils on every pass, so the drawn
 * line and the reserved offset use the same height.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private int inset;
    private int thickness;
    private Paint paint;

    public DividerDecoration(int inset, int thickness, @ColorInt int color) {
        this.inset = inset;
        this.thickness = thickness;

        paint = new Paint();
        paint.setColor(color);
    }

    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = AppUtils.dpToPx(parent.getContext(), inset);
        int paddingLeft = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops before the last child, so no line is drawn under the final visible item, although
        // getItemOffsets still reserves space beneath it.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + AppUtils.dpToPx(parent.getContext(), thickness);
            // The line is indented by the inset on both sides within the padded width, and its top
            // starts below the child's bottom margin.
            c.drawRect(paddingLeft + left, top, right - left, bottom, paint);
        }
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, AppUtils.dpToPx(parent.getContext(), thickness));
    }
}
