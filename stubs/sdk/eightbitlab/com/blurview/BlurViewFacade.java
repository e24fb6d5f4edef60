// Stand-in for BlurView's BlurViewFacade (com.github.Dimezis:BlurView, JitPack only): the settings of a set-up BlurView.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(@Nullable Drawable frameClearDrawable);
}
