/*
 * Binds a notice editing layout with an EditText, a text view for the notice, and a save button.
 * bind looks up edit_text, room_notice and save_btn in that order and throws NullPointerException
 * naming the first one not found. Otherwise it returns the binding with rootView, cast to
 * ConstraintLayout, as root.
 */
package app.room.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomNoticeEditBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatTextView roomNotice;

  @NonNull
  public final CommonButton saveBtn;

  public RoomNoticeEditBinding(@NonNull ConstraintLayout root, @NonNull EditText editText,
      @NonNull AppCompatTextView roomNotice, @NonNull CommonButton saveBtn) {
    this.root = root;
    this.editText = editText;
    this.roomNotice = roomNotice;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoomNoticeEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewFinder.findView(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.room_notice;
      AppCompatTextView roomNotice = ViewFinder.findView(rootView, id);
      if (roomNotice == null) {
        break missingId;
      }

      id = R.id.save_btn;
      CommonButton saveBtn = ViewFinder.findView(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Built only when all three lookups returned views, so every field of the result is
      // non-null.
      return new RoomNoticeEditBinding((ConstraintLayout) rootView, editText, roomNotice, saveBtn);
    }
    // If only save_btn is missing, id still holds R.id.save_btn here, so the message names the
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
