/*
 * Binds a tab title layout with a single text view: bind finds the title text view by id and
 * throws a NullPointerException naming the id if it is absent. Otherwise it wraps the view
 * together with the root, cast to ConstraintLayout.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TabTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabTitle;

  public TabTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TabTitleBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, id is set and the break skips the return, reaching the throw.
    missingId: {
      AppCompatTextView tabTitle = ViewFinder.findView(rootView, R.id.tab_title);
      if (tabTitle == null) {
        id = R.id.tab_title;
        break missingId;
      }

      return new TabTitleBinding((ConstraintLayout) rootView, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
