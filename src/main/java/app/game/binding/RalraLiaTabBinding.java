/*
 * Binds a tab item whose only required child is its title text, under a constraint layout root.
 * inflate builds the view from the award tab layout and then routes it through bind, so inflated
 * and pre-inflated views get the same check.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalraLiaTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WenextTextView tabTitle;

  public RalraLiaTabBinding(@NonNull ConstraintLayout root, @NonNull WenextTextView tabTitle) {
    this.root = root;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RalraLiaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tab is inflated detached and added afterwards only if requested; with attach true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_money_tree_award_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalraLiaTabBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.tv_tab_title;
      WenextTextView tabTitle = ViewFinder.findView(view, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Success needs only the title; the root itself is not looked up, only cast.
      return new RalraLiaTabBinding((ConstraintLayout) view, tabTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
