/*
 * Holds three avatar slots and a more button from a layout rooted in a ConstraintLayout. inflate
 * builds the layout detached, appends it to parent when asked, then hands it to bind. bind looks
 * up avatar1, avatar2, avatar3 and btn_more in that order and throws a NullPointerException naming
 * the first id that is absent. The container field has no lookup of its own: it is the root view
 * cast, so rootView and container always refer to the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class FamilyTop3AvatarViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final AvatarView avatar3;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView btnMore;

  public FamilyTop3AvatarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar1, @NonNull AvatarView avatar2, @NonNull AvatarView avatar3,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView btnMore) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.container = container;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyTop3AvatarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.avatar1;
      AvatarView avatar1 = ViewFinder.findView(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarView avatar2 = ViewFinder.findView(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      AvatarView avatar3 = ViewFinder.findView(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      // The root itself serves as the container, so this step can never raise the missing-view
      // error. It can only throw a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewFinder.findView(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      return new FamilyTop3AvatarViewBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3, container, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyTop3AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating against parent with attachToRoot false gives the view layout params from parent
    // while keeping it detached, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.family_top3_avatar_view, parent, false);
    if (attachToRoot) {
      // If attachToRoot is true and parent is null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
