/*
 * Holds a ConstraintLayout root and five children: a nested layout, a background image, a close
 * icon, a text view and an animation view. bind fetches each id in order, throws with the resource
 * name of the first one not found, and otherwise casts the root and creates the binding. getView
 * returns the root for callers that need the whole tree.
 */
package app.store.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;

public final class UseWavBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final AppCompatImageView bgImage;

  /**
   * Typed as the plain ImageView, matching the type used for the iv_close lookup in bind.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatTextView useText;

  @NonNull
  public final WeAnimView wavBg;

  /**
   * Assigns fields only; a null argument passed here directly would be stored as is.
   */
  public UseWavBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull AppCompatImageView bgImage, @NonNull ImageView closeIcon,
      @NonNull AppCompatTextView useText, @NonNull WeAnimView wavBg) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.bgImage = bgImage;
    this.closeIcon = closeIcon;
    this.useText = useText;
    this.wavBg = wavBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static UseWavBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw, and id still holds the failing resource id.
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout clUse = ViewFinder.findView(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView bgImage = ViewFinder.findView(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewFinder.findView(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView useText = ViewFinder.findView(rootView, id);
      if (useText == null) {
        break missingId;
      }

      id = R.id.wav_bg;
      WeAnimView wavBg = ViewFinder.findView(rootView, id);
      if (wavBg == null) {
        break missingId;
      }

      // The root given to bind must be a ConstraintLayout, or the cast throws ClassCastException.
      return new UseWavBinding((ConstraintLayout) rootView, clUse, bgImage, closeIcon, useText,
          wavBg);
    }
    // Reached only after a break; getResourceName throws if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
