/*
 * Holds typed references to the views of a comment input layout: a description text, an edit
 * field, a send button and a title, all under a constraint-layout root. The static bind method
 * looks up each child by id in a fixed order and builds the holder only once all four are found;
 * otherwise it throws with the name of the first id that was not found. getView returns the root,
 * so callers can treat the holder as a view provider.
 */
package app.comment.ui;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.email.R;

import app.binding.base.ViewFinder;

public final class CommentInputBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final CommonButton sendButton;

  @NonNull
  public final AppCompatTextView titleView;

  public CommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionView, @NonNull AppCompatEditText editText,
      @NonNull CommonButton sendButton, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.editText = editText;
    this.sendButton = sendButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CommentInputBinding bind(@NonNull View view) {
    // Set before each lookup so that, after a break, it still holds the id that failed; for
    // example, if the send button lookup returns null, id is the send_btn id and the message names
    // it.
    int id;
    missingId: {
      id = R.id.description;
      AppCompatTextView descriptionView = ViewFinder.findView(view, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewFinder.findView(view, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.send_btn;
      CommonButton sendButton = ViewFinder.findView(view, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleView = ViewFinder.findView(view, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; any other type throws
      // ClassCastException here, even after every child was found.
      return new CommentInputBinding((ConstraintLayout) view, descriptionView, editText, sendButton,
          titleView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
