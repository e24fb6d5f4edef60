/*
 * Holds the 32 views of the fragment_wealth_honor_recharge_rank layout, plus its LinearLayout
 * root, as final fields. inflate inflates detached, adds the root to the parent when asked, and
 * hands it to bind. bind looks up every id one after another, in the order the constructor takes
 * the views, and builds the object in a single call only when none is absent. The lookup order
 * decides which id is named when several are absent, because the first missing one breaks out of
 * the labeled block and becomes the NullPointerException message. Adding a view therefore means
 * adding a field, a constructor parameter, a lookup and an argument, and keeping all four in step.
 */
package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.google.android.material.appbar.AppBarLayout;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for fragment_wealth_honor_recharge_rank: the header animation, the top three, the ranked list with its scroll masks, and the user's own rank, amount toggle and signature.
 */
public final class FragmentSolmeDorRechargeRankBinding implements ViewProvider {

  /**
   * The root of the layout. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.app_bar_layout, which is the first id bind looks up.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AvatarView avMyAvatar;

  /**
   * Each field ending in 1, 2 or 3 (avatar, country flag, name, amount, signature and wealth mark)
   * comes from an id with the same digit. For example, the place-2 views come from av_top2,
   * niv_top2_country_flag, tv_name_top2, tv_top2_amount, uspv_signature_top2 and wmpv_top2.
   */
  @NonNull
  public final AvatarView avTop1;

  @NonNull
  public final AvatarView avTop2;

  @NonNull
  public final AvatarView avTop3;

  @NonNull
  public final ConstraintLayout clMySignature;

  @NonNull
  public final AppCompatImageView ivMyRechargeAmountVisible;

  @NonNull
  public final AppCompatImageView ivMySignatureEdit;

  /**
   * Bound from R.id.wmpv_my_nameplate. The field name does not follow the id, so search the layout
   * by the id.
   */
  @NonNull
  public final WealthMarkProfileView myNameplate;

  /**
   * Bound from R.id.tv_my_rank; the field name differs from the id.
   */
  @NonNull
  public final AppCompatTextView myRankText;

  /**
   * Bound from R.id.tv_my_recharge_amount.
   */
  @NonNull
  public final AppCompatTextView myRechargeAmountText;

  /**
   * Bound from R.id.uspv_my_signature. It has the same view type as the three uspvSignatureTop
   * fields.
   */
  @NonNull
  public final UserSignaturePadView mySignaturePad;

  @NonNull
  public final NetworkImageView nivTop1CountryFlag;

  @NonNull
  public final NetworkImageView nivTop2CountryFlag;

  @NonNull
  public final NetworkImageView nivTop3CountryFlag;

  /**
   * Bound from R.id.rv_rank. This binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvRank;

  /**
   * Bound from R.id.v_scroll_mask_bottom. Because it is typed as a plain View, any view class in
   * the layout fits.
   */
  @NonNull
  public final View scrollMaskBottom;

  /**
   * Bound from R.id.v_scroll_mask_top, and also typed as a plain View.
   */
  @NonNull
  public final View scrollMaskTop;

  @NonNull
  public final UserNameTextView tvMyName;

  @NonNull
  public final UserNameTextView tvNameTop1;

  @NonNull
  public final UserNameTextView tvNameTop2;

  @NonNull
  public final UserNameTextView tvNameTop3;

  @NonNull
  public final AppCompatTextView tvTop1Amount;

  @NonNull
  public final AppCompatTextView tvTop2Amount;

  @NonNull
  public final AppCompatTextView tvTop3Amount;

  @NonNull
  public final UserSignaturePadView uspvSignatureTop1;

  @NonNull
  public final UserSignaturePadView uspvSignatureTop2;

  @NonNull
  public final UserSignaturePadView uspvSignatureTop3;

  @NonNull
  public final WeAnimView wavHeaderBg;

  @NonNull
  public final WealthMarkProfileView wmpvTop1;

  @NonNull
  public final WealthMarkProfileView wmpvTop2;

