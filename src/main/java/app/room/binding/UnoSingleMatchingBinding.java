/*
 * Binds a single-player Uno matching card to a root view: an inner ConstraintLayout frame, an
 * avatar with its frame image, a radar image, a status icon with its text, and a top view. bind
 * resolves these seven children in a fixed order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. inflate adds the
 * layout's content to parent and binds parent, so root is that parent rather than a newly created
 * view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UnoSingleMatchingBinding implements ViewProvider {
  @NonNull
  public final View root;

  /**
   * Inner ConstraintLayout child, separate from root, which is typed as a plain View.
   */
  @NonNull
  public final ConstraintLayout clFrame;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView avatarFrame;

  @NonNull
  public final AppCompatImageView radar;

  @NonNull
  public final AppCompatImageView statusDescIcon;

  @NonNull
  public final GameTextView statusDesc;

  /**
   * Kept as a plain View because no specific type is required for it.
   */
  @NonNull
  public final View topView;

  public UnoSingleMatchingBinding(@NonNull View root, @NonNull ConstraintLayout clFrame,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView avatarFrame,
      @NonNull AppCompatImageView radar, @NonNull AppCompatImageView statusDescIcon,
      @NonNull GameTextView statusDesc, @NonNull View topView) {
    this.root = root;
    this.clFrame = clFrame;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.radar = radar;
    this.statusDescIcon = statusDescIcon;
    this.statusDesc = statusDesc;
    this.topView = topView;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static UnoSingleMatchingBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress; after a break it names the first child that came
    // back null.
    int id;
    missingId: {
      id = R.id.cl_frame;
      ConstraintLayout clFrame = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clFrame == null) {
        break missingId;
      }

      // The avatar is checked before its frame image, so when both are missing the error names
      // iv_avatar.
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      AppCompatImageView avatarFrame = (AppCompatImageView) ViewFinder.findView(view, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_radar;
      AppCompatImageView radar = (AppCompatImageView) ViewFinder.findView(view, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.iv_status_desc;
      AppCompatImageView statusDescIcon = (AppCompatImageView) ViewFinder.findView(view, id);
      if (statusDescIcon == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      GameTextView statusDesc = (GameTextView) ViewFinder.findView(view, id);
      if (statusDesc == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = ViewFinder.findView(view, id);
      if (topView == null) {
        break missingId;
      }

      // Root is passed uncast, so any view containing all seven children can be bound.
      return new UnoSingleMatchingBinding(view, clFrame, avatar, avatarFrame,
          radar, statusDescIcon, statusDesc, topView);
    }
    // Example: if every lookup up to tv_status_desc succeeds but v_top is null, the message ends
    // with "<package>:id/v_top".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UnoSingleMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; bind(parent) then finds the seven children among
    // parent's descendants.
    inflater.inflate(R.layout.layout_room_game_uno_single_matching, parent);
    return bind(parent);
  }
}
