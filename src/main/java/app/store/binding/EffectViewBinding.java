/*
 * Keeps references to four children of a ConstraintLayout root: an effect view, a close icon, an
 * effect preview and a network image. bind looks these up in that order and stops at the first
 * null, throwing an exception built from the failed id's resource name. Otherwise it casts the
 * root and constructs the binding.
 */
package app.store.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;

public final class EffectViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final EffectPreviewView effectPreview;

  @NonNull
  public final NetworkImageView image;

  public EffectViewBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView effectView,
      @NonNull AppCompatImageView closeIcon, @NonNull EffectPreviewView effectPreview,
      @NonNull NetworkImageView image) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.closeIcon = closeIcon;
    this.effectPreview = effectPreview;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Either returns a binding with every field set or throws; it never returns null.
   */
  @NonNull
  public static EffectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A break at any later check leaves id holding that step's value, which the message then
      // reports.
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

      // Needs the root to be a ConstraintLayout; any other View type raises ClassCastException
      // here.
      return new EffectViewBinding((ConstraintLayout) rootView, effectView, closeIcon,
          effectPreview, image);
    }
    // Only a break reaches this line, so at least one required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
