/*
 * Binds a progress row: a Material LinearProgressIndicator and a text label under a
 * ConstraintLayout root. bind checks the indicator first, then the label, and only then casts the
 * root and builds the binding. No inflate method is offered, so callers bind a view they already
 * hold.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ProgressBarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView progressLabel;

  public ProgressBarBinding(@NonNull ConstraintLayout root,
      @NonNull LinearProgressIndicator progressBar, @NonNull AppCompatTextView progressLabel) {
    this.root = root;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewFinder.findView(view, id);
      if (progressBar == null) {
        break missingId;
      }

      // The field is named progressLabel but is looked up as tv_progress_20; an error for this
      // view reports the id's resource name, not the field name.
      id = R.id.tv_progress_20;
      AppCompatTextView progressLabel = ViewFinder.findView(view, id);
      if (progressLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ProgressBarBinding((ConstraintLayout) view, progressBar, progressLabel);
    }
    // id still holds whichever of the two lookups returned null, so the message names that view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
