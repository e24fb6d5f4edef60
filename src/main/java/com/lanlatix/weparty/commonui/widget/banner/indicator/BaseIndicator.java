/*
 * Supplies the Indicator methods for view-based indicators: the indicator's view is the view
 * itself and its config is its own IndicatorConfig. Page events update that config before the view
 * is laid out again or redrawn.
 */
package com.lanlatix.weparty.commonui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An indicator drawn on its own view from its config; subclasses measure and draw the marks.
 */
public abstract class BaseIndicator extends View implements Indicator {
    /**
     * Shared with the banner through getIndicatorConfig(), which reads the spacing for its bottom
     * margin.
     */
    protected final IndicatorConfig config = new IndicatorConfig();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        // One page or none shows no indicator.
        setVisibility(count > 1 ? VISIBLE : GONE);
        // The measured size depends on the count, so a layout pass is needed, not only a redraw.
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        // Moving the selection keeps the size, so a redraw is enough.
        invalidate();
    }
}
