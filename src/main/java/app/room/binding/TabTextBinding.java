/*
 * Binds a ConstraintLayout tab to its single text child. bind either returns the binding or throws
 * a NullPointerException naming the missing text id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TabTextBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tabText;

  public TabTextBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tabText) {
    this.root = root;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TabTextBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tabText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tabText == null) {
        break missingId;
      }

      // Casts the bound view itself to ConstraintLayout, so it must be the layout root.
      return new TabTextBinding((ConstraintLayout) view, tabText);
    }
    // With only one lookup, id here is always R.id.tv_tab.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
