/*
 * Lays out bars like the dot indicator, with the selected bar wider, and draws each as a rounded
 * rectangle of the configured height and corner radius.
 */
package com.lanlatix.weparty.commonui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * One rounded bar a page, of the config's height; the selected page's bar is wider and coloured.
 */
public class RectangleIndicator extends BaseIndicator {
    /**
     * Reused across draws, so onDraw creates no new rectangle.
     */
    private final RectF rect = new RectF();

    public RectangleIndicator(Context context) {
        this(context, null);
    }

    public RectangleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Uses the same width rule as the dots. For example, 4 pages with spacing 5, normal 5 and
        // selected 7 give 3 * 10 + 7 = 37.
        int width = (count - 1) * (config.getIndicatorSpace() + config.getNormalWidth()) + config.getSelectedWidth();
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (int i = 0; i < config.getIndicatorSize(); i++) {
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            paint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            // Each bar runs from left to left plus its width, at full height from the top.
            rect.set(left, 0, left + width, config.getHeight());
            canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), paint);
            // The next bar starts one gap after this one ends.
            left += width + config.getIndicatorSpace();
        }
    }
}
