/*
 * Collects the thirteen typed views of a profile card, including avatar, honor containers, coins,
 * family logo, official badge, level, name, avatar frame, medal and svip level views. Only bind is
 * offered, so the card must already be inflated. bind walks the twelve child IDs in a fixed order,
 * stops at the first one ViewFinder.findView returns null for, and throws with that ID's name.
 * Otherwise it builds the holder, with the root cast to ConstraintLayout.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.family.view.FamilyLogoView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ProfileCardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout clHonor1;

  @NonNull
  public final ConstraintLayout clHonor2;

  @NonNull
  public final AppCompatImageView coinsIv;

  @NonNull
  public final AppCompatTextView coinsTv;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final UserNameTextView nameTv;

  @NonNull
  public final AppCompatImageView rankAvatarFrame;

  @NonNull
  public final MedalProfileView vMedalProfile;

  @NonNull
  public final UserSvipLevelView vSVipLevel;

  /**
   * The parameter order here must match the argument order in bind. Several parameters share a
   * type, such as the two ConstraintLayouts and the three AppCompatImageViews, so swapped
   * arguments would still compile.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout clHonor1, @NonNull ConstraintLayout clHonor2,
      @NonNull AppCompatImageView coinsIv, @NonNull AppCompatTextView coinsTv,
      @NonNull FamilyLogoView familyLogoView, @NonNull AppCompatImageView ivOfficial,
      @NonNull UserLevelView levelView, @NonNull UserNameTextView nameTv,
      @NonNull AppCompatImageView rankAvatarFrame, @NonNull MedalProfileView vMedalProfile,
      @NonNull UserSvipLevelView vSVipLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clHonor1 = clHonor1;
    this.clHonor2 = clHonor2;
    this.coinsIv = coinsIv;
    this.coinsTv = coinsTv;
    this.familyLogoView = familyLogoView;
    this.ivOfficial = ivOfficial;
    this.levelView = levelView;
    this.nameTv = nameTv;
    this.rankAvatarFrame = rankAvatarFrame;
    this.vMedalProfile = vMedalProfile;
    this.vSVipLevel = vSVipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // id is set before each of the twelve lookups, so a break leaves it on the ID that failed. For
    // example, if the first seven views resolve and level_view is null, the exception names
    // level_view, and name_tv and later IDs are never checked.
    int id;
    missingId: {
      // The avatar field is read from ID avatar_iv, so a missing avatar is reported under that ID
      // name, not the field name.
      id = R.id.avatar_iv;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_honor_1;
      ConstraintLayout clHonor1 = ViewFinder.findView(rootView, id);
      if (clHonor1 == null) {
        break missingId;
      }

      id = R.id.cl_honor_2;
      ConstraintLayout clHonor2 = ViewFinder.findView(rootView, id);
      if (clHonor2 == null) {
        break missingId;
      }

      id = R.id.coins_iv;
      AppCompatImageView coinsIv = ViewFinder.findView(rootView, id);
      if (coinsIv == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      AppCompatTextView coinsTv = ViewFinder.findView(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewFinder.findView(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView ivOfficial = ViewFinder.findView(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      UserNameTextView nameTv = ViewFinder.findView(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_avatar_frame;
      AppCompatImageView rankAvatarFrame = ViewFinder.findView(rootView, id);
      if (rankAvatarFrame == null) {
        break missingId;
      }

      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewFinder.findView(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      // The last check. Reaching the return means all twelve children were found.
      id = R.id.v_s_vip_level;
      UserSvipLevelView vSVipLevel = ViewFinder.findView(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      // The twelve found views plus the cast root fill the constructor's thirteen parameters in
      // declaration order.
      return new ProfileCardBinding((ConstraintLayout) rootView, avatar, clHonor1, clHonor2,
          coinsIv, coinsTv, familyLogoView, ivOfficial, levelView, nameTv, rankAvatarFrame,
          vMedalProfile, vSVipLevel);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
