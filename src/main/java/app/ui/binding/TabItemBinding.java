/*
 * Binds a tab item layout with a container and a title text view. bind finds cl_tab_item and then
 * tab_title under the root, and builds the binding when both are present. Otherwise it throws a
 * NullPointerException with the missing ID's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TabItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container found by ID cl_tab_item, held apart from rootView, which is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clTabItem;

  @NonNull
  public final WenextTextView tabTitle;

  public TabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTabItem,
      @NonNull WenextTextView tabTitle) {
    this.rootView = rootView;
    this.clTabItem = clTabItem;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View view) {
    int id;
    // Lookup order decides the reported ID: if both are missing, only cl_tab_item is named.
    missingId: {
      id = R.id.cl_tab_item;
      ConstraintLayout clTabItem = ViewFinder.findView(view, id);
      if (clTabItem == null) {
        break missingId;
      }

      id = R.id.tab_title;
      WenextTextView tabTitle = ViewFinder.findView(view, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root is cast directly, so it must be a ConstraintLayout.
      return new TabItemBinding((ConstraintLayout) view, clTabItem, tabTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
