// Stand-in for the SVGA player's image view (com.opensource.svgaplayer, not served by any registry): keeps the play settings and runs the animation's clock (its frames at its frame rate, the loops, the fill mode and the callbacks); it draws nothing.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.opensource.svgaplayer.utils.SVGARange;

public class SVGAImageView extends ImageView {
    /** How many times the animation plays; 0 or less plays until stopped. */
    private int loops = 0;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean autoPlay = true;
    private boolean animating = false;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // applyAttributes is empty in this stub, so the view's XML attributes change nothing
            // here: loops, fill mode and autoplay keep their field defaults. The player's own view
            // reads them from R.styleable.SVGAImageView and can load a source file named there.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView, defStyleAttr, 0);
            applyAttributes(a, context);
            a.recycle();
        }
    }

    /** Reads the view's attributes (R.styleable.SVGAImageView); subclasses read their own. */
    public void applyAttributes(TypedArray a, Context context) {
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Shows the drawable of a loaded animation (null clears the view), playing it when autoPlay is on. */
    public void setSvgaDrawable(SVGADrawable svgaDrawable) {
        // The drawable paints nothing in these stubs because SVGADrawable.draw is empty. While it
        // plays, only its frame counter and cleared flag change, whereas the player renders each
        // frame.
        setImageDrawable(svgaDrawable);
        if (svgaDrawable != null && autoPlay) {
            startAnimation();
        }
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, null);
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
        } else {
            setImageDrawable(new SVGADrawable(videoItem, dynamicItem != null ? dynamicItem : new SVGADynamicEntity()));
        }
    }

    private SVGADrawable getSvgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    /** Plays the whole animation from its first frame; does nothing without an animation. */
    public void startAnimation() {
        startAnimation(null, false);
    }

    /** Plays the frames of [range] (null: all of them), last to first when [reverse]. */
    public void startAnimation(SVGARange range, boolean reverse) {
        SVGADrawable drawable = getSvgaDrawable();
        if (drawable == null) {
            return;
        }
        int frames = Math.max(drawable.getVideoEntity().getFrames(), 1);
        int startFrame = range == null ? 0 : Math.max(0, range.getLocation());
        int endFrame = range == null ? frames - 1
                : (int) Math.min(frames - 1L, (long) range.getLocation() + range.getLength() - 1);
        play(drawable, startFrame, Math.max(startFrame, endFrame), reverse, 0f);
    }

    private void play(final SVGADrawable drawable, int startFrame, int endFrame, boolean reverse, float startFraction) {
        cancelAnimator();
        final int frames = Math.max(drawable.getVideoEntity().getFrames(), 1);
        int fps = Math.max(drawable.getVideoEntity().getFPS(), 1);
        ValueAnimator next = ValueAnimator.ofInt(startFrame, endFrame);
        next.setInterpolator(new LinearInterpolator());
        next.setDuration((endFrame - startFrame + 1) * 1000L / fps);
        next.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        next.addUpdateListener(animation -> {
            int frame = (Integer) animation.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        next.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                animator = null;
                if (fillMode == FillMode.Backward) {
                    drawable.setCurrentFrame(reverse ? endFrame : startFrame);
                } else if (fillMode == FillMode.Clear) {
                    drawable.setCleared(true);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        drawable.setCleared(false);
        animator = next;
        animating = true;
        if (reverse) {
            next.reverse();
        } else {
            next.start();
        }
        if (startFraction > 0f) {
            next.setCurrentFraction(startFraction);
        }
        if (callback != null) {
            callback.onStart();
        }
    }

    /** Stops at the current frame and reports a pause. */
    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    /** Stops without a finish callback; [clear] leaves the view showing no frame. */
    public void stopAnimation(boolean clear) {
        cancelAnimator();
        animating = false;
        SVGADrawable drawable = getSvgaDrawable();
        if (clear && drawable != null) {
            drawable.setCleared(true);
        }
    }

    /** Drops the animation: the view shows nothing until a new one is set. */
    public void clear() {
        stopAnimation(true);
        setImageDrawable(null);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        SVGADrawable drawable = getSvgaDrawable();
        if (drawable == null) {
            return;
        }
        drawable.setCurrentFrame(frame);
        drawable.setCleared(false);
        if (andPlay) {
            int frames = Math.max(drawable.getVideoEntity().getFrames(), 1);
            play(drawable, 0, frames - 1, false, frame / (float) frames);
        }
    }

    /** [percentage] 0..1 of the animation; 1 steps to the last frame. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = getSvgaDrawable();
        if (drawable == null) {
            return;
        }
        int frames = drawable.getVideoEntity().getFrames();
        int frame = (int) (frames * percentage);
        if (frame >= frames && frame > 0) {
            frame = frames - 1;
        }
        stepToFrame(frame, andPlay);
    }

    private void cancelAnimator() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
        if (clearsAfterDetached) {
            clear();
        }
    }
}
