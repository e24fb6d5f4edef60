/*
 * Binds the room-name edit sheet, giving callers its text field and save button. bind tries the
 * two IDs in order inside a labelled block. The first null result breaks out to one shared throw
 * that names it.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room name edit sheet: the name field and the save button.
 */
public final class FragmentRoomNameEditBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CommonButton saveButton;

  private FragmentRoomNameEditBinding(@NonNull ConstraintLayout root, @NonNull EditText editText, @NonNull CommonButton saveButton) {
    this.root = root;
    this.editText = editText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentRoomNameEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // edit_text is checked before save_btn, so when both are absent the message names edit_text.
      id = R.id.edit_text;
      EditText editText = ViewFinder.findView(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.save_btn;
      CommonButton saveButton = ViewFinder.findView(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // The only normal exit; the ConstraintLayout cast of the root happens only after both
      // children are found.
      return new FragmentRoomNameEditBinding((ConstraintLayout) rootView, editText, saveButton);
    }
    // Reached only by a break, so id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
