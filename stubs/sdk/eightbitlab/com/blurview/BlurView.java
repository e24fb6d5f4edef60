// Stand-in for BlurView (com.github.Dimezis:BlurView, JitPack only): a plain frame that does not blur what is behind it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BlurTarget blurTarget;
    private Drawable frameClearDrawable;

    /** Keeps the target and the frame drawable; nothing is blurred. */
    public BlurViewFacade setupWith(BlurTarget target) {
        blurTarget = target;
        return new BlurViewFacade() {
            @Override
            public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
                frameClearDrawable = drawable;
                return this;
            }
        };
    }
}
