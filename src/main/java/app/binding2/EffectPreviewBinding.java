/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes three of its children as final
 * fields: an effect preview, a close image and a loading indicator. The only way to build it is
 * bind, which looks up each child by id in a fixed order. It returns an instance only when all
 * three are found, and otherwise throws a NullPointerException naming the missing id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EffectPreviewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectPreviewView effectView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final QMUILoadingView vLoading;

  public EffectPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectPreviewView effectView, @NonNull AppCompatImageView ivClose,
      @NonNull QMUILoadingView vLoading) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.ivClose = ivClose;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EffectPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Each step sets id before its lookup, so id still holds the failed id when a break happens.
    // With effect_view present and iv_close absent, the message names iv_close and v_loading is
    // never searched.
    missingId: {
      id = R.id.effect_view;
      EffectPreviewView effectView = ViewFinder.findView(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView vLoading = ViewFinder.findView(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new EffectPreviewBinding((ConstraintLayout) rootView, effectView, ivClose, vLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
