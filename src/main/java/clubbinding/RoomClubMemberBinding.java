/*
 * Binds a club member card layout, taken from the room module's resources: an avatar view and two
 * text views under a ConstraintLayout root. The one-argument inflate delegates with no parent. The
 * three-argument inflate builds the layout and passes its root to bind. bind requires all three
 * children and throws at the first id it cannot find, giving that id's resource name. The
 * constructor is private, so bind is the only way in, and every field is non-null.
 */
package clubbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the member card in the club member removal dialog: avatar, name and short id.
 */
public final class RoomClubMemberBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvShortId;

  /**
   * Private: a binding exists only after bind has found every view.
   */
  private RoomClubMemberBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarIv,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvShortId) {
    this.root = root;
    this.avatarIv = avatarIv;
    this.tvName = tvName;
    this.tvShortId = tvShortId;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoomClubMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no layout params from a parent, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomClubMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach stays false so the flag below decides.
    View root = inflater.inflate(R.layout.room_club_member, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomClubMemberBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first lookup that failed: avatar, then name, then short id.
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewFinder.findView(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_short_id;
      AppCompatTextView tvShortId = ViewFinder.findView(rootView, id);
      if (tvShortId == null) {
        break missingId;
      }
      // The cast needs the layout root to be a ConstraintLayout.
      return new RoomClubMemberBinding((ConstraintLayout) rootView, avatarIv, tvName, tvShortId);
    }
    // Maps the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
