/*
 * Draws a single rounded track as wide as one selected width per page and paints the selected
 * page's slot over it, so the highlight slides along the track as the selection changes.
 */
package com.lanlatix.weparty.commonui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * One rounded track in the normal colour, split in a segment a page; the selected page's segment is
 * drawn over it in the selected colour.
 */
public class RoundLinesIndicator extends BaseIndicator {
    private final RectF rect = new RectF();

    public RoundLinesIndicator(Context context) {
        this(context, null);
    }

    public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // For example, 4 pages with a selected width of 7 measure 28 wide.
        setMeasuredDimension(config.getSelectedWidth() * count, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing a track when there is only one page or none.
        if (config.getIndicatorSize() <= 1) {
            return;
        }
        float radius = config.getRadius();
        paint.setColor(config.getNormalColor());
        // The track spans the whole measured width.
        rect.set(0, 0, getMeasuredWidth(), config.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The slot starts at position times the selected width: position 2 with a width of 7 gives
        // 14, so the highlight covers 14 to 21.
        float left = config.getCurrentPosition() * config.getSelectedWidth();
        paint.setColor(config.getSelectedColor());
        rect.set(left, 0, left + config.getSelectedWidth(), config.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
