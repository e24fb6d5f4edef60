/*
 * Binds the recharge coin detail popup: a LinearLayout root holding a CommonButton, an
 * AppCompatImageView, five LinearLayout containers and six AppCompatTextView fields. inflate
 * builds the popup_recharge_coin_detail layout and passes its root to bind. bind finds each child
 * by id through ViewFinder, stops at the first one it cannot find, and hands all of them to the
 * constructor. bind can also be called directly on a view inflated elsewhere. All fields are
 * final, so one instance maps exactly one view tree.
 */
package app.binding.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RechargeCoinDetailPopupBinding implements ViewProvider {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonButton btnRecharge;

  @NonNull
  public final AppCompatImageView ivEventGiveawayTips;

  @NonNull
  public final LinearLayout layoutBaseCoin;

  @NonNull
  public final LinearLayout layoutEventGiveaway;

  @NonNull
  public final LinearLayout layoutFirstChargeBonus;

  @NonNull
  public final LinearLayout layoutFixedBonus;

  @NonNull
  public final LinearLayout layoutSvipBonus;

  @NonNull
  public final AppCompatTextView tvBaseCount;

  @NonNull
  public final AppCompatTextView tvEventGiveaway;

  @NonNull
  public final AppCompatTextView tvFirstChargeBonus;

  @NonNull
  public final AppCompatTextView tvFixedBonus;

  @NonNull
  public final AppCompatTextView tvSvipBonus;

  @NonNull
  public final AppCompatTextView tvTotalCount;

  /**
   * Assigns the fourteen references as given. No lookup or validation happens here; bind is the
   * path that checks each child exists before calling this.
   */
  public RechargeCoinDetailPopupBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnRecharge, @NonNull AppCompatImageView ivEventGiveawayTips,
      @NonNull LinearLayout layoutBaseCoin, @NonNull LinearLayout layoutEventGiveaway,
      @NonNull LinearLayout layoutFirstChargeBonus, @NonNull LinearLayout layoutFixedBonus,
      @NonNull LinearLayout layoutSvipBonus, @NonNull AppCompatTextView tvBaseCount,
      @NonNull AppCompatTextView tvEventGiveaway, @NonNull AppCompatTextView tvFirstChargeBonus,
      @NonNull AppCompatTextView tvFixedBonus, @NonNull AppCompatTextView tvSvipBonus,
      @NonNull AppCompatTextView tvTotalCount) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivEventGiveawayTips = ivEventGiveawayTips;
    this.layoutBaseCoin = layoutBaseCoin;
    this.layoutEventGiveaway = layoutEventGiveaway;
    this.layoutFirstChargeBonus = layoutFirstChargeBonus;
    this.layoutFixedBonus = layoutFixedBonus;
    this.layoutSvipBonus = layoutSvipBonus;
    this.tvBaseCount = tvBaseCount;
    this.tvEventGiveaway = tvEventGiveaway;
    this.tvFirstChargeBonus = tvFirstChargeBonus;
    this.tvFixedBonus = tvFixedBonus;
    this.tvSvipBonus = tvSvipBonus;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    // Returns the root passed to the constructor, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static RechargeCoinDetailPopupBinding bind(@NonNull View view) {
    // Kept outside the labeled block so that, after a break, it still holds the id that failed and
    // can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_recharge;
      CommonButton btnRecharge = ViewFinder.findView(view, id);
      if (btnRecharge == null) {
        // Lookups run in the order below, starting with btn_recharge, and the first null breaks
        // out. When several views are absent, only the earliest one in this sequence appears in
        // the message. For example, a layout lacking both btn_recharge and tv_total_count reports
        // btn_recharge.
        break missingId;
      }

      id = R.id.iv_event_giveaway_tips;
      AppCompatImageView ivEventGiveawayTips = ViewFinder.findView(view, id);
      if (ivEventGiveawayTips == null) {
        break missingId;
      }

      id = R.id.layout_base_coin;
      LinearLayout layoutBaseCoin = ViewFinder.findView(view, id);
      if (layoutBaseCoin == null) {
        break missingId;
      }

      id = R.id.layout_event_giveaway;
      LinearLayout layoutEventGiveaway = ViewFinder.findView(view, id);
      if (layoutEventGiveaway == null) {
        break missingId;
      }

      id = R.id.layout_first_charge_bonus;
      LinearLayout layoutFirstChargeBonus = ViewFinder.findView(view, id);
      if (layoutFirstChargeBonus == null) {
        break missingId;
      }

      id = R.id.layout_fixed_bonus;
      LinearLayout layoutFixedBonus = ViewFinder.findView(view, id);
      if (layoutFixedBonus == null) {
        break missingId;
      }

      id = R.id.layout_svip_bonus;
      LinearLayout layoutSvipBonus = ViewFinder.findView(view, id);
      if (layoutSvipBonus == null) {
        break missingId;
      }

      id = R.id.tv_base_count;
      AppCompatTextView tvBaseCount = ViewFinder.findView(view, id);
      if (tvBaseCount == null) {
        break missingId;
      }

      id = R.id.tv_event_giveaway;
      AppCompatTextView tvEventGiveaway = ViewFinder.findView(view, id);
      if (tvEventGiveaway == null) {
        break missingId;
      }

      id = R.id.tv_first_charge_bonus;
      AppCompatTextView tvFirstChargeBonus = ViewFinder.findView(view, id);
      if (tvFirstChargeBonus == null) {
        break missingId;
      }

      id = R.id.tv_fixed_bonus;
      AppCompatTextView tvFixedBonus = ViewFinder.findView(view, id);
      if (tvFixedBonus == null) {
        break missingId;
      }

      id = R.id.tv_svip_bonus;
      AppCompatTextView tvSvipBonus = ViewFinder.findView(view, id);
      if (tvSvipBonus == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      AppCompatTextView tvTotalCount = ViewFinder.findView(view, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The root cast is reached only after all thirteen children were found. A root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new RechargeCoinDetailPopupBinding((LinearLayout) view, btnRecharge,
          ivEventGiveawayTips, layoutBaseCoin, layoutEventGiveaway, layoutFirstChargeBonus,
          layoutFixedBonus, layoutSvipBonus, tvBaseCount, tvEventGiveaway, tvFirstChargeBonus,
          tvFixedBonus, tvSvipBonus, tvTotalCount);
    }
    // getResourceName resolves the failed id to its package:type/entry form, so the message names
    // the view, such as id/tv_total_count, instead of a raw integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RechargeCoinDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params against, so the
    // layout parameters declared on the popup root are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeCoinDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are generated for that container, but
    // attaching is always false here. Attaching, when requested, is done by hand below, so the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.popup_recharge_coin_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Any child missing from the inflated layout surfaces here as the NullPointerException from
    // bind, after the root may already have been added to parent.
    return bind(root);
  }
}
