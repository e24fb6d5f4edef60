/*
 * Binds a confirmation dialog layout whose root is a ConstraintLayout: cancel and confirm buttons
 * plus detail and tips text views. bind resolves the four children in order and wraps them, or
 * throws for the first one that is absent. It looks up the same tvCancel, tvConfirm and tv_tips
 * ids that CoinConfirmBinding uses.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView tipsText;

  /**
   * The parameter order must match the call in bind. detailText and tipsText have the same type,
   * so a swap would go unnoticed by the compiler.
   */
  public ConfirmDialogBinding(@NonNull ConstraintLayout root, @NonNull CommonButton cancelButton,
      @NonNull CommonButton confirmButton, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView tipsText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.detailText = detailText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and reaches the throw, with id
    // set to the child that was not found.
    missingId: {
      id = R.id.tvCancel;
      CommonButton tvCancel = ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton tvConfirm = ViewFinder.findView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView detailText = ViewFinder.findView(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tipsText = ViewFinder.findView(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, the cast throws ClassCastException instead of the
      // missing-view NullPointerException.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, tvCancel, tvConfirm, detailText,
          tipsText);
    }
    // The numeric id is turned back into its resource name, so a missing tv_detail produces a
    // message naming tv_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
