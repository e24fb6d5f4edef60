/*
 * Binds the small friend-avatar layout, item_family_mini_friend, to a holder exposing its
 * ConstraintLayout root and one AvatarView. inflate creates the tree and forwards it to bind,
 * which finds avatar_iv and either builds the holder or throws. As a result, avatarIv is never
 * null on an instance.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.family.R;

public final class FamilyMiniFriendBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  public FamilyMiniFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyMiniFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attachment gives the root its layout params from parent.
    // The optional addView below then does the attaching.
    View root = inflater.inflate(R.layout.item_family_mini_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMiniFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewFinder.findView(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new FamilyMiniFriendBinding((ConstraintLayout) rootView, avatarIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
