/*
 * Holds the views of the operator message item: a Barrier, a NetworkImageView icon, a text view
 * and a divider, all under one ConstraintLayout. bind requires all four, in the order barrier,
 * operator_ic, operator_text, view_line, and throws a NullPointerException naming the first absent
 * id. inflate creates the layout and ends by calling bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * ViewBinding for R.layout.item_message_operator
 */
public final class OperatorMessageItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper, but bind still treats it as a required child found by id barrier; a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final NetworkImageView operatorIcon;

  @NonNull
  public final AppCompatTextView operatorText;

  /**
   * Kept as a plain View, so any view type that carries id view_line in the layout is accepted.
   */
  @NonNull
  public final View divider;

  public OperatorMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull NetworkImageView operatorIcon,
      @NonNull AppCompatTextView operatorText, @NonNull View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.operatorIcon = operatorIcon;
    this.operatorText = operatorText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return this.rootView;
  }

  @NonNull
  public static OperatorMessageItemBinding bind(@NonNull View view) {
    int viewId;
    viewId = R.id.barrier;
    Barrier barrier = (Barrier) ViewFinder.findView(view, viewId);
    if (barrier != null){
      viewId = R.id.operator_ic;
      NetworkImageView operatorIcon = (NetworkImageView) ViewFinder.findView(view, viewId);
      if (operatorIcon != null){
        viewId = R.id.operator_text;
        AppCompatTextView operatorText = (AppCompatTextView) ViewFinder.findView(view, viewId);
        if (operatorText != null){
          viewId = R.id.view_line;
          // Unlike the other lookups, this one has no cast, so at this step only a missing view
          // can make bind fail.
          View divider = ViewFinder.findView(view, viewId);
          if (divider != null){
            return new OperatorMessageItemBinding((ConstraintLayout) view, barrier, operatorIcon, operatorText, divider);
          }
        }
      }
    }
    // For example, if barrier, operator_ic and operator_text are present but view_line is not,
    // viewId is R.id.view_line and the message names it.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static OperatorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the item root, not the parent, comes back for
    // bind.
    View view = inflater.inflate(R.layout.item_message_operator, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
