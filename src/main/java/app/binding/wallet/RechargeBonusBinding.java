/*
 * Holds typed references to the views of a recharge bonus breakdown: a LinearLayout root, five
 * LinearLayout containers and five AppCompatTextView fields. The static bind method builds one
 * from a view that is already inflated, looking each child up by id through ViewFinder in a fixed
 * order and passing them all to the constructor. Every field is final and set once, so a binding
 * stays tied to the view tree it was bound from.
 */
package app.binding.wallet;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.wallet.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RechargeBonusBinding implements ViewProvider {

  @NonNull
  public final LinearLayout rootView;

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

  /**
   * Stores each reference exactly as given and does no lookup or null check of its own. A caller
   * other than bind must pass views that really sit under rootView, since nothing here checks
   * that.
   */
  public RechargeBonusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBaseCoin, @NonNull LinearLayout layoutEventGiveaway,
      @NonNull LinearLayout layoutFirstChargeBonus, @NonNull LinearLayout layoutFixedBonus,
      @NonNull LinearLayout layoutSvipBonus, @NonNull AppCompatTextView tvBaseCount,
      @NonNull AppCompatTextView tvEventGiveaway, @NonNull AppCompatTextView tvFirstChargeBonus,
      @NonNull AppCompatTextView tvFixedBonus, @NonNull AppCompatTextView tvSvipBonus) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    // Returns the same root the constructor received, typed as LinearLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static RechargeBonusBinding bind(@NonNull View view) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that just failed and the error below can name that view.
    int id;
    missingId: {
      id = R.id.layout_base_coin;
      LinearLayout layoutBaseCoin = ViewFinder.findView(view, id);
      // A null result counts as missing, and the break skips every later lookup, so only the first
      // absent view in this order is reported. If both layout_svip_bonus and tv_base_count are
      // absent, the message names layout_svip_bonus.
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

      // The root is cast only after all ten children were found. A root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new RechargeBonusBinding((LinearLayout) view, layoutBaseCoin, layoutEventGiveaway,
          layoutFirstChargeBonus, layoutFixedBonus, layoutSvipBonus, tvBaseCount, tvEventGiveaway,
          tvFirstChargeBonus, tvFixedBonus, tvSvipBonus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in something like id/layout_fixed_bonus rather
    // than a bare number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
