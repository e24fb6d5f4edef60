/*
 * Holds typed handles to every view of the honour palace podium card layout, so callers reach them
 * as fields instead of looking them up by id. inflate builds the layout from
 * R.layout.layout_honor_palace_top and hands its root to bind. bind looks up each of the 23 child
 * views through ViewFinder in a fixed order and passes them, with the root, to the constructor. A
 * binding exists only when every lookup succeeds; the first id that yields null stops the lookups
 * and is reported by name in a NullPointerException. getView serves the ViewProvider contract with
 * that root.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for layout_honor_palace_top: one podium card of the honour palace (the holder, the amount, the remark, likes, and the vacant and mystery states).
 */
public final class VComSolmeDorProfileBinding implements ViewProvider {

  /**
   * The layout's top-level view, cast from whatever bind receives; bind throws ClassCastException
   * if the layout root is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: a visibility set on it applies to every view it references, so one
   * call can show or hide a whole set of the card's views together.
   */
  @NonNull
  public final Group groupOtherMystery;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivDivider;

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

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvLikeNum;

  @NonNull
  public final AppCompatTextView tvMystery;

  @NonNull
  public final AppCompatTextView tvMysteryContent;

  @NonNull
  public final AppCompatTextView tvMysteryName;

  @NonNull
  public final AppCompatTextView tvMysteryTitle;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvVacantContent;

  @NonNull
  public final AvatarView vAvatar;

  public VComSolmeDorProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupOtherMystery,
      @NonNull AppCompatImageView ivBg,
      @NonNull View ivDivider,
      @NonNull AppCompatImageView ivEdit,
      @NonNull NetworkImageView ivFlag,
      @NonNull AppCompatImageView ivFlagBg,
      @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMystery,
      @NonNull WealthMarkProfileView ivNameplate,
      @NonNull AppCompatImageView ivRemarkIc,
      @NonNull UserSignaturePadView ivSign,
      @NonNull AppCompatImageView ivSignBg,
      @NonNull AppCompatImageView ivZoom,
      @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvLikeNum,
      @NonNull AppCompatTextView tvMystery,
      @NonNull AppCompatTextView tvMysteryContent,
      @NonNull AppCompatTextView tvMysteryName,
      @NonNull AppCompatTextView tvMysteryTitle,
      @NonNull UserNameTextView tvName,
      @NonNull AppCompatTextView tvRemark,
      @NonNull AppCompatTextView tvVacantContent,
      @NonNull AvatarView vAvatar) {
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

  /**
   * Returns the same root that bind received or inflate created.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static VComSolmeDorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with no parent and attachToParent false, so the null
    // parent is never dereferenced; without a parent the root's layout attributes get no
    // LayoutParams, and the caller must add the view where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VComSolmeDorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes. Attaching is always false here and done by hand below, so bind receives the
    // layout's own root rather than the parent, which inflating with attach true would return.
    View root = inflater.inflate(R.layout.layout_honor_palace_top, parent, false);
    // When attachToParent is true, parent must be non-null; addView then uses the LayoutParams the
    // inflater built, so the root keeps its layout attributes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VComSolmeDorProfileBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // A labelled block: each failed lookup breaks out of it, skipping the return and falling
    // through to the throw below. Example: if iv_edit is absent, the lookups of
    // group_other_mystery, iv_bg and iv_divider succeed, id is set to R.id.iv_edit, the null check
    // breaks, and the message ends with that id's resource name.
    missingId: {
      id = R.id.group_other_mystery;
      // No cast is written, so findView's return type follows the variable it is assigned to; a
      // null result is treated as a missing view.
      Group groupOtherMystery = ViewFinder.findView(rootView, id);
      if (groupOtherMystery == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      View ivDivider = ViewFinder.findView(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewFinder.findView(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      NetworkImageView ivFlag = ViewFinder.findView(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_flag_bg;
      AppCompatImageView ivFlagBg = ViewFinder.findView(rootView, id);
      if (ivFlagBg == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewFinder.findView(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_mystery;
      AppCompatImageView ivMystery = ViewFinder.findView(rootView, id);
      if (ivMystery == null) {
        break missingId;
      }

      id = R.id.iv_nameplate;
      WealthMarkProfileView ivNameplate = ViewFinder.findView(rootView, id);
      if (ivNameplate == null) {
        break missingId;
      }

      id = R.id.iv_remark_ic;
      AppCompatImageView ivRemarkIc = ViewFinder.findView(rootView, id);
      if (ivRemarkIc == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      UserSignaturePadView ivSign = ViewFinder.findView(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_bg;
      AppCompatImageView ivSignBg = ViewFinder.findView(rootView, id);
      if (ivSignBg == null) {
        break missingId;
      }

      id = R.id.iv_zoom;
      AppCompatImageView ivZoom = ViewFinder.findView(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewFinder.findView(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      AppCompatTextView tvLikeNum = ViewFinder.findView(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_mystery;
      AppCompatTextView tvMystery = ViewFinder.findView(rootView, id);
      if (tvMystery == null) {
        break missingId;
      }

      id = R.id.tv_mystery_content;
      AppCompatTextView tvMysteryContent = ViewFinder.findView(rootView, id);
      if (tvMysteryContent == null) {
        break missingId;
      }

      id = R.id.tv_mystery_name;
      AppCompatTextView tvMysteryName = ViewFinder.findView(rootView, id);
      if (tvMysteryName == null) {
        break missingId;
      }

      id = R.id.tv_mystery_title;
      AppCompatTextView tvMysteryTitle = ViewFinder.findView(rootView, id);
      if (tvMysteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewFinder.findView(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_vacant_content;
      AppCompatTextView tvVacantContent = ViewFinder.findView(rootView, id);
      if (tvVacantContent == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewFinder.findView(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views. The argument order must match the
      // constructor's parameters, and the types alone do not enforce it for the many
      // AppCompatImageView and AppCompatTextView arguments, so a swap would still compile.
      return new VComSolmeDorProfileBinding((ConstraintLayout) rootView, groupOtherMystery, ivBg, ivDivider, ivEdit, ivFlag, ivFlagBg, ivLike, ivMystery, ivNameplate, ivRemarkIc, ivSign, ivSignBg, ivZoom, tvAmount, tvLikeNum, tvMystery, tvMysteryContent, tvMysteryName, tvMysteryTitle, tvName, tvRemark, tvVacantContent, vAvatar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time reports the missing view at once, rather than letting a null field
    // surface later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
