/*
 * Wraps a ConstraintLayout root together with the binding of its content_layout child, which
 * MatchDialogBinding.bind builds, so callers reach the nested dialog views through one object.
 * bind is the only factory here and expects a view that is already inflated.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;

public final class ContentLayoutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MatchDialogBinding content;

  public ContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MatchDialogBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      View content = ViewFinder.findView(rootView, id);
      if (content == null) {
        break missingId;
      }
      MatchDialogBinding binding_content = MatchDialogBinding.bind(content);

      // Reached only after the child lookup succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ContentLayoutBinding((ConstraintLayout) rootView, binding_content);
    }
    // id still holds the value assigned just before the break, so the message names the view that
    // was not found, here content_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
