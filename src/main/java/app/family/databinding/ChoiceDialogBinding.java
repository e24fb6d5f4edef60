/*
 * Gives typed access to a dialog layout whose ConstraintLayout root holds two CommonButtons, a
 * CommonChoiceListView and a title text view. bind takes a view the caller has already inflated
 * and looks up the four children by ID in a fixed order. It stops at the first child it cannot
 * find and throws a NullPointerException that names that ID. When all four are found, it passes
 * them and the cast root to the constructor. The class has no inflate method, so callers must
 * create the view themselves.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.choicelist.CommonChoiceListView;
import com.lanlatix.weparty.family.R;

public final class ChoiceDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final CommonChoiceListView choiceList;

  @NonNull
  public final AppCompatTextView titleText;

  public ChoiceDialogBinding(@NonNull ConstraintLayout root, @NonNull CommonButton cancelButton,
      @NonNull CommonButton confirmButton, @NonNull CommonChoiceListView choiceList,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.choiceList = choiceList;
    this.titleText = titleText;
  }

  /**
   * Returns the same ConstraintLayout object that bind cast from rootView, so callers attach or
   * show this one view.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ChoiceDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.cancel_button;
      CommonButton cancelButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CommonButton confirmButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.rv_choice;
      CommonChoiceListView choiceList =
          (CommonChoiceListView) ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ChoiceDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          choiceList, titleText);
    }
    // Reached only by a break. getResourceName turns the int ID into a package:type/name string,
    // so a layout without confirm_button produces a message ending in id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
