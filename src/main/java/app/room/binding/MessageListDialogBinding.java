/*
 * Binds a dialog layout that holds a close image, a title text and a FrameLayout into typed
 * fields. bind checks three IDs in a fixed order and stops at the first lookup that returns null,
 * then throws with that ID's resource name. When all three are found it returns a binding whose
 * root is rootView cast to ConstraintLayout.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MessageListDialogBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout messageListFl;

  @NonNull
  public final TextView tvTitle;

  public MessageListDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivClose, @NonNull FrameLayout messageListFl,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.messageListFl = messageListFl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MessageListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.message_list_fl;
      FrameLayout messageListFl = ViewFinder.findView(rootView, id);
      if (messageListFl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageListDialogBinding((ConstraintLayout) rootView, ivClose, messageListFl,
          tvTitle);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing title gives a
    // message ending in id/tv_title; an ID absent from the resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
