/*
 * Draws the indicator as a rounded rectangle along the bottom of the view, using tab bounds
 * supplied through onPositionDataProvide. Each onPageScrolled recomputes lineRect between the
 * current and next tab and invalidates the view so onDraw paints it. The two ends use separate
 * interpolators on the same offset, so the line can stretch and shrink during a swipe. The setters
 * only store values, which take effect on the next scroll callback.
 */
package com.syvara.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dataoke.shoppingguide.app792729.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A line with rounded ends under the current tab. As the pager scrolls, its left end follows the
 * start interpolator and its right end the end interpolator towards the next tab.
 */
public class RoundedLineIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions;
    /**
     * Any value other than 1 uses the whole tab's bounds.
     */
    private int mode;
    /**
     * Starts at 0, so the line has no height until one is set.
     */
    private float lineHeight;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public RoundedLineIndicator(Context context) {
        super(context);
        paint.setColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
    }

    /** 0: the line spans the whole tab; 1: it spans the tab's text. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last tab, so on the last page next equals current and
        // the line holds still.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float fromLeft = mode == 1 ? current.mContentLeft : current.mLeft;
        float toLeft = mode == 1 ? next.mContentLeft : next.mLeft;
        float fromRight = mode == 1 ? current.mContentRight : current.mRight;
        float toRight = mode == 1 ? next.mContentRight : next.mRight;
        // Example with linear interpolators: if current spans 0 to 100 and next spans 120 to 200,
        // an offset of 0.5 gives left 60 and right 150.
        lineRect.left = fromLeft + (toLeft - fromLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = fromRight + (toRight - fromRight) * endInterpolator.getInterpolation(positionOffset);
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first onPageScrolled, lineRect is empty and nothing shows.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
