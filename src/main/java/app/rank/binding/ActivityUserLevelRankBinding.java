/*
 * Binds the views of the activity_user_level_rank layout into one object with a typed final field
 * for each widget: a top bar, three numbered top slots, a set of "my" views and a RecyclerView.
 * inflate creates the tree and passes its root to bind. bind fetches 38 views by ID in a fixed
 * order and stops at the first missing one with a NullPointerException that names it. The root is
 * cast rather than looked up, so a returned binding holds 39 non-null references. Fields,
 * constructor parameters, lookups and the constructor call are matched only by position and name,
 * so adding a view means changing all four together.
 */
package app.rank.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;
import com.google.android.material.appbar.AppBarLayout;

import app.binding.base.ViewFinder;

public final class ActivityUserLevelRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AvatarView avMyAvatar;

  @NonNull
  public final AvatarView avatarTop1;

  @NonNull
  public final AvatarView avatarTop2;

  @NonNull
  public final AvatarView avatarTop3;

  @NonNull
  public final Barrier barrierMyNameStart;

  @NonNull
  public final ConstraintLayout clMyRank;

  @NonNull
  public final ConstraintLayout clMySignature;

  @NonNull
  public final ConstraintLayout clTop1;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clTopThree;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMySignatureEdit;

  @NonNull
  public final NetworkImageView nivTop1CountryFlag;

  @NonNull
  public final NetworkImageView nivTop2CountryFlag;

  @NonNull
  public final NetworkImageView nivTop3CountryFlag;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final AppCompatTextView tvMyLevel;

  @NonNull
  public final UserNameTextView tvMyName;

  @NonNull
  public final AppCompatTextView tvMyRank;

  @NonNull
  public final UserNameTextView tvNameTop1;

  @NonNull
  public final UserNameTextView tvNameTop2;

  @NonNull
  public final UserNameTextView tvNameTop3;

  @NonNull
  public final WenextTextView tvTop1Amount;

  @NonNull
  public final AppCompatTextView tvTop2Amount;

  @NonNull
  public final AppCompatTextView tvTop3Amount;

  @NonNull
  public final UserSignaturePadView uspvMySignature;

  @NonNull
  public final UserSignaturePadView uspvSignatureTop1;

  @NonNull
  public final UserSignaturePadView uspvSignatureTop2;

  @NonNull
  public final UserSignaturePadView uspvSignatureTop3;

  @NonNull
  public final View vMyAvatarFrame;

  @NonNull
  public final View vScrollMaskBottom;

  @NonNull
  public final View vScrollMaskTop;

  @NonNull
  public final WeAnimView wavHeaderBg;

  @NonNull
  public final WealthMarkProfileView wmpvMyNameplate;

  @NonNull
  public final WealthMarkProfileView wmpvTop1;

  @NonNull
  public final WealthMarkProfileView wmpvTop2;

  @NonNull
  public final WealthMarkProfileView wmpvTop3;

  /**
   * Takes all 39 views in field order and stores them unchecked. Only bind guarantees that each
   * one was found.
   */
  public ActivityUserLevelRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AvatarView avMyAvatar,
      @NonNull AvatarView avatarTop1, @NonNull AvatarView avatarTop2, @NonNull AvatarView avatarTop3,
      @NonNull Barrier barrierMyNameStart, @NonNull ConstraintLayout clMyRank,
      @NonNull ConstraintLayout clMySignature, @NonNull ConstraintLayout clTop1,
      @NonNull ConstraintLayout clTopBar, @NonNull ConstraintLayout clTopThree,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMySignatureEdit,
      @NonNull NetworkImageView nivTop1CountryFlag, @NonNull NetworkImageView nivTop2CountryFlag,
      @NonNull NetworkImageView nivTop3CountryFlag, @NonNull RecyclerView rvRank,
      @NonNull AppCompatTextView tvMyLevel, @NonNull UserNameTextView tvMyName,
      @NonNull AppCompatTextView tvMyRank, @NonNull UserNameTextView tvNameTop1,
      @NonNull UserNameTextView tvNameTop2, @NonNull UserNameTextView tvNameTop3,
      @NonNull WenextTextView tvTop1Amount, @NonNull AppCompatTextView tvTop2Amount,
      @NonNull AppCompatTextView tvTop3Amount, @NonNull UserSignaturePadView uspvMySignature,
      @NonNull UserSignaturePadView uspvSignatureTop1,
      @NonNull UserSignaturePadView uspvSignatureTop2,
      @NonNull UserSignaturePadView uspvSignatureTop3, @NonNull View vMyAvatarFrame,
      @NonNull View vScrollMaskBottom, @NonNull View vScrollMaskTop,
      @NonNull WeAnimView wavHeaderBg, @NonNull WealthMarkProfileView wmpvMyNameplate,
      @NonNull WealthMarkProfileView wmpvTop1, @NonNull WealthMarkProfileView wmpvTop2,
      @NonNull WealthMarkProfileView wmpvTop3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avMyAvatar = avMyAvatar;
    this.avatarTop1 = avatarTop1;
    this.avatarTop2 = avatarTop2;
    this.avatarTop3 = avatarTop3;
    this.barrierMyNameStart = barrierMyNameStart;
    this.clMyRank = clMyRank;
    this.clMySignature = clMySignature;
    this.clTop1 = clTop1;
    this.clTopBar = clTopBar;
    this.clTopThree = clTopThree;
    this.ivBack = ivBack;
    this.ivMySignatureEdit = ivMySignatureEdit;
    this.nivTop1CountryFlag = nivTop1CountryFlag;
    this.nivTop2CountryFlag = nivTop2CountryFlag;
    this.nivTop3CountryFlag = nivTop3CountryFlag;
    this.rvRank = rvRank;
    this.tvMyLevel = tvMyLevel;
    this.tvMyName = tvMyName;
    this.tvMyRank = tvMyRank;
    this.tvNameTop1 = tvNameTop1;
    this.tvNameTop2 = tvNameTop2;
    this.tvNameTop3 = tvNameTop3;
    this.tvTop1Amount = tvTop1Amount;
    this.tvTop2Amount = tvTop2Amount;
    this.tvTop3Amount = tvTop3Amount;
    this.uspvMySignature = uspvMySignature;
    this.uspvSignatureTop1 = uspvSignatureTop1;
    this.uspvSignatureTop2 = uspvSignatureTop2;
    this.uspvSignatureTop3 = uspvSignatureTop3;
    this.vMyAvatarFrame = vMyAvatarFrame;
    this.vScrollMaskBottom = vScrollMaskBottom;
    this.vScrollMaskTop = vScrollMaskTop;
    this.wavHeaderBg = wavHeaderBg;
    this.wmpvMyNameplate = wmpvMyNameplate;
    this.wmpvTop1 = wmpvTop1;
    this.wmpvTop2 = wmpvTop2;
    this.wmpvTop3 = wmpvTop3;
  }

  @NonNull
  public static ActivityUserLevelRankBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with no parent, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLevelRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never adds the root itself. When attachToParent is
    // true, addView below attaches it, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_level_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLevelRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores its ID in id before looking it up, then breaks on null. The code after the
    // block reads id to name the culprit. For instance, if av_top2 is absent, the three lookups
    // before it succeed, id is left at R.id.av_top2, and the message ends with the
    // package:id/av_top2 name.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewFinder.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.av_my_avatar;
      AvatarView avMyAvatar = ViewFinder.findView(rootView, id);
      if (avMyAvatar == null) {
        break missingId;
      }

      // The field avatarTop1 comes from the ID av_top1. Field names do not always match the ID in
      // camel case, so look up by ID when renaming a view in the layout.
      id = R.id.av_top1;
      AvatarView avatarTop1 = ViewFinder.findView(rootView, id);
      if (avatarTop1 == null) {
        break missingId;
      }

      id = R.id.av_top2;
      AvatarView avatarTop2 = ViewFinder.findView(rootView, id);
      if (avatarTop2 == null) {
        break missingId;
      }

      id = R.id.av_top3;
      AvatarView avatarTop3 = ViewFinder.findView(rootView, id);
      if (avatarTop3 == null) {
        break missingId;
      }

      id = R.id.barrier_my_name_start;
      Barrier barrierMyNameStart = ViewFinder.findView(rootView, id);
      if (barrierMyNameStart == null) {
        break missingId;
      }

      id = R.id.cl_my_rank;
      ConstraintLayout clMyRank = ViewFinder.findView(rootView, id);
      if (clMyRank == null) {
        break missingId;
      }

      id = R.id.cl_my_signature;
      ConstraintLayout clMySignature = ViewFinder.findView(rootView, id);
      if (clMySignature == null) {
        break missingId;
      }

      id = R.id.cl_top1;
      ConstraintLayout clTop1 = ViewFinder.findView(rootView, id);
      if (clTop1 == null) {
        break missingId;
      }

      // cl_top_bar and iv_back are IDs that ActivityRankBinding also looks up, but here they are
      // searched under this binding's own rootView.
      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewFinder.findView(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.cl_top_three;
      ConstraintLayout clTopThree = ViewFinder.findView(rootView, id);
      if (clTopThree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_my_signature_edit;
      AppCompatImageView ivMySignatureEdit = ViewFinder.findView(rootView, id);
      if (ivMySignatureEdit == null) {
        break missingId;
      }

      id = R.id.niv_top1_country_flag;
      NetworkImageView nivTop1CountryFlag = ViewFinder.findView(rootView, id);
      if (nivTop1CountryFlag == null) {
        break missingId;
      }

      id = R.id.niv_top2_country_flag;
      NetworkImageView nivTop2CountryFlag = ViewFinder.findView(rootView, id);
      if (nivTop2CountryFlag == null) {
        break missingId;
      }

      id = R.id.niv_top3_country_flag;
      NetworkImageView nivTop3CountryFlag = ViewFinder.findView(rootView, id);
      if (nivTop3CountryFlag == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewFinder.findView(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_my_level;
      AppCompatTextView tvMyLevel = ViewFinder.findView(rootView, id);
      if (tvMyLevel == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      UserNameTextView tvMyName = ViewFinder.findView(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      AppCompatTextView tvMyRank = ViewFinder.findView(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tv_name_top1;
      UserNameTextView tvNameTop1 = ViewFinder.findView(rootView, id);
      if (tvNameTop1 == null) {
        break missingId;
      }

      id = R.id.tv_name_top2;
      UserNameTextView tvNameTop2 = ViewFinder.findView(rootView, id);
      if (tvNameTop2 == null) {
        break missingId;
      }

      id = R.id.tv_name_top3;
      UserNameTextView tvNameTop3 = ViewFinder.findView(rootView, id);
      if (tvNameTop3 == null) {
        break missingId;
      }

      id = R.id.tv_top1_amount;
      WenextTextView tvTop1Amount = ViewFinder.findView(rootView, id);
      if (tvTop1Amount == null) {
        break missingId;
      }

      id = R.id.tv_top2_amount;
      AppCompatTextView tvTop2Amount = ViewFinder.findView(rootView, id);
      if (tvTop2Amount == null) {
        break missingId;
      }

      id = R.id.tv_top3_amount;
      AppCompatTextView tvTop3Amount = ViewFinder.findView(rootView, id);
      if (tvTop3Amount == null) {
        break missingId;
      }

      // The order of lookups only decides which missing ID is reported first. Moving a step
      // changes the error message on a broken layout, not the result on a complete one.
      id = R.id.uspv_my_signature;
      UserSignaturePadView uspvMySignature = ViewFinder.findView(rootView, id);
      if (uspvMySignature == null) {
        break missingId;
      }

      id = R.id.uspv_signature_top1;
      UserSignaturePadView uspvSignatureTop1 = ViewFinder.findView(rootView, id);
      if (uspvSignatureTop1 == null) {
        break missingId;
      }

      id = R.id.uspv_signature_top2;
      UserSignaturePadView uspvSignatureTop2 = ViewFinder.findView(rootView, id);
      if (uspvSignatureTop2 == null) {
        break missingId;
      }

      id = R.id.uspv_signature_top3;
      UserSignaturePadView uspvSignatureTop3 = ViewFinder.findView(rootView, id);
      if (uspvSignatureTop3 == null) {
        break missingId;
      }

      id = R.id.v_my_avatar_frame;
      View vMyAvatarFrame = ViewFinder.findView(rootView, id);
      if (vMyAvatarFrame == null) {
        break missingId;
      }

      id = R.id.v_scroll_mask_bottom;
      View vScrollMaskBottom = ViewFinder.findView(rootView, id);
      if (vScrollMaskBottom == null) {
        break missingId;
      }

      id = R.id.v_scroll_mask_top;
      View vScrollMaskTop = ViewFinder.findView(rootView, id);
      if (vScrollMaskTop == null) {
        break missingId;
      }

      id = R.id.wav_header_bg;
      WeAnimView wavHeaderBg = ViewFinder.findView(rootView, id);
      if (wavHeaderBg == null) {
        break missingId;
      }

      id = R.id.wmpv_my_nameplate;
      WealthMarkProfileView wmpvMyNameplate = ViewFinder.findView(rootView, id);
      if (wmpvMyNameplate == null) {
        break missingId;
      }

      id = R.id.wmpv_top1;
      WealthMarkProfileView wmpvTop1 = ViewFinder.findView(rootView, id);
      if (wmpvTop1 == null) {
        break missingId;
      }

      id = R.id.wmpv_top2;
      WealthMarkProfileView wmpvTop2 = ViewFinder.findView(rootView, id);
      if (wmpvTop2 == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all 38 required IDs have been found.
      id = R.id.wmpv_top3;
      WealthMarkProfileView wmpvTop3 = ViewFinder.findView(rootView, id);
      if (wmpvTop3 == null) {
        break missingId;
      }

      // The root cast happens here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once all children were found. Arguments must follow the
      // constructor's parameter order. Many neighbours share a type, such as the three
      // UserNameTextView slots, so a swap would still compile.
      return new ActivityUserLevelRankBinding((ConstraintLayout) rootView, appBarLayout, avMyAvatar,
          avatarTop1, avatarTop2, avatarTop3, barrierMyNameStart, clMyRank, clMySignature, clTop1,
          clTopBar, clTopThree, ivBack, ivMySignatureEdit, nivTop1CountryFlag, nivTop2CountryFlag,
          nivTop3CountryFlag, rvRank, tvMyLevel, tvMyName, tvMyRank, tvNameTop1, tvNameTop2,
          tvNameTop3, tvTop1Amount, tvTop2Amount, tvTop3Amount, uspvMySignature, uspvSignatureTop1,
          uspvSignatureTop2, uspvSignatureTop3, vMyAvatarFrame, vScrollMaskBottom, vScrollMaskTop,
          wavHeaderBg, wmpvMyNameplate, wmpvTop1, wmpvTop2, wmpvTop3);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the root the constructor stored, the same view that was passed to bind.
    return rootView;
  }
}
