/*
 * Binds a rule dialog layout: a root ConstraintLayout with a close image, a background image, a
 * title text and the rule text. bind looks up those four IDs in order. It either returns a fully
 * populated binding or throws, naming the first ID that could not be found.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RuleDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView ruleText;

  public RuleDialogBinding(@NonNull ConstraintLayout getRoot,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView ruleText) {
    this.getRoot = getRoot;
    this.closeButton = closeButton;
    this.bgImage = bgImage;
    this.titleText = titleText;
    this.ruleText = ruleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return getRoot;
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    // Declared before the block so the failing ID survives the break.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeButton = ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // iv_bg sets this binding apart from RuleTextBinding, which checks the same close_btn,
      // title_tv and tv_rule IDs but no background.
      id = R.id.iv_bg;
      AppCompatImageView bgImage = ViewFinder.findView(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView ruleText = ViewFinder.findView(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new RuleDialogBinding((ConstraintLayout) rootView, closeButton, bgImage, titleText,
          ruleText);
    }
    // Reached only by a break; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
