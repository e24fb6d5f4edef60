/*
 * Wraps a member row layout in one object whose final fields point at its avatar views, role
 * icons, level views and text views. inflate builds the layout from its resource and then
 * delegates to bind. bind resolves ten child ids in a fixed order and either returns a complete
 * binding or throws, naming the first id that was not found. Every field is required, so a layout
 * that lacks any of these ids cannot be bound at all.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class FamilyMemberViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final HorizontalScrollView bottomLayout;

  @NonNull
  public final AppCompatImageView familyManagerIcon;

  @NonNull
  public final AppCompatImageView ownerIcon;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView ageSexText;

  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final UserSvipLevelView svipLevelView;

  public FamilyMemberViewBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarFrameView avatarFrame, @NonNull FrameLayout avatarLayout,
      @NonNull AvatarView avatarView, @NonNull HorizontalScrollView bottomLayout,
      @NonNull AppCompatImageView familyManagerIcon, @NonNull AppCompatImageView ownerIcon,
      @NonNull UserLevelView levelView, @NonNull AppCompatTextView ageSexText,
      @NonNull UserNameTextView nameText, @NonNull UserSvipLevelView svipLevelView) {
    this.root = root;
    this.avatarFrame = avatarFrame;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.bottomLayout = bottomLayout;
    this.familyManagerIcon = familyManagerIcon;
    this.ownerIcon = ownerIcon;
    this.levelView = levelView;
    this.ageSexText = ageSexText;
    this.nameText = nameText;
    this.svipLevelView = svipLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching. parent is passed only so the root gets
    // layout parameters that suit that parent. Attaching is done by hand on the next lines, so the
    // inflated row itself, not the parent, is what gets bound and returned.
    View root = inflater.inflate(R.layout.layout_family_member_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. With false, a null parent is accepted and the row stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child id is missing, the exception is thrown after the
    // row has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FamilyMemberViewBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view. For
    // example, if a layout lacks iv_owner, the message ends with that resource's name, and the
    // later ids from level_view onward are never checked.
    int id;
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = (AvatarFrameView) ViewFinder.findView(view, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      FrameLayout avatarLayout = (FrameLayout) ViewFinder.findView(view, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = (AvatarView) ViewFinder.findView(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      HorizontalScrollView bottomLayout = (HorizontalScrollView) ViewFinder.findView(view, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_family_manager;
      AppCompatImageView familyManagerIcon = (AppCompatImageView) ViewFinder.findView(view, id);
      if (familyManagerIcon == null) {
        break missingId;
      }

      id = R.id.iv_owner;
      AppCompatImageView ownerIcon = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ownerIcon == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = (UserLevelView) ViewFinder.findView(view, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView ageSexText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (ageSexText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView nameText = (UserNameTextView) ViewFinder.findView(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView svipLevelView = (UserSvipLevelView) ViewFinder.findView(view, id);
      if (svipLevelView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the passed view to be the
      // layout's ConstraintLayout root.
      return new FamilyMemberViewBinding((ConstraintLayout) view, avatarFrame, avatarLayout,
          avatarView, bottomLayout, familyManagerIcon, ownerIcon, levelView, ageSexText, nameText,
          svipLevelView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
