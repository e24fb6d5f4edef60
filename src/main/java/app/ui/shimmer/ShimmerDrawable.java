/*
 * Paints a moving gradient band across its bounds, driven either by its own ValueAnimator or by an
 * explicit progress value. setConfig picks the blend mode, rebuilds the shader and replaces the
 * animator. onBoundsChange copies the new bounds, rebuilds the shader and starts the animator when
 * the config asks for auto start. Each animation frame calls invalidateSelf, and draw turns the
 * current progress into a translation along the configured direction, tilts it and sets it as the
 * shader's local matrix before filling the bounds. Nothing is drawn until a config and non-empty
 * bounds have together produced a shader.
 */
package app.ui.shimmer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.commonui.shimmer.ShimmerConfig;

public final class ShimmerDrawable extends Drawable {
    @Nullable
    public ShimmerConfig config;
    public final ValueAnimator.AnimatorUpdateListener updateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidateSelf();
                }
            };
    public final Animator.AnimatorListener animatorListener =
            new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    asOwner(ShimmerDrawable.this);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    asOwner(ShimmerDrawable.this);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                    asOwner(ShimmerDrawable.this);
                }
            };

    // No owner is ever attached, so this always yields null.
    public static ShimmerOwner asOwner(ShimmerDrawable drawable) {
        return null;
    }

    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();

    @Nullable
    public ValueAnimator animator;
    /**
     * Negative means the animator drives draw; a value from 0 to 1 pins the band to that point of
     * its sweep.
     */
    public float progress = -1f;

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    public void setOwner(ShimmerOwner owner) {
    }

    public void setProgress(float progress) {
        // Comparing boxed values skips the redraw when nothing changed, and two negative values
        // count as unchanged since both mean animator-driven. Anything above 1 is stored as 1, so
        // setProgress(1.5f) acts like setProgress(1f).
        if (!Float.valueOf(progress).equals(this.progress)) {
            if (progress < 0f && this.progress < 0f) {
                return;
            }
            this.progress = Math.min(progress, 1.0f);
            invalidateSelf();
        }
    }

    public void start() {
        // Needs a callback, meaning a view that will redraw the drawable, because invalidateSelf
        // does nothing without one; an animator that has already started is left alone.
        if (animator != null && !isAnimating() && getCallback() != null) {
            animator.start();
        }
    }

    public void cancelAnimation() {
        if (animator != null && isAnimating()) {
            animator.cancel();
        }
    }

    public void resumeAnimation() {
        // Starts only when auto start is configured, the animator has not started and a callback
        // exists; onBoundsChange calls this, so a drawable that gets sized begins animating by
        // itself.
        if (animator != null && !animator.isStarted() && config != null && config.autoStart) {
            if (getCallback() != null) {
                animator.start();
            }
        }
    }

    @Nullable
    public ShimmerConfig getConfig() {
        return config;
    }

    public void setConfig(@Nullable ShimmerConfig config) {
        this.config = config;
        if (this.config != null) {
            // DST_IN keeps the underlying pixels only where the gradient has alpha, which turns
            // the gradient into an alpha mask; SRC_ATOP paints the gradient colors only over
            // pixels already drawn.
            paint.setXfermode(new PorterDuffXfermode(this.config.alphaShimmer ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_ATOP));
        }
        updateShader();
        resetAnimator();
        invalidateSelf();
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        // No gradient is built for empty bounds; onBoundsChange calls this again once real bounds
        // arrive.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return;
        }
        if (this.config == null) {
            return;
        }
        int width = config.width(boundsWidth);
        int height = config.height(boundsHeight);
        // shape 1 is radial, anything else linear
        if (config.shape != 1) {
            // directions 1 and 3 run vertically
            boolean vertical = config.direction == 1 || config.direction == 3;
            paint.setShader(
                    new LinearGradient(
                            0,
                            0,
                            vertical ? 0 : width,
                            vertical ? height : 0,
                            config.colors,
                            config.positions,
                            Shader.TileMode.CLAMP));
        } else {
            // Half the diagonal of a square on the larger side: for a 100 by 60 gradient the
            // radius is about 70.7.
            float radius = (float) (Math.max(width, height) / Math.sqrt(2d));
            paint.setShader(
                    new RadialGradient(
                            width / 2f,
                            height / 2f,
                            radius,
                            config.colors,
                            config.positions,
                            Shader.TileMode.CLAMP));
        }
    }

    public final void resetAnimator() {
        if (config == null) {
            return;
        }

        // The old animator's started state is carried over, so a running shimmer keeps running
        // under the new settings.
        boolean started = false;
        if (animator != null) {
            started = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        // The range runs past 1 by the delay-to-duration ratio while the duration grows by the
        // delay, so the sweep speed stays the same. With duration 1000 and delay 1000, the value
        // goes from 0 to 2 over 2000 ms, covering 0 to 1 in the first half.
        animator =
                ValueAnimator.ofFloat(0f, config.repeatDelay / config.animationDuration + 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(config.repeatMode);
        animator.setStartDelay(config.startDelay);
        animator.setRepeatCount(config.repeatCount);
        animator.setDuration(config.animationDuration + config.repeatDelay);
        animator.addUpdateListener(updateListener);
        animator.addListener(animatorListener);
        if (started) {
            animator.start();
        }
    }

    public final float lerp(float startValue, float endValue, float fraction) {
        return startValue + (endValue - startValue) * fraction;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (config == null || paint.getShader() == null) {
            return;
        }

        // The travel distance grows with the tilt, so a slanted band starts and ends farther out.
        // With tilt 0 and width 200 it is 200, and progress 0.25 in the left-to-right case gives
        // lerp(-200, 200, 0.25) = -100.
        float tiltTan =
                (float) Math.tan(Math.toRadians(config.tilt));
        float translateHeight = bounds.height() + tiltTan * bounds.width();
        float translateWidth = bounds.width() + tiltTan * bounds.height();
        float translateDx = 0f;
        float translateDy = 0f;

        // progress有值的话执行进度
        float currentProgress = progress;
        if (currentProgress < 0) {
            // 否则执行动画
            currentProgress = animator != null ? (float) animator.getAnimatedValue() : 0f;
        }

        switch (config.direction) {
            case 1:
                // top to bottom
                translateDy = lerp(-translateHeight, translateHeight, currentProgress);
                break;
            case 2:
                // right to left
                translateDx = lerp(translateWidth, -translateWidth, currentProgress);
                break;
            case 3:
                // bottom to top
                translateDy = lerp(translateHeight, -translateHeight, currentProgress);
                break;
            default:
                // left to right
                translateDx = lerp(-translateWidth, translateWidth, currentProgress);
                break;
        }

        matrix.reset();
        // The rotation about the center is set first and the translation is prepended, so the
        // gradient is shifted along its own axis before it is tilted.
        matrix.setRotate(config.tilt, bounds.width() / 2f, bounds.height() / 2f);
        matrix.preTranslate(translateDx, translateDy);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        if (config != null &&
                (config.translucent || config.alphaShimmer)) {
            return PixelFormat.TRANSLUCENT;
        }
        return PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // draw reads this copy rather than getBounds, so it has to be updated on every bounds
        // change.
        this.bounds.set(bounds);
        updateShader();
        resumeAnimation();
    }

    public boolean isAnimating() {
        return animator != null && animator.isStarted();
    }
}
