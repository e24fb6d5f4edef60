/*
 * Wraps a ConstraintLayout root and its single text child tv_title, exposed as the title field.
 * bind looks up that one ID and builds the binding when it is present, and otherwise throws a
 * NullPointerException naming the resource; getView returns the root.
 */
package brilelio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding类，绑定 tv_title
 */
public final class GuardTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  public GuardTitleBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GuardTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing tv_title is reported before
      // any type mismatch of the root.
      return new GuardTitleBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
