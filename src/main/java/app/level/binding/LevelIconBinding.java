/*
 * Binds a layout rooted at a ConstraintLayout to its single icon image view and exposes both
 * through final fields and getView. bind looks the icon up by ID and, when it is absent, throws a
 * NullPointerException naming that ID.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class LevelIconBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView icon;

  public LevelIconBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView icon) {
    this.root = root;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LevelIconBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      NetworkImageView icon = (NetworkImageView) ViewFinder.findView(view, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast requires the passed view to be a ConstraintLayout itself; any other root
      // type fails here with ClassCastException even though the icon was found.
      return new LevelIconBinding((ConstraintLayout) view, icon);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
