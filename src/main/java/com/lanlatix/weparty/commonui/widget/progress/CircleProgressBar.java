/*
 * Draws a ring-shaped progress indicator. The constructor sets up two stroke paints. The setters
 * store max, progress and the start angle and call invalidate. onDraw rebuilds the arc bounds from
 * the current size and padding on every pass. No value is clamped, so the caller decides the
 * range, and the arc is drawn only while max is above zero.
 */
package com.lanlatix.weparty.commonui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Round progress view (music and game downloads, the gift combo button): a faint ring with an arc
 * over it that covers progress/max of the circle, drawn clockwise from startDegree (0 = 3 o'clock).
 */
public class CircleProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    /**
     * -90 puts the start of the arc at 12 o'clock.
     */
    private int startDegree = -90;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share a 3dp stroke so the arc lies exactly over the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getStartDegree() {
        return startDegree;
    }

    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke because a stroke is centred on the oval's edge,
        // and this keeps it inside the padded area; a view that is not square gives an ellipse.
        float half = progressPaint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(arcRect, trackPaint);
        if (max > 0) {
            // The float multiply keeps fractional degrees: with the defaults, progress 25 of 100
            // sweeps 90 degrees, from 12 to 3 o'clock. Progress above max gives a sweep of 360 or
            // more, which drawArc draws as the full oval.
            canvas.drawArc(arcRect, startDegree, 360f * progress / max, false, progressPaint);
        }
    }
}
