/*
 * Binds the preview dialog's root through the AndroidX ViewBinding contract, with getRoot as its
 * accessor and ViewBindings doing the child lookups; bind is the only entry point, so the caller
 * supplies an already-inflated root, which must be a FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.effect.EffectPreviewView;

/**
 * Binding for dialog_other_preview (OtherPreviewDialog): the reward's picture, its effect and the
 * close control.
 */
public final class DialogOtherPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivPreview;

  @NonNull
  public final EffectPreviewView effectView;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogOtherPreviewBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivPreview,
      @NonNull EffectPreviewView effectView, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.effectView = effectView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; iv_preview,
    // effect_view and iv_close are checked in that order, and the first null ends the search.
    missingId: {
      id = R.id.iv_preview;
      NetworkImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.effect_view;
      EffectPreviewView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      return new DialogOtherPreviewBinding((FrameLayout) rootView, ivPreview, effectView, ivClose);
    }
    // The local named missingId holds the resource name; it does not clash with the block label
    // because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
