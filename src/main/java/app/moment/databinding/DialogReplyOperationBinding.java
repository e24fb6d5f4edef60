/*
 * Wraps the inflated dialog_reply_operation layout and holds direct references to its delete text
 * view, its report text view and the view with ID v_line. Either inflate overload inflates that
 * layout and passes the result to bind, which looks each child up by ID and stops at the first one
 * that is absent. bind can also be used on a view inflated elsewhere, and getView returns the root
 * for ViewProvider users.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.moment.R;

public final class DialogReplyOperationBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvReport;

  @NonNull
  public final View vLine;

  public DialogReplyOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvReport,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogReplyOperationBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break the error names the exact view
    // that was not found.
    int id;
    missingId: {
      id = R.id.tv_delete;
      AppCompatTextView tvDelete = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppCompatTextView tvReport = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewFinder.findView(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the bound root to be a
      // ConstraintLayout.
      return new DialogReplyOperationBinding((ConstraintLayout) rootView, tvDelete, tvReport, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogReplyOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the new view rather than parent, while
    // parent still supplies layout params; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_reply_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
