/*
 * Binds the tab_create_type layout, keeping its ConstraintLayout root, a background ImageView and
 * a tab TextView. inflate creates the root, optionally adds it to a parent, then hands it to bind.
 * bind finds both children once, so later code reads them from final fields.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

public final class CreateTypeTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView tabText;

  public CreateTypeTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.tabText = tabText;
  }

  /**
   * Returns the root supplied at construction, as the ViewProvider contract expects.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CreateTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params sized for
    // that parent; a true attachToParent calls parent.addView directly and so needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tab_create_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTypeTabBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Example: with iv_bg present and tv_tab absent, the first check passes, id is reassigned to
    // R.id.tv_tab, the second check breaks, and the error names tv_tab.
    missingId: {
      id = R.id.iv_bg;
      // The cast assumes the iv_bg element is an ImageView or a subclass; a different view type
      // throws ClassCastException instead of the missing-view error.
      ImageView bgImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tabText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new CreateTypeTabBinding((ConstraintLayout) rootView, bgImage, tabText);
    }
    // Only reached after a break, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
