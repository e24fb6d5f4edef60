/*
 * Binds the family avatar layout to its root and its single NetworkImageView. inflate always
 * passes false to the inflater, so the parent only supplies layout parameters. It then adds the
 * view to the parent itself when attachToParent is set, and hands the view to bind.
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

public final class FamilyAvatarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView familyAvatar;

  /**
   * Holds the same view object as root, since bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public FamilyAvatarBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
      @NonNull NetworkImageView familyAvatar) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.familyAvatar = familyAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_family_avatar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FamilyAvatarBinding bind(@NonNull View rootView) {

    // This cast comes before the child lookup, so a root of the wrong type fails with
    // ClassCastException before any missing-id check.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    int id;
    id = R.id.iv_family_avatar;
    NetworkImageView familyAvatar = ViewFinder.findView(rootView, id);
    if (familyAvatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(id));
    }

    return new FamilyAvatarBinding((ConstraintLayout) rootView, rootLayout, familyAvatar);
  }
}
