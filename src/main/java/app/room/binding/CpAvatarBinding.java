/*
 * Gives typed access to the avatar, avatar frame and name views of the view_star_cp_avatar layout.
 * inflate creates the layout and then delegates to bind, which looks up the three children by id
 * in order and throws if any is absent. The resulting binding's getView returns the
 * ConstraintLayout root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class CpAvatarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarStart;

  @NonNull
  public final AppCompatImageView avatarFrame;

  @NonNull
  public final UserNameTextView nameStart;

  public CpAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarStart,
      @NonNull AppCompatImageView avatarFrame, @NonNull UserNameTextView nameStart) {
    this.rootView = rootView;
    this.avatarStart = avatarStart;
    this.avatarFrame = avatarFrame;
    this.nameStart = nameStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CpAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without
    // attaching. Attaching is therefore done by hand below, and bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.view_star_cp_avatar, parent, false);
    // parent is nullable, but this branch calls addView on it, so attachToParent may only be true
    // when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.av_cp_start;
      NetworkImageView avatarStart = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (avatarStart == null) {
        break missingId;
      }

      id = R.id.avatar_frame_start;
      AppCompatImageView avatarFrame = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.tv_cp_start_name;
      UserNameTextView nameStart = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (nameStart == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a wrong root type surfaces
      // here as ClassCastException rather than as a missing-view error.
      return new CpAvatarBinding((ConstraintLayout) rootView, avatarStart, avatarFrame, nameStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
