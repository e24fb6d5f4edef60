/*
 * Holds typed references into the item_guard_treasure_activity_banner layout, whose
 * ConstraintLayout root has one NetworkImageView child. inflate builds the view tree and passes it
 * to bind, which looks up the icon and wraps both in an instance. getView then returns the root to
 * callers that work through ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BrileLioActivityBannerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  public BrileLioActivityBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BrileLioActivityBannerBinding bind(@NonNull View view) {
    int id;
    // A null icon breaks out of this labeled block to the throw below, and id still holds
    // R.id.icon, so the message names that id.
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = ViewFinder.findView(view, id);
      if (icon == null) {
        break missingId;
      }

      return new BrileLioActivityBannerBinding((ConstraintLayout) view, icon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static BrileLioActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guard_treasure_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
