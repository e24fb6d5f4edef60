/*
 * Gives typed access to a header view tree made of a ConstraintLayout root, a back image and a
 * text view. There is no inflate method: VerifyCodeActivityBinding calls bind on its login_title
 * view, and any other caller must likewise pass an existing root.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;

public final class FeedbackHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIc;

  @NonNull
  public final AppCompatTextView feedback;

  public FeedbackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIc, @NonNull AppCompatTextView feedback) {
    this.rootView = rootView;
    this.backIc = backIc;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FeedbackHeaderBinding bind(@NonNull View rootView) {
    int id;
    // back_ic is checked before feedback, so if both are absent the exception names back_ic.
    missingId: {
      id = R.id.back_ic;
      AppCompatImageView backIc = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (backIc == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatTextView feedback = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // The header root must itself be a ConstraintLayout, or this cast throws.
      return new FeedbackHeaderBinding((ConstraintLayout) rootView, backIc, feedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
