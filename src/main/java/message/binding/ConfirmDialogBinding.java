/*
 * Binds a confirm dialog layout: bind finds the confirm button, content and title text views under
 * a ConstraintLayout root and stores them, with the root, in final fields that getView exposes.
 */
package message.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;

public final class ConfirmDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow bind's order. All three children are TextView, so mixing them up compiles yet
   * binds the wrong view.
   */
  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run confirm_button, content, then title, and id holds the one last tried. So if
      // content and title are both absent, the message names content.
      id = R.id.confirm_button;
      TextView confirmButton = (TextView) ViewFinder.findView(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewFinder.findView(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((ConstraintLayout) rootView, confirmButton, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
