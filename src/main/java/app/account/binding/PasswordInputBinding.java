/*
 * Holds the views of a password input row under a ConstraintLayout root: a bottom line, an eye
 * image and the text field. bind resolves the three children in that order, and the constructor
 * keeps them for the caller, which must already have inflated the tree.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;

public final class PasswordInputBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any widget for bottom_line.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView eyeIc;

  @NonNull
  public final AppCompatEditText passwordEdit;

  public PasswordInputBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageView eyeIc, @NonNull AppCompatEditText passwordEdit) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.eyeIc = eyeIc;
    this.passwordEdit = passwordEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PasswordInputBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the throw below can report which one failed; a layout
    // that has bottom_line but lacks eye_ic yields a message ending in ":id/eye_ic".
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewFinder.findView(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.eye_ic;
      AppCompatImageView eyeIc = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (eyeIc == null) {
        break missingId;
      }

      id = R.id.password_edit;
      AppCompatEditText passwordEdit = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      return new PasswordInputBinding((ConstraintLayout) rootView, bottomLine, eyeIc, passwordEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
