/*
 * Holds typed references to the avatar, level, name, sex and SVIP level views of the
 * item_member_simple_info layout. inflate builds the tree and calls bind, which resolves the five
 * children by id in declaration order, casts the root to ConstraintLayout and returns the
 * instance. A missing child raises an exception naming its id instead.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MemberSimpleInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from the ids they are bound from: avatarView from avatar, userName from
   * name, sexView from sex, svipLevelView from v_s_vip_level. Search by id when editing the
   * layout.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final UserNameTextView userName;

  @NonNull
  public final ImageView sexView;

  @NonNull
  public final UserSvipLevelView svipLevelView;

  public MemberSimpleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull UserLevelView levelView,
      @NonNull UserNameTextView userName, @NonNull ImageView sexView,
      @NonNull UserSvipLevelView svipLevelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.levelView = levelView;
    this.userName = userName;
    this.sexView = sexView;
    this.svipLevelView = svipLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MemberSimpleInfoBinding bind(@NonNull View view) {
    int id;
    // id tracks the lookup in progress, so a break reports that view; e.g. if avatar, level_view
    // and name resolve but sex does not, the message names sex.
    missingId: {
      id = R.id.avatar;
      AvatarView avatarView = ViewFinder.findView(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(view, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name;
      UserNameTextView userName = ViewFinder.findView(view, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sexView = ViewFinder.findView(view, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView svipLevelView = ViewFinder.findView(view, id);
      if (svipLevelView == null) {
        break missingId;
      }

      return new MemberSimpleInfoBinding((ConstraintLayout) view, avatarView, levelView, userName,
          sexView, svipLevelView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static MemberSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_member_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
