/*
 * Wraps a ConstraintLayout root and six of its children: a nested layout, an effect view, a close
 * icon, an effect preview, a network image and a text view. bind looks up the ids cl_use,
 * effect_view, iv_close, iv_effect, iv_img and tv_use in order. A null result at any step ends the
 * search and leads to an exception naming that id; otherwise the root is cast and the binding is
 * built.
 */
package app.store.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;

public final class EffectPreviewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final EffectPreviewView effectPreview;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final AppCompatTextView useText;

  /**
   * Plain field assignment with no validation; bind is the path that guarantees every reference
   * was found.
   */
  public EffectPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull EffectView effectView, @NonNull AppCompatImageView closeIcon,
      @NonNull EffectPreviewView effectPreview, @NonNull NetworkImageView image,
      @NonNull AppCompatTextView useText) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.effectView = effectView;
    this.closeIcon = closeIcon;
    this.effectPreview = effectPreview;
    this.image = image;
    this.useText = useText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EffectPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The block label gives one exit for every missing view, so the error handling below is
    // written once.
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout clUse = ViewFinder.findView(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effectView = ViewFinder.findView(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewFinder.findView(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      EffectPreviewView effectPreview = ViewFinder.findView(rootView, id);
      if (effectPreview == null) {
        break missingId;
      }

      id = R.id.iv_img;
      NetworkImageView image = ViewFinder.findView(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView useText = ViewFinder.findView(rootView, id);
      if (useText == null) {
        break missingId;
      }

      // Returns from inside the block, so the throw below is skipped whenever all six views were
      // found.
      return new EffectPreviewBinding((ConstraintLayout) rootView, clUse, effectView, closeIcon,
          effectPreview, image, useText);
    }
    // The resource name of the last assigned id goes into the message, for example the name behind
    // iv_img when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
