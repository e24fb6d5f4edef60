/*
 * Holds direct references to the views of one followed-user row built from R.layout.item_follow:
 * an avatar, a special-attention image and a name. inflate creates the row and passes its root to
 * bind, which resolves each child through ViewFinder.findChildView and returns a binding only when
 * all three exist. getView returns the root for ViewProvider callers.
 */
package follow.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.follow.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewFinder;

public final class FollowItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView specialAttention;

  @NonNull
  public final UserNameTextView name;

  public FollowItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView specialAttention, @NonNull UserNameTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.specialAttention = specialAttention;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToRoot stays false and
    // addView runs afterwards only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FollowItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup leaves id set to the ID it tried before breaking out; with iv_avatar
    // present but iv_special_attention missing, the thrown message names iv_special_attention and
    // tv_name is never looked up.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findChildView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_special_attention;
      AppCompatImageView specialAttention = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
      if (specialAttention == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView name = (UserNameTextView) ViewFinder.findChildView(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead.
      return new FollowItemBinding((ConstraintLayout) rootView, avatar, specialAttention, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
