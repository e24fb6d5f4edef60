/*
 * Binds a password dialog layout: a ConstraintLayout root holding a confirm button, a title text
 * view and a SquarePinField. bind finds the three children in order and builds the binding, or
 * throws NullPointerException naming the first ID it could not find.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.pinedittext.SquarePinField;
import com.lanlatix.weparty.room.R;

public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final SquarePinField passwordField;

  public DialogPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton confirmButton, @NonNull AppCompatTextView title,
      @NonNull SquarePinField passwordField) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.title = title;
    this.passwordField = passwordField;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run confirm_btn, dialog_title, et_password; the first that returns null breaks here
    // with id left at its value, so only that one view is named even if later ones are missing
    // too.
    missingId: {
      id = R.id.confirm_btn;
      CommonButton confirmButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.et_password;
      SquarePinField passwordField = (SquarePinField) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only when
      // all three children exist.
      return new DialogPasswordBinding((ConstraintLayout) rootView, confirmButton, title,
          passwordField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
