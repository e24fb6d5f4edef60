/*
 * Wraps a ConstraintLayout root and five of its children in typed final fields so callers don't
 * repeat id lookups. bind checks the children in a fixed order. It either returns a binding that
 * holds all of them or throws, so a binding built by bind never holds a null field.
 */
package app.store.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EffectItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvUse;

  @NonNull
  public final QMUILoadingView vLoading;

  /**
   * Stores the views as given, with no lookup or check, so direct callers must pass views that
   * match the layout.
   */
  public EffectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull EffectView effectView, @NonNull ImageView ivClose, @NonNull AppCompatTextView tvUse,
      @NonNull QMUILoadingView vLoading) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.effectView = effectView;
    this.ivClose = ivClose;
    this.tvUse = tvUse;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EffectItemBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out to the missing-view error below.
    int id;
    // id is assigned before each lookup so that it still holds the failed id after a break. For
    // example, a missing iv_close leaves id at R.id.iv_close, and the message names that resource.
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout clUse = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effectView = (EffectView) ViewFinder.findView(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView vLoading = (QMUILoadingView) ViewFinder.findView(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child was found.
      return new EffectItemBinding((ConstraintLayout) rootView, clUse, effectView, ivClose, tvUse,
          vLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
