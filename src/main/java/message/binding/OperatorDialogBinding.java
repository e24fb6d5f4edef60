/*
 * Binds the dialog_msg_pop layout, whose ConstraintLayout root holds the RecyclerView rv_operator.
 * inflate builds the view and passes it to bind. bind checks only that one child and throws,
 * naming rv_operator, if it is absent.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.message.R;

public final class OperatorDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOperator;

  public OperatorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOperator) {
    this.rootView = rootView;
    this.rvOperator = rvOperator;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static OperatorDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.rv_operator;
      RecyclerView rvOperator = ViewFinder.findView(rootView, id);
      if (rvOperator == null) {
        break missingId;
      }

      // Even when rv_operator is found, a dialog_msg_pop whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      return new OperatorDialogBinding((ConstraintLayout) rootView, rvOperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OperatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, the root is created without parent layout params, so its own layout_
    // attributes from XML are not applied. Passing attachToParent true adds the view to parent and
    // therefore needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_msg_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
