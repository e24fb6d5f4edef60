/*
 * Holds typed references to a layout's ConstraintLayout root and its children: an app bar, a
 * refresh layout and list, gift effect, notice and combo views, a top bar, several avatar, rank
 * and text views, and a nested TopThreeBinding. The inflate overloads inflate
 * R.layout.activity_guardian_list, attach it to a parent if asked, and pass the root to bind. bind
 * looks up each id in a fixed order and wraps the included layout in its own binding. It builds
 * the instance only when every lookup succeeds; otherwise it throws NullPointerException naming
 * the first missing id.
 */
package couple.databinding;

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
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.couple.effect.StaticGiftEffectLayout;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.WenextSvgaView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GuardianListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView btnOtherProtect;

  @NonNull
  public final ConstraintLayout clOtherProtect;

  @NonNull
  public final EffectView giftEffectView;

  /**
   * Bound from R.id.guard_guard_rank, so the field name does not match the id.
   */
  @NonNull
  public final AppCompatTextView guardRank;

  @NonNull
  public final AutoMarqueeTextView guardRankName;

  /**
   * Typed as AppCompatTextView; bind assigns the view found at R.id.iv_cp to that type.
   */
  @NonNull
  public final AppCompatTextView ivCp;

  @NonNull
  public final NetworkImageView ivGuardMeAvatar;

  @NonNull
  public final AppCompatImageView ivGuardMeRank;

  @NonNull
  public final NetworkImageView ivTopBarAvatar;

  /**
   * Nested binding rather than a View: bind finds the include root at R.id.layout_top_three and
   * wraps it with TopThreeBinding.bind.
   */
  @NonNull
  public final TopThreeBinding layoutTopThree;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGuardList;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final StaticGiftEffectLayout staticGiftEffectView;

  @NonNull
  public final WenextSvgaView svGuardBtn;

  /**
   * Resolved from R.id.top_bar, the same id name CoupleRankListBinding uses for its top bar.
   */
  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final UserNameTextView tvGuardMeNickname;

  @NonNull
  public final WenextTextView tvGuardMeProtectValue;

  @NonNull
  public final AppCompatTextView tvGuardMeValueTitle;

  @NonNull
  public final AppCompatTextView tvGuardMeValueValue;

  @NonNull
  public final AppCompatTextView tvRank;

  /**
   * All 24 parameters are positional and follow the field declaration order. Swapping two of the
   * same type, such as the AppCompatTextViews, would compile but bind the wrong views.
   */
  public GuardianListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView btnOtherProtect,
      @NonNull ConstraintLayout clOtherProtect, @NonNull EffectView giftEffectView,
      @NonNull AppCompatTextView guardRank, @NonNull AutoMarqueeTextView guardRankName,
      @NonNull AppCompatTextView ivCp, @NonNull NetworkImageView ivGuardMeAvatar,
      @NonNull AppCompatImageView ivGuardMeRank, @NonNull NetworkImageView ivTopBarAvatar,
      @NonNull TopThreeBinding layoutTopThree, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGuardList, @NonNull SendGiftComboView sendGiftComboView,
      @NonNull SendGiftNoticeLayout sendGiftNoticeView,
      @NonNull StaticGiftEffectLayout staticGiftEffectView, @NonNull WenextSvgaView svGuardBtn,
      @NonNull CommonTopBar topBar, @NonNull UserNameTextView tvGuardMeNickname,
      @NonNull WenextTextView tvGuardMeProtectValue,
      @NonNull AppCompatTextView tvGuardMeValueTitle,
      @NonNull AppCompatTextView tvGuardMeValueValue, @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnOtherProtect = btnOtherProtect;
    this.clOtherProtect = clOtherProtect;
    this.giftEffectView = giftEffectView;
    this.guardRank = guardRank;
    this.guardRankName = guardRankName;
    this.ivCp = ivCp;
    this.ivGuardMeAvatar = ivGuardMeAvatar;
    this.ivGuardMeRank = ivGuardMeRank;
    this.ivTopBarAvatar = ivTopBarAvatar;
    this.layoutTopThree = layoutTopThree;
    this.refreshLayout = refreshLayout;
    this.rvGuardList = rvGuardList;
    this.sendGiftComboView = sendGiftComboView;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.staticGiftEffectView = staticGiftEffectView;
    this.svGuardBtn = svGuardBtn;
    this.topBar = topBar;
    this.tvGuardMeNickname = tvGuardMeNickname;
    this.tvGuardMeProtectValue = tvGuardMeProtectValue;
    this.tvGuardMeValueTitle = tvGuardMeValueTitle;
    this.tvGuardMeValueValue = tvGuardMeValueValue;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GuardianListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root itself; a non-null parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_guardian_list, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind runs, so a later missing-view failure
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a ConstraintLayout; it does not have to come from
   * inflate here.
   */
  @NonNull
  public static GuardianListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the labeled block it
    // identifies the first view found missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewFinder.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_other_protect;
      AppCompatImageView btnOtherProtect = ViewFinder.findView(rootView, id);
      if (btnOtherProtect == null) {
        break missingId;
      }

      id = R.id.cl_other_protect;
      ConstraintLayout clOtherProtect = ViewFinder.findView(rootView, id);
      if (clOtherProtect == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      EffectView giftEffectView = ViewFinder.findView(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.guard_guard_rank;
      AppCompatTextView guardRank = ViewFinder.findView(rootView, id);
      if (guardRank == null) {
        break missingId;
      }

      id = R.id.guard_rank_name;
      AutoMarqueeTextView guardRankName = ViewFinder.findView(rootView, id);
      if (guardRankName == null) {
        break missingId;
      }

      id = R.id.iv_cp;
      AppCompatTextView ivCp = ViewFinder.findView(rootView, id);
      if (ivCp == null) {
        break missingId;
      }

      id = R.id.iv_guard_me_avatar;
      NetworkImageView ivGuardMeAvatar = ViewFinder.findView(rootView, id);
      if (ivGuardMeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_me_rank;
      AppCompatImageView ivGuardMeRank = ViewFinder.findView(rootView, id);
      if (ivGuardMeRank == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_avatar;
      NetworkImageView ivTopBarAvatar = ViewFinder.findView(rootView, id);
      if (ivTopBarAvatar == null) {
        break missingId;
      }

      // Only the include root's existence is checked. TopThreeBinding.bind resolves the views
      // inside it, and because it runs before the later lookups, any failure it raises surfaces
      // before those ids are checked.
      id = R.id.layout_top_three;
      View layoutTopThree = ViewFinder.findView(rootView, id);
      if (layoutTopThree == null) {
        break missingId;
      }
      TopThreeBinding binding_layoutTopThree = TopThreeBinding.bind(layoutTopThree);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_guard_list;
      RecyclerView rvGuardList = ViewFinder.findView(rootView, id);
      if (rvGuardList == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewFinder.findView(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewFinder.findView(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.static_gift_effect_view;
      StaticGiftEffectLayout staticGiftEffectView = ViewFinder.findView(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      id = R.id.sv_guard_btn;
      WenextSvgaView svGuardBtn = ViewFinder.findView(rootView, id);
      if (svGuardBtn == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_nickname;
      UserNameTextView tvGuardMeNickname = ViewFinder.findView(rootView, id);
      if (tvGuardMeNickname == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_protect_value;
      WenextTextView tvGuardMeProtectValue = ViewFinder.findView(rootView, id);
      if (tvGuardMeProtectValue == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_value_title;
      AppCompatTextView tvGuardMeValueTitle = ViewFinder.findView(rootView, id);
      if (tvGuardMeValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_guard_me_value_value;
      AppCompatTextView tvGuardMeValueValue = ViewFinder.findView(rootView, id);
      if (tvGuardMeValueValue == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewFinder.findView(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the cast of rootView can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new GuardianListBinding((ConstraintLayout) rootView, appBarLayout, btnOtherProtect,
          clOtherProtect, giftEffectView, guardRank, guardRankName, ivCp, ivGuardMeAvatar,
          ivGuardMeRank, ivTopBarAvatar, binding_layoutTopThree, refreshLayout, rvGuardList,
          sendGiftComboView, sendGiftNoticeView, staticGiftEffectView, svGuardBtn, topBar,
          tvGuardMeNickname, tvGuardMeProtectValue, tvGuardMeValueTitle, tvGuardMeValueValue,
          tvRank);
    }
    // Example: if every view through rv_guard_list is found but send_gift_combo_view is not, id
    // equals R.id.send_gift_combo_view and the message ends with its
    // package:id/send_gift_combo_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
