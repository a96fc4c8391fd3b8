/*
 * Draws a row of clickable star images whose filled count is the current score. The constructors
 * that receive attributes call initStars, which reads the counts, size, padding and two drawables
 * from the StarLayout styleable and adds one ImageView per star. Clicks go to updateStars, which
 * fills or empties stars and updates starNumber, the value getStarNumber returns. The
 * single-argument constructor builds no stars.
 */
package com.welvaza.yaoba.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welvaza.yaoba.R;
import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.AutoLinearLayout;

import com.zhy.autolayout.attr.HeightAttr;
import com.zhy.autolayout.attr.PaddingBottomAttr;
import com.zhy.autolayout.attr.PaddingLeftAttr;
import com.zhy.autolayout.attr.PaddingRightAttr;
import com.zhy.autolayout.attr.PaddingTopAttr;
import com.zhy.autolayout.attr.WidthAttr;

import java.lang.reflect.Field;

/**
 * 自定义控件用来写star Score
 */
public class StarLayout extends AutoLinearLayout {
    /**
     * Indexed from 0, while view tags and starNumber count from 1, so starViews[i] is star i+1.
     */
    private ImageView[] starViews;
    /**
     * The number of filled stars: star 1 up to star starNumber show filledDrawable, and the rest
     * show emptyDrawable.
     */
    private int starNumber;
    private Drawable filledDrawable; // 填充的start
    private Drawable emptyDrawable; // 空的star

    public StarLayout(Context context) {
        super(context);
    }

    public StarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStars(context, attrs);
    }

    public StarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStars(context, attrs);
    }

    public StarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initStars(context, attrs);
    }

    /**
     * 根据属性创建star并加入布局
     */
    private void initStars(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.start_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarLayout);
        if (typedArray != null) {
            // The indices read below are positions in the StarLayout styleable. Both counts
            // default to 5 and width and height default to 48 pixels. Each side's padding falls
            // back to the shared padding value.
            int starNumber = typedArray.getInt(10, 5);
            int maxStars = typedArray.getInt(1, 5);
            int padding = typedArray.getDimensionPixelOffset(3, 0);
            int paddingLeft = typedArray.getDimensionPixelOffset(4, padding);
            int paddingRight = typedArray.getDimensionPixelOffset(5, padding);
            int paddingTop = typedArray.getDimensionPixelOffset(6, padding);
            int paddingBottom = typedArray.getDimensionPixelOffset(7, padding);
            int height = typedArray.getDimensionPixelOffset(2, 48);
            int width = typedArray.getDimensionPixelOffset(0, 48);
            filledDrawable = typedArray.getDrawable(8);
            emptyDrawable = typedArray.getDrawable(9);
            PaddingLeftAttr paddingLeftValue = new PaddingLeftAttr(paddingLeft,0,0);
            PaddingRightAttr paddingRightValue = new PaddingRightAttr(paddingRight,0,0);
            PaddingTopAttr paddingTopValue = new PaddingTopAttr(paddingTop,0,0);
            PaddingBottomAttr paddingBottomValue = new PaddingBottomAttr(paddingBottom,0,0);
            WidthAttr widthValue = new WidthAttr(width,0,0);
            HeightAttr heightValue = new HeightAttr(height,0,0);
            // maxStars decides how many views are created, while starNumber only decides how many
            // of them start filled.
            starViews = new ImageView[maxStars];
            for (int i = 0; i < maxStars; i++) {
                ImageView imageView = new ImageView(context);
                AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(width,height);
                AutoLayoutInfo info = new AutoLayoutInfo();
                info.addAttr(paddingLeftValue);
                info.addAttr(paddingRightValue);
                info.addAttr(paddingTopValue);
                info.addAttr(paddingBottomValue);
                info.addAttr(widthValue);
                info.addAttr(heightValue);
                Class<? extends AutoLinearLayout.LayoutParams> aClass = layoutParams.getClass();
                try {
                    // Writes the AutoLayoutInfo into the params' mAutoLayoutInfo field by
                    // reflection. If this throws, the stack trace is printed and setLayoutParams
                    // is skipped, so addView gives the view the layout's default params instead.
                    Field declaredField = aClass.getDeclaredField("mAutoLayoutInfo");
                    declaredField.setAccessible(true);
                    declaredField.set(layoutParams, info);
                    imageView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 添加字段进入imageView， 并设置start点击事件
                imageView.setTag(i+1); // 记录顺序
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the 1-based position, so tapping the third star passes 3.
                        int tag = (int)v.getTag();
                        updateStars(tag);
                    }
                });
                imageView.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

                 // For example, starNumber 3 with maxStars 5 fills indices 0 to 2 and leaves
                 // indices 3 and 4 empty.
                 if (starNumber > i) {
                     imageView.setImageDrawable(filledDrawable);
                 } else {
                     imageView.setImageDrawable(emptyDrawable);
                 }
                starViews[i] = imageView;
                addView(imageView);
            }
            this.starNumber = starNumber;
            typedArray.recycle();
        }
    }

    /**
     * 更新star
     */
    private void updateStars(int tag) {
        // 如果点击位置比star小，则从后往上画star
        if (starNumber > tag) {
            // Tapping below the score empties every star after the tapped one. With score 4,
            // tapping star 2 empties indices 2 and 3 and leaves a score of 2.
            for (int i = tag; i < starNumber; i++) {
                starViews[i].setImageDrawable(emptyDrawable);
            }
            starNumber = tag;
        } else if (starNumber < tag) {
            // Tapping above the score fills from the first empty star up to the tapped one. With
            // score 2, tapping star 5 fills indices 2 to 4.
            for (int i = starNumber; i < tag; i++) {
                starViews[i].setImageDrawable(filledDrawable);
            }
            starNumber = tag;
        } else if (tag != 1) {
            // Tapping the last filled star removes only that star. With score 3, tapping star 3
            // empties index 2 and leaves 2. When star 1 is the only filled star, tapping it
            // changes nothing, so at least one star stays filled.
            starNumber--;
            starViews[starNumber].setImageDrawable(emptyDrawable);
        }
    }

    public int getStarNumber() {
        return starNumber;
    }
}
