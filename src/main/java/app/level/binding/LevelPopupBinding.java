/*
 * Binds the popup layout's close button, go text, title text and level view into one holder. bind
 * takes an already inflated root, finds each child by id and fails on the first one not found;
 * getView returns that root.
 */
package app.level.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;
import com.lanlatix.weparty.module.level.view.LevelView;

public final class LevelPopupBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain ImageView rather than the AppCompat image type, so the cast in bind accepts any
   * ImageView subclass for iv_close.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView goText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LevelView levelView;

  public LevelPopupBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton,
      @NonNull AppCompatTextView goText, @NonNull AppCompatTextView titleText,
      @NonNull LevelView levelView) {
    this.root = root;
    this.closeButton = closeButton;
    this.goText = goText;
    this.titleText = titleText;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The four ids are searched in the order iv_close, tv_go, tv_title, v_level_view; the first
   * missing one is named in the NullPointerException and later ones are not searched. For example,
   * if only tv_title is absent, v_level_view is never looked up.
   */
  @NonNull
  public static LevelPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_go;
      AppCompatTextView goText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (goText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_level_view;
      LevelView levelView = (LevelView) ViewFinder.findView(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LevelPopupBinding((ConstraintLayout) rootView, closeButton, goText, titleText,
          levelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
