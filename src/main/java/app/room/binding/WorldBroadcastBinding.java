/*
 * Binds the world broadcast layout: avatar, background image, message and nickname views. inflate
 * creates the layout under an optional parent and passes the root to bind, which resolves the four
 * children by id in order. bind returns a binding rooted at the ConstraintLayout, or throws with
 * the resource name of the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class WorldBroadcastBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView nickname;

  public WorldBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView background, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.background = background;
    this.message = message;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static WorldBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without adding the
    // view, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.world_broadcast_view, parent, false);
    // Only valid with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldBroadcastBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here and skips the constructor call, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView background = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView message = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nickname = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new WorldBroadcastBinding((ConstraintLayout) rootView, avatar, background, message,
          nickname);
    }
    // getResourceName turns the integer id into its resource name, so the message names the view,
    // such as tv_nickname when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
