/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and exposes one image view
 * and one text view as final fields. bind is the only factory offered, so the tree must be
 * inflated elsewhere. It looks up iv_progress and then tv_progress, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class ProgressBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final AppCompatTextView tvProgress;

  public ProgressBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivProgress,
      @NonNull AppCompatTextView tvProgress) {
    this.root = root;
    this.ivProgress = ivProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break lands on the throw with the failing id. For
    // example, a tree lacking tv_progress reports that name.
    missingId: {
    id = R.id.iv_progress;
    AppCompatImageView ivProgress = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (ivProgress == null)
        break missingId;

    id = R.id.tv_progress;
    AppCompatTextView tvProgress = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (tvProgress == null)
        break missingId;

    return new ProgressBinding((ConstraintLayout) rootView, ivProgress, tvProgress);
  }
    throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
  }
}
