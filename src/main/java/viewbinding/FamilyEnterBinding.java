package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.family.view.FamilyCoverView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the family entry banner (view_family_enter): the family's badge, its tag on the
 * level's background, and the entering user (avatar with frame, name) on the level's background.
 */
public final class FamilyEnterBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FamilyCoverView familyBadge;

  @NonNull
  public final FrameLayout tagBg;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final FrameLayout userBg;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AppCompatTextView tvName;

  private FamilyEnterBinding(@NonNull ConstraintLayout root, @NonNull FamilyCoverView familyBadge, @NonNull FrameLayout tagBg, @NonNull AppCompatImageView ivTagIcon, @NonNull AppCompatTextView tvTag, @NonNull FrameLayout userBg, @NonNull AvatarView avatarView, @NonNull AvatarFrameView avatarFrame, @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.familyBadge = familyBadge;
    this.tagBg = tagBg;
    this.ivTagIcon = ivTagIcon;
    this.tvTag = tvTag;
    this.userBg = userBg;
    this.avatarView = avatarView;
    this.avatarFrame = avatarFrame;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_family_enter, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FamilyEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.family_badge;
      FamilyCoverView familyBadge = ViewFinder.findView(rootView, id);
      if (familyBadge == null) {
        break missingId;
      }
      id = R.id.tag_bg;
      FrameLayout tagBg = ViewFinder.findView(rootView, id);
      if (tagBg == null) {
        break missingId;
      }
      id = R.id.iv_tag_icon;
      AppCompatImageView ivTagIcon = ViewFinder.findView(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }
      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewFinder.findView(rootView, id);
      if (tvTag == null) {
        break missingId;
      }
      id = R.id.user_bg;
      FrameLayout userBg = ViewFinder.findView(rootView, id);
      if (userBg == null) {
        break missingId;
      }
      id = R.id.avatar_view;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      return new FamilyEnterBinding((ConstraintLayout) rootView, familyBadge, tagBg, ivTagIcon, tvTag, userBg, avatarView, avatarFrame, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
