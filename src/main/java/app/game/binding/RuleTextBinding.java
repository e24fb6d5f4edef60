/*
 * Binds a rule text layout whose root ConstraintLayout holds a close image, a title and the rule
 * text. It uses the same ID names as RuleDialogBinding but has no background image. bind fails
 * with a NullPointerException naming the first missing ID.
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

public final class RuleTextBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView ruleText;

  public RuleTextBinding(@NonNull ConstraintLayout getRoot,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView ruleText) {
    this.getRoot = getRoot;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.ruleText = ruleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return getRoot;
  }

  @NonNull
  public static RuleTextBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failed ID can be named after a break.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeButton = ViewFinder.findView(rootView, id);
      if (closeButton == null) {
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

      // Casts the root to ConstraintLayout; this is reached only when all three lookups are
      // non-null.
      return new RuleTextBinding((ConstraintLayout) rootView, closeButton, titleText, ruleText);
    }
    // For example, if close_btn and title_tv are found but tv_rule is not, this resolves
    // R.id.tv_rule for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