  @NonNull
  public final WealthMarkProfileView wmpvTop3;

  /**
   * Takes the root and the 32 views in exactly the order bind passes them. bind calls it only
   * after every lookup has returned a view.
   */
  public FragmentSolmeDorRechargeRankBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull AvatarView avMyAvatar,
      @NonNull AvatarView avTop1,
      @NonNull AvatarView avTop2,
      @NonNull AvatarView avTop3,
      @NonNull ConstraintLayout clMySignature,
      @NonNull AppCompatImageView ivMyRechargeAmountVisible,
      @NonNull AppCompatImageView ivMySignatureEdit,
      @NonNull WealthMarkProfileView myNameplate,
      @NonNull AppCompatTextView myRankText,
      @NonNull AppCompatTextView myRechargeAmountText,
      @NonNull UserSignaturePadView mySignaturePad,
      @NonNull NetworkImageView nivTop1CountryFlag,
      @NonNull NetworkImageView nivTop2CountryFlag,
      @NonNull NetworkImageView nivTop3CountryFlag,
      @NonNull RecyclerView rvRank,
      @NonNull View scrollMaskBottom,
      @NonNull View scrollMaskTop,
      @NonNull UserNameTextView tvMyName,
      @NonNull UserNameTextView tvNameTop1,
      @NonNull UserNameTextView tvNameTop2,
      @NonNull UserNameTextView tvNameTop3,
      @NonNull AppCompatTextView tvTop1Amount,
      @NonNull AppCompatTextView tvTop2Amount,
      @NonNull AppCompatTextView tvTop3Amount,
      @NonNull UserSignaturePadView uspvSignatureTop1,
      @NonNull UserSignaturePadView uspvSignatureTop2,
      @NonNull UserSignaturePadView uspvSignatureTop3,
      @NonNull WeAnimView wavHeaderBg,
      @NonNull WealthMarkProfileView wmpvTop1,
      @NonNull WealthMarkProfileView wmpvTop2,
      @NonNull WealthMarkProfileView wmpvTop3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avMyAvatar = avMyAvatar;
    this.avTop1 = avTop1;
    this.avTop2 = avTop2;
    this.avTop3 = avTop3;
    this.clMySignature = clMySignature;
    this.ivMyRechargeAmountVisible = ivMyRechargeAmountVisible;
    this.ivMySignatureEdit = ivMySignatureEdit;
    this.myNameplate = myNameplate;
    this.myRankText = myRankText;
    this.myRechargeAmountText = myRechargeAmountText;
    this.mySignaturePad = mySignaturePad;
    this.nivTop1CountryFlag = nivTop1CountryFlag;
    this.nivTop2CountryFlag = nivTop2CountryFlag;
    this.nivTop3CountryFlag = nivTop3CountryFlag;
    this.rvRank = rvRank;
    this.scrollMaskBottom = scrollMaskBottom;
    this.scrollMaskTop = scrollMaskTop;
    this.tvMyName = tvMyName;
    this.tvNameTop1 = tvNameTop1;
    this.tvNameTop2 = tvNameTop2;
    this.tvNameTop3 = tvNameTop3;
    this.tvTop1Amount = tvTop1Amount;
    this.tvTop2Amount = tvTop2Amount;
    this.tvTop3Amount = tvTop3Amount;
    this.uspvSignatureTop1 = uspvSignatureTop1;
    this.uspvSignatureTop2 = uspvSignatureTop2;
    this.uspvSignatureTop3 = uspvSignatureTop3;
    this.wavHeaderBg = wavHeaderBg;
    this.wmpvTop1 = wmpvTop1;
    this.wmpvTop2 = wmpvTop2;
    this.wmpvTop3 = wmpvTop3;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static FragmentSolmeDorRechargeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolmeDorRechargeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than the parent. The
    // parent, if given, still supplies its layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_wealth_honor_recharge_rank, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing true with null throws a NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    // Every inflate path ends here, so freshly inflated trees and trees inflated elsewhere are
    // bound the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentSolmeDorRechargeRankBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that failed. It is read only
    // on that path.
    int id;
    missingId: {
      // The lookups follow constructor order. When several views are absent, the first one in this
      // sequence is the one reported.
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

      id = R.id.av_top1;
      AvatarView avTop1 = ViewFinder.findView(rootView, id);
      if (avTop1 == null) {
        break missingId;
      }

      id = R.id.av_top2;
      AvatarView avTop2 = ViewFinder.findView(rootView, id);
      if (avTop2 == null) {
        break missingId;
      }

      id = R.id.av_top3;
      AvatarView avTop3 = ViewFinder.findView(rootView, id);
      if (avTop3 == null) {
        break missingId;
      }

      id = R.id.cl_my_signature;
      ConstraintLayout clMySignature = ViewFinder.findView(rootView, id);
      if (clMySignature == null) {
        break missingId;
      }

      id = R.id.iv_my_recharge_amount_visible;
      AppCompatImageView ivMyRechargeAmountVisible = ViewFinder.findView(rootView, id);
      if (ivMyRechargeAmountVisible == null) {
        break missingId;
      }

      id = R.id.iv_my_signature_edit;
      AppCompatImageView ivMySignatureEdit = ViewFinder.findView(rootView, id);
      if (ivMySignatureEdit == null) {
        break missingId;
      }

      // In this lookup and the next three, the local name differs from the id it is searched by.
      id = R.id.wmpv_my_nameplate;
      WealthMarkProfileView myNameplate = ViewFinder.findView(rootView, id);
      if (myNameplate == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      AppCompatTextView myRankText = ViewFinder.findView(rootView, id);
      if (myRankText == null) {
        break missingId;
      }

      id = R.id.tv_my_recharge_amount;
      AppCompatTextView myRechargeAmountText = ViewFinder.findView(rootView, id);
      if (myRechargeAmountText == null) {
        break missingId;
      }

      id = R.id.uspv_my_signature;
      UserSignaturePadView mySignaturePad = ViewFinder.findView(rootView, id);
      if (mySignaturePad == null) {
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

      id = R.id.v_scroll_mask_bottom;
      View scrollMaskBottom = ViewFinder.findView(rootView, id);
      if (scrollMaskBottom == null) {
        break missingId;
      }

      id = R.id.v_scroll_mask_top;
      View scrollMaskTop = ViewFinder.findView(rootView, id);
      if (scrollMaskTop == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      UserNameTextView tvMyName = ViewFinder.findView(rootView, id);
      if (tvMyName == null) {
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
      AppCompatTextView tvTop1Amount = ViewFinder.findView(rootView, id);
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

      id = R.id.wav_header_bg;
      WeAnimView wavHeaderBg = ViewFinder.findView(rootView, id);
      if (wavHeaderBg == null) {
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

      id = R.id.wmpv_top3;
      WealthMarkProfileView wmpvTop3 = ViewFinder.findView(rootView, id);
      if (wmpvTop3 == null) {
        break missingId;
      }

      // Reached only when all 32 lookups have succeeded. The cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSolmeDorRechargeRankBinding((LinearLayout) rootView, appBarLayout, avMyAvatar, avTop1, avTop2, avTop3, clMySignature, ivMyRechargeAmountVisible, ivMySignatureEdit, myNameplate, myRankText, myRechargeAmountText, mySignaturePad, nivTop1CountryFlag, nivTop2CountryFlag, nivTop3CountryFlag, rvRank, scrollMaskBottom, scrollMaskTop, tvMyName, tvNameTop1, tvNameTop2, tvNameTop3, tvTop1Amount, tvTop2Amount, tvTop3Amount, uspvSignatureTop1, uspvSignatureTop2, uspvSignatureTop3, wavHeaderBg, wmpvTop1, wmpvTop2, wmpvTop3);
    }
    // getResourceName turns the failed id into its package:id/entry form, so the message names the
    // id as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
