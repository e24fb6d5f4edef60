/*
 * Binds a room-name editing layout with a ConstraintLayout root: an EditText, a text view and a
 * save button. bind resolves the three children in order and returns a binding when all are found.
 * Otherwise it throws a NullPointerException naming the first missing one. After construction the
 * final fields keep pointing at the views found in rootView.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class RoomNameEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatTextView roomNameText;

  @NonNull
  public final CommonButton saveButton;

  public RoomNameEditBinding(@NonNull ConstraintLayout root, @NonNull EditText editText,
      @NonNull AppCompatTextView roomNameText, @NonNull CommonButton saveButton) {
    this.root = root;
    this.editText = editText;
    this.roomNameText = roomNameText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomNameEditBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block. id then holds the child that was not
    // found, which the throw below reports.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewFinder.findView(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The view under room_name is stored as roomNameText. The constructor takes it as its third
      // argument, after editText.
      id = R.id.room_name;
      AppCompatTextView roomNameText = ViewFinder.findView(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      id = R.id.save_btn;
      CommonButton saveButton = ViewFinder.findView(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RoomNameEditBinding((ConstraintLayout) rootView, editText, roomNameText,
          saveButton);
    }
    // For example, if edit_text is found but room_name is missing, the message names room_name and
    // save_btn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
