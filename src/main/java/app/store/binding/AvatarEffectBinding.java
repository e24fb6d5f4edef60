/*
 * Binds seven child views of a ConstraintLayout root: a nested layout, an effect view, an avatar,
 * a close icon, an effect preview, a network image and a text view. bind searches for each id in
 * turn, breaks to a single throw on the first null, and otherwise casts the root and builds the
 * instance. The public final fields and getView give callers direct access to those views.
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
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;

/**
 * Shares the effect, preview, image, close and text views with EffectPreviewBinding and adds
 * avatarView, which bind looks up under iv_avatar.
 */
public final class AvatarEffectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final EffectPreviewView effectPreview;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final AppCompatTextView useText;

  /**
   * The constructor only stores its arguments; it neither checks them for null nor confirms that
   * they belong to rootView.
   */
  public AvatarEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull EffectView effectView, @NonNull AvatarView avatarView,
      @NonNull AppCompatImageView closeIcon, @NonNull EffectPreviewView effectPreview,
      @NonNull NetworkImageView image, @NonNull AppCompatTextView useText) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.effectView = effectView;
    this.avatarView = avatarView;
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
  public static AvatarEffectBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup, so when a break happens it names the view
    // that failed.
    missingId: {
      id = R.id.cl_use;
      // Lookup order matters only for errors: when cl_use and later ids are both missing, only
      // cl_use is named.
      ConstraintLayout clUse = ViewFinder.findView(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effectView = ViewFinder.findView(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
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

      // Casting here means the root passed to bind must be a ConstraintLayout, or a
      // ClassCastException follows.
      return new AvatarEffectBinding((ConstraintLayout) rootView, clUse, effectView, avatarView,
          closeIcon, effectPreview, image, useText);
    }
    // Only a break reaches this line; the id is resolved to its full resource name for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
