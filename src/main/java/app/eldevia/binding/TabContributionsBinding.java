/*
 * Binds a tab item whose title text and divider, found under R.id.v_line, sit in a
 * ConstraintLayout root. inflate builds the tab layout detached, adds it to parent only when
 * attachToParent is true, and then binds the new root, so getView returns the tab itself.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TabContributionsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tabTitle;

  @NonNull
  public final View divider;

  public TabContributionsBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tabTitle, @NonNull View divider) {
    this.root = root;
    this.tabTitle = tabTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TabContributionsBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The title is checked before the divider, so when both are absent the error names
      // tab_title.
      id = R.id.tab_title;
      AppCompatTextView tabTitle = ViewFinder.findView(view, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewFinder.findView(view, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new TabContributionsBinding((ConstraintLayout) view, tabTitle, divider);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabContributionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a null parent is accepted here; parent only supplies layout
    // parameters when present.
    View root = inflater.inflate(R.layout.tab_contributions, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
