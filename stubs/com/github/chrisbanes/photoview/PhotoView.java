// Stand-in for PhotoView: an ImageView that reports taps on the shown image (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener photoTapListener;
    private float downX = Float.NaN;
    private float downY = Float.NaN;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                downX = Float.NaN; // a drag, not a tap
            }
        }
        return super.onTouchEvent(event);
    }

    /** A tap (or a click without a touch position, taken at the centre) is reported where it fell on the image. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        boolean touched = !Float.isNaN(downX);
        float x = touched ? downX : getWidth() / 2f;
        float y = touched ? downY : getHeight() / 2f;
        downX = Float.NaN;
        RectF shown = getShownRect();
        if (photoTapListener == null) {
            return handled;
        }
        float rx = shown.width() > 0 ? (x - shown.left) / shown.width() : 0.5f;
        float ry = shown.height() > 0 ? (y - shown.top) / shown.height() : 0.5f;
        if (rx >= 0 && rx <= 1 && ry >= 0 && ry <= 1) {
            photoTapListener.onPhotoTap(this, rx, ry);
        }
        return true;
    }

    /** Where the image is drawn within the view: the drawable's bounds through the image matrix, or the whole view. */
    private RectF getShownRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
