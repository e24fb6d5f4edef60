/*
 * Binds a profile layout rooted at a ConstraintLayout to 24 typed child views and exposes them as
 * final fields. Among them are a Group, a Space and several custom image, text, avatar and
 * signature-pad view types. bind checks the children one by one in a fixed order and keeps the
 * current id in a local, so the first null result can be reported by resource name in a
 * NullPointerException. When every lookup succeeds, the views and the cast root go to the
 * constructor, and getView returns that root to ViewProvider callers; a holder exists only once
 * all 24 children have been found.
 */
package app.rank.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MysteryProfileBinding implements ViewProvider {
  /**
   * The same object that was passed to bind; getView returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout, so toggling this one field shows or hides several views at once.
   */
  @NonNull
  public final Group groupOtherMystery;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivDivider;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final NetworkImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivFlagBg;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMystery;

  @NonNull
  public final WealthMarkProfileView ivNameplate;

  @NonNull
  public final AppCompatImageView ivRemarkIc;

  @NonNull
  public final UserSignaturePadView ivSign;

  @NonNull
  public final AppCompatImageView ivSignBg;

  @NonNull
  public final AppCompatImageView ivZoom;

  /**
   * A Space draws nothing, so this reference is useful only for changing layout through its size
   * or visibility, which moves whatever views are constrained to it.
   */
  @NonNull
  public final Space leftContentBaseline;

  @NonNull
  public final WenextTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvLikeNum;

  @NonNull
  public final AppCompatTextView tvMystery;

  @NonNull
  public final WenextTextView tvMysteryContent;

  @NonNull
  public final AppCompatTextView tvMysteryName;

  @NonNull
  public final WenextTextView tvMysteryTitle;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final WenextTextView tvVacantContent;

  @NonNull
  public final AvatarView vAvatar;

  /**
   * Takes 25 references by position, and many share a type, for instance nine AppCompatImageView
   * parameters, so swapped arguments still compile and must be matched by name against the call at
   * the end of bind.
   */
  public MysteryProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupOtherMystery, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivDivider, @NonNull AppCompatImageView ivEdit,
      @NonNull NetworkImageView ivFlag, @NonNull AppCompatImageView ivFlagBg,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivMystery,
      @NonNull WealthMarkProfileView ivNameplate, @NonNull AppCompatImageView ivRemarkIc,
      @NonNull UserSignaturePadView ivSign, @NonNull AppCompatImageView ivSignBg,
      @NonNull AppCompatImageView ivZoom, @NonNull Space leftContentBaseline,
      @NonNull WenextTextView tvAmount, @NonNull AppCompatTextView tvLikeNum,
      @NonNull AppCompatTextView tvMystery, @NonNull WenextTextView tvMysteryContent,
      @NonNull AppCompatTextView tvMysteryName, @NonNull WenextTextView tvMysteryTitle,
      @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvRemark,
      @NonNull WenextTextView tvVacantContent, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.groupOtherMystery = groupOtherMystery;
    this.ivBg = ivBg;
    this.ivDivider = ivDivider;
    this.ivEdit = ivEdit;
    this.ivFlag = ivFlag;
    this.ivFlagBg = ivFlagBg;
    this.ivLike = ivLike;
    this.ivMystery = ivMystery;
    this.ivNameplate = ivNameplate;
    this.ivRemarkIc = ivRemarkIc;
    this.ivSign = ivSign;
    this.ivSignBg = ivSignBg;
    this.ivZoom = ivZoom;
    this.leftContentBaseline = leftContentBaseline;
    this.tvAmount = tvAmount;
    this.tvLikeNum = tvLikeNum;
    this.tvMystery = tvMystery;
    this.tvMysteryContent = tvMysteryContent;
    this.tvMysteryName = tvMysteryName;
    this.tvMysteryTitle = tvMysteryTitle;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvVacantContent = tvVacantContent;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MysteryProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step repeats one pattern: set id, look up, break on null. Adding a view means adding a
    // step here, a field, a constructor parameter and an argument in the final call, all in
    // matching order.
    missingId: {
      // The order of these steps decides which id is reported: if both the group and the avatar
      // are missing, the group is checked first, so its name goes into the message and the avatar
      // is never looked up.
      id = R.id.group_other_mystery;
      // The result is assigned without a cast, so the lookup's type is inferred from the local; a
      // view with the right id but another class fails here with ClassCastException, not with the
      // missing-view message.
      Group groupOtherMystery = ViewFinder.findChildViewById(rootView, id);
      if (groupOtherMystery == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      AppCompatImageView ivDivider = ViewFinder.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewFinder.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      NetworkImageView ivFlag = ViewFinder.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_flag_bg;
      AppCompatImageView ivFlagBg = ViewFinder.findChildViewById(rootView, id);
      if (ivFlagBg == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewFinder.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_mystery;
      AppCompatImageView ivMystery = ViewFinder.findChildViewById(rootView, id);
      if (ivMystery == null) {
        break missingId;
      }

      id = R.id.iv_nameplate;
      WealthMarkProfileView ivNameplate = ViewFinder.findChildViewById(rootView, id);
      if (ivNameplate == null) {
        break missingId;
      }

      id = R.id.iv_remark_ic;
      AppCompatImageView ivRemarkIc = ViewFinder.findChildViewById(rootView, id);
      if (ivRemarkIc == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      UserSignaturePadView ivSign = ViewFinder.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_bg;
      AppCompatImageView ivSignBg = ViewFinder.findChildViewById(rootView, id);
      if (ivSignBg == null) {
        break missingId;
      }

      id = R.id.iv_zoom;
      AppCompatImageView ivZoom = ViewFinder.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.left_content_baseline;
      Space leftContentBaseline = ViewFinder.findChildViewById(rootView, id);
      if (leftContentBaseline == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      WenextTextView tvAmount = ViewFinder.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      AppCompatTextView tvLikeNum = ViewFinder.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_mystery;
      AppCompatTextView tvMystery = ViewFinder.findChildViewById(rootView, id);
      if (tvMystery == null) {
        break missingId;
      }

      id = R.id.tv_mystery_content;
      WenextTextView tvMysteryContent = ViewFinder.findChildViewById(rootView, id);
      if (tvMysteryContent == null) {
        break missingId;
      }

      id = R.id.tv_mystery_name;
      AppCompatTextView tvMysteryName = ViewFinder.findChildViewById(rootView, id);
      if (tvMysteryName == null) {
        break missingId;
      }

      id = R.id.tv_mystery_title;
      WenextTextView tvMysteryTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvMysteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewFinder.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_vacant_content;
      WenextTextView tvVacantContent = ViewFinder.findChildViewById(rootView, id);
      if (tvVacantContent == null) {
        break missingId;
      }

      // Last of the 24 checks; if only the avatar is missing, all 23 earlier lookups run before
      // the break and the message names the avatar's id.
      id = R.id.v_avatar;
      AvatarView vAvatar = ViewFinder.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter order exactly; the cast requires
      // the root itself to be a ConstraintLayout, not merely to contain one.
      return new MysteryProfileBinding((ConstraintLayout) rootView, groupOtherMystery, ivBg,
          ivDivider, ivEdit, ivFlag, ivFlagBg, ivLike, ivMystery, ivNameplate, ivRemarkIc, ivSign,
          ivSignBg, ivZoom, leftContentBaseline, tvAmount, tvLikeNum, tvMystery, tvMysteryContent,
          tvMysteryName, tvMysteryTitle, tvName, tvRemark, tvVacantContent, vAvatar);
    }
    // Reached only through a break, with id still holding the failed lookup's value; the message
    // is the fixed prefix followed by that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
