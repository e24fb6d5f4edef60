/*
 * Binds an operation row: a NetworkImageView icon, its label, a divider view and a Barrier under a
 * ConstraintLayout root. inflate builds the row from item_operation and hands it to bind, which
 * resolves the four children by id in order and throws on the first one missing.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.message.R;

public final class OperationItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper that positions against the views it references. It is
   * held like any child, and its id must be present for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final NetworkImageView operatorIc;

  @NonNull
  public final AppCompatTextView operatorText;

  /**
   * Typed as a plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  public OperationItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull NetworkImageView operatorIc, @NonNull AppCompatTextView operatorText,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.operatorIc = operatorIc;
    this.operatorText = operatorText;
    this.viewLine = viewLine;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static OperationItemBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id then names it.
    int id;
    missingId: {
      // Even the Barrier, which draws nothing, is required; a layout without barrier fails here
      // before the icon is checked.
      id = R.id.barrier;
      Barrier barrier = ViewFinder.findView(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.operator_ic;
      NetworkImageView operatorIc = ViewFinder.findView(rootView, id);
      if (operatorIc == null) {
        break missingId;
      }

      id = R.id.operator_text;
      AppCompatTextView operatorText = ViewFinder.findView(rootView, id);
      if (operatorText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewFinder.findView(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass and throws ClassCastException if the
      // row root is not a ConstraintLayout.
      return new OperationItemBinding((ConstraintLayout) rootView, barrier, operatorIc,
          operatorText, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row itself, so bind gets the row's own root; attachToParent
    // true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
