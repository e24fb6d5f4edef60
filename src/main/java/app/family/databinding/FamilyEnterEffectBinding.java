/*
 * Holds typed references to the views of one effect-preview layout, so callers reach them through
 * final fields instead of repeated lookups. The static bind method casts the given root to
 * ConstraintLayout and looks up five children by resource ID through ViewFinder.findView. It
 * builds the instance only when all five are present. The fields are set once in the constructor
 * and never change, and getView hands the root back to code that works only with ViewProvider.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.module.entereffect.view.FamilyEnterView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class FamilyEnterEffectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the one root view and passes it for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EffectPreviewView effectView;

  @NonNull
  public final FamilyEnterView familyEnterView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final QMUILoadingView vLoading;

  public FamilyEnterEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull EffectPreviewView effectView,
      @NonNull FamilyEnterView familyEnterView, @NonNull AppCompatImageView ivClose,
      @NonNull NetworkImageView ivTheme, @NonNull QMUILoadingView vLoading) {
    this.rootView = rootView;
    this.root = root;
    this.effectView = effectView;
    this.familyEnterView = familyEnterView;
    this.ivClose = ivClose;
    this.ivTheme = ivTheme;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order: effect_view, family_enter_view, iv_close, iv_theme, v_loading.
   * The first null stops the search, so the error names only the earliest missing ID even when
   * several are absent. A rootView that is not a ConstraintLayout fails at the first cast with
   * ClassCastException, before any lookup runs.
   */
  @NonNull
  public static FamilyEnterEffectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.effect_view;
      EffectPreviewView effectView = ViewFinder.findView(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.family_enter_view;
      FamilyEnterView familyEnterView = ViewFinder.findView(rootView, id);
      if (familyEnterView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = ViewFinder.findView(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView vLoading = ViewFinder.findView(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new FamilyEnterEffectBinding((ConstraintLayout) rootView, root, effectView,
          familyEnterView, ivClose, ivTheme, vLoading);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it before
    // searching. getResourceName turns that number into a readable package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
