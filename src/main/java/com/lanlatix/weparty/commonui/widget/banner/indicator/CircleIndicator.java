/*
 * Measures a row of dots from the config and draws each as a circle whose diameter is its width,
 * the selected dot in the selected colour.
 */
package com.lanlatix.weparty.commonui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * One dot a page; the selected page's dot has the selected width and colour.
 */
public class CircleIndicator extends BaseIndicator {

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Every dot but one is a normal width plus a gap, and the selected dot adds its own width.
        // For example, 3 pages with spacing 5, normal 5 and selected 7 give 2 * 10 + 7 = 27 wide
        // and 7 high.
        int width = (count - 1) * (config.getIndicatorSpace() + config.getNormalWidth()) + config.getSelectedWidth();
        setMeasuredDimension(width, Math.max(config.getNormalWidth(), config.getSelectedWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        // Dots of different sizes share one centre line.
        float centerY = getMeasuredHeight() / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            paint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            canvas.drawCircle(left + width / 2f, centerY, width / 2f, paint);
            // Moves past this dot and one gap, so the last dot ends at the measured width when one
            // dot is selected.
            left += width + config.getIndicatorSpace();
        }
    }
}
