/*
 * Holds typed references to twelve required children of the layout_moment_member_info_view layout:
 * two inner ConstraintLayouts, a LinearLayoutCompat, an avatar and its frame, a name view, two
 * text views, three image views and an animated view. inflate creates the layout and passes its
 * root to bind. bind looks up the children by id in a fixed order and throws an exception naming
 * the first one absent, so a returned object has every reference resolved.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.moment.R;

public final class MomentMemberInfoBinding implements ViewProvider {
  /**
   * Outer root of the layout, distinct from the two inner ConstraintLayouts below; bind requires
   * the root to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from cl_avatar, a container; the avatar image itself is avatarView, bound from
   * iv_avatar.
   */
  @NonNull
  public final ConstraintLayout avatarLayout;

  /**
   * Bound from cl_info; the separate infoLinearLayout comes from ll_info.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView moreOperationView;

  @NonNull
  public final AppCompatImageView officialView;

  @NonNull
  public final LinearLayoutCompat infoLinearLayout;

  /**
   * Bound from siv_avatar_frame, a different view from avatarView.
   */
  @NonNull
  public final AvatarFrameView avatarFrameView;

  /**
   * Bound from svip_medal; typed as WeAnimView, not as an image view.
   */
  @NonNull
  public final WeAnimView svipMedalView;

  @NonNull
  public final AppCompatTextView ageSexView;

  @NonNull
  public final AppCompatTextView followView;

  @NonNull
  public final UserNameTextView nameView;

  /**
   * Bound from vip_level as a NetworkImageView, unlike the two AppCompatImageView fields.
   */
  @NonNull
  public final NetworkImageView vipLevelView;

  /**
   * Assigns each reference as given. It checks nothing, so a caller other than bind must pass
   * resolved views.
   */
  public MomentMemberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView moreOperationView,
      @NonNull AppCompatImageView officialView, @NonNull LinearLayoutCompat infoLinearLayout,
      @NonNull AvatarFrameView avatarFrameView, @NonNull WeAnimView svipMedalView,
      @NonNull AppCompatTextView ageSexView, @NonNull AppCompatTextView followView,
      @NonNull UserNameTextView nameView, @NonNull NetworkImageView vipLevelView) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.infoLayout = infoLayout;
    this.avatarView = avatarView;
    this.moreOperationView = moreOperationView;
    this.officialView = officialView;
    this.infoLinearLayout = infoLinearLayout;
    this.avatarFrameView = avatarFrameView;
    this.svipMedalView = svipMedalView;
    this.ageSexView = ageSexView;
    this.followView = followView;
    this.nameView = nameView;
    this.vipLevelView = vipLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the outer root, not either inner ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MomentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only so the inflater can build layout params that suit it. The view
    // is not attached here, which keeps the addView below the single point where it is added.
    View root = inflater.inflate(R.layout.layout_moment_member_info_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Runs after any attach, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static MomentMemberInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the failing id. For example,
      // if cl_avatar, cl_info and iv_avatar are found but iv_more_operation is not, the message
      // names iv_more_operation.
      id = R.id.cl_avatar;
      ConstraintLayout avatarLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_more_operation;
      AppCompatImageView moreOperationView =
          (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (moreOperationView == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView officialView =
          (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (officialView == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayoutCompat infoLinearLayout =
          (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
      if (infoLinearLayout == null) {
        break missingId;
      }

      id = R.id.siv_avatar_frame;
      AvatarFrameView avatarFrameView = (AvatarFrameView) ViewFinder.findChildViewById(rootView, id);
      if (avatarFrameView == null) {
        break missingId;
      }

      id = R.id.svip_medal;
      WeAnimView svipMedalView = (WeAnimView) ViewFinder.findChildViewById(rootView, id);
      if (svipMedalView == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView ageSexView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (ageSexView == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView followView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView nameView = (UserNameTextView) ViewFinder.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.vip_level;
      NetworkImageView vipLevelView = (NetworkImageView) ViewFinder.findChildViewById(rootView, id);
      if (vipLevelView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast fails if the layout root is not a
      // ConstraintLayout.
      return new MomentMemberInfoBinding((ConstraintLayout) rootView, avatarLayout, infoLayout,
          avatarView, moreOperationView, officialView, infoLinearLayout, avatarFrameView,
          svipMedalView, ageSexView, followView, nameView, vipLevelView);
    }
    // Only the first missing view in lookup order is named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
