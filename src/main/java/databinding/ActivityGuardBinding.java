/*
 * Turns the inflated guard page into a binding whose final fields give direct, typed access to its
 * views, so callers need no repeated id lookups. inflate loads activity_guardian_list, adds it to
 * a parent if asked, and passes the root to bind. bind looks up each required id in a fixed order
 * and either builds the binding or throws. The nested top-three block is bound through
 * GuardTop3Binding during the same call. The constructor is private, so a binding can only be
 * obtained through inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.couple.effect.StaticGiftEffectLayout;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import couple.databinding.GuardTop3Binding;

/**
 * Binding of the guard page (activity_guardian_list, whose ids it reads under the page's names): the top bar with the guarded user, the top three guardians, the guardian list, the viewer's own guard row and protect button, and the gift effect layers.
 */
public final class ActivityGuardBinding implements ViewProvider {
  /**
   * The inflated layout root. getView returns it, and bind only accepts a root that is a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final StaticGiftEffectLayout staticGiftEffectView;

  @NonNull
  public final EffectView giftEffectView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final NetworkImageView ivTopBarAvatar;

  /**
   * Filled from the id guard_rank_name, so that id must stay on the top bar's name view.
   */
  @NonNull
  public final AppCompatTextView tvTopBarName;

  /**
   * Holds the nested binding built from layout_top_three, not a view, so the top three's views are
   * reached through this object's own fields.
   */
  @NonNull
  public final GuardTop3Binding layoutGuardTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView guardList;

  @NonNull
  public final NetworkImageView ivGuardMeAvatar;

  /**
   * Filled from tv_guard_me_nickname.
   */
  @NonNull
  public final UserNameTextView nicknameView;

  /**
   * Filled from guard_guard_rank.
   */
  @NonNull
  public final AppCompatTextView guardMeRank;

  /**
   * Filled from tv_guard_me_value_value.
   */
  @NonNull
  public final AppCompatTextView tvGuardMeValue;

  @NonNull
  public final WenextTextView tvGuardMeProtectValue;

  @NonNull
  public final ConstraintLayout clOtherProtect;

  @NonNull
  public final AppCompatImageView btnOtherProtect;

  @NonNull
  public final WenextSvgaView svGuardBtn;

  /**
   * Only stores what bind has already checked to be non-null. The parameters follow the field
   * order, so a new view needs a matching field, parameter and lookup.
   */
  private ActivityGuardBinding(@NonNull ConstraintLayout rootView, @NonNull SendGiftComboView sendGiftComboView, @NonNull StaticGiftEffectLayout staticGiftEffectView, @NonNull EffectView giftEffectView, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull CommonTopBar topBar, @NonNull NetworkImageView ivTopBarAvatar, @NonNull AppCompatTextView tvTopBarName, @NonNull GuardTop3Binding layoutGuardTop, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView guardList, @NonNull NetworkImageView ivGuardMeAvatar, @NonNull UserNameTextView nicknameView, @NonNull AppCompatTextView guardMeRank, @NonNull AppCompatTextView tvGuardMeValue, @NonNull WenextTextView tvGuardMeProtectValue, @NonNull ConstraintLayout clOtherProtect, @NonNull AppCompatImageView btnOtherProtect, @NonNull WenextSvgaView svGuardBtn) {
    this.rootView = rootView;
    this.sendGiftComboView = sendGiftComboView;
    this.staticGiftEffectView = staticGiftEffectView;
    this.giftEffectView = giftEffectView;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.topBar = topBar;
    this.ivTopBarAvatar = ivTopBarAvatar;
    this.tvTopBarName = tvTopBarName;
    this.layoutGuardTop = layoutGuardTop;
    this.refreshLayout = refreshLayout;
    this.guardList = guardList;
    this.ivGuardMeAvatar = ivGuardMeAvatar;
    this.nicknameView = nicknameView;
    this.guardMeRank = guardMeRank;
    this.tvGuardMeValue = tvGuardMeValue;
    this.tvGuardMeProtectValue = tvGuardMeProtectValue;
    this.clOtherProtect = clOtherProtect;
    this.btnOtherProtect = btnOtherProtect;
    this.svGuardBtn = svGuardBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the same object as rootView, typed as ConstraintLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static ActivityGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result, so the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, while a
    // non-null parent still supplies the root's LayoutParams. The addView below then attaches it.
    View root = inflater.inflate(R.layout.activity_guardian_list, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static ActivityGuardBinding bind(@NonNull View rootView) {
    // id always holds the id tried last. A failed lookup breaks out of the labelled block with id
    // still naming that view, and the code after the block builds the message from it.
    int id;
    missingId: {
      // The checks run in this order, so when several ids are missing the earliest one here is
      // reported. For example, a layout lacking both top_bar and rv_guard_list reports top_bar.
      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewFinder.findView(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.static_gift_effect_view;
      StaticGiftEffectLayout staticGiftEffectView = ViewFinder.findView(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      EffectView giftEffectView = ViewFinder.findView(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewFinder.findView(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_avatar;
      NetworkImageView ivTopBarAvatar = ViewFinder.findView(rootView, id);
      if (ivTopBarAvatar == null) {
        break missingId;
      }

      id = R.id.guard_rank_name;
      AppCompatTextView tvTopBarName = ViewFinder.findView(rootView, id);
      if (tvTopBarName == null) {
        break missingId;
      }

      // Looked up as a plain View and then wrapped by GuardTop3Binding.bind. Any exception from
      // that call leaves this method before the remaining ids are checked.
      id = R.id.layout_top_three;
      View layoutGuardTopView = ViewFinder.findView(rootView, id);
      if (layoutGuardTopView == null) {
        break missingId;
      }
      GuardTop3Binding layoutGuardTop = GuardTop3Binding.bind(layoutGuardTopView);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_guard_list;
      RecyclerView guardList = ViewFinder.findView(rootView, id);
      if (guardList == null) {
        break missingId;
      }

      id = R.id.iv_guard_me_avatar;
      NetworkImageView ivGuardMeAvatar = ViewFinder.findView(rootView, id);
      if (ivGuardMeAvatar == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_nickname;
      UserNameTextView nicknameView = ViewFinder.findView(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.guard_guard_rank;
      AppCompatTextView guardMeRank = ViewFinder.findView(rootView, id);
      if (guardMeRank == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_value_value;
      AppCompatTextView tvGuardMeValue = ViewFinder.findView(rootView, id);
      if (tvGuardMeValue == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_protect_value;
      WenextTextView tvGuardMeProtectValue = ViewFinder.findView(rootView, id);
      if (tvGuardMeProtectValue == null) {
        break missingId;
      }

      id = R.id.cl_other_protect;
      ConstraintLayout clOtherProtect = ViewFinder.findView(rootView, id);
      if (clOtherProtect == null) {
        break missingId;
      }

      id = R.id.btn_other_protect;
      AppCompatImageView btnOtherProtect = ViewFinder.findView(rootView, id);
      if (btnOtherProtect == null) {
        break missingId;
      }

      id = R.id.sv_guard_btn;
      WenextSvgaView svGuardBtn = ViewFinder.findView(rootView, id);
      if (svGuardBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityGuardBinding((ConstraintLayout) rootView, sendGiftComboView, staticGiftEffectView, giftEffectView, sendGiftNoticeView, topBar, ivTopBarAvatar, tvTopBarName, layoutGuardTop, refreshLayout, guardList, ivGuardMeAvatar, nicknameView, guardMeRank, tvGuardMeValue, tvGuardMeProtectValue, clOtherProtect, btnOtherProtect, svGuardBtn);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
