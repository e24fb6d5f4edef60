/*
 * Collects five child views of a ConstraintLayout root into the final fields of an immutable
 * holder: one image, two CommonButton instances and two text views. bind looks them up by id in
 * declaration order and stops at the first one that is null, throwing an exception that names that
 * id. Otherwise it builds the holder, and getView returns the root.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

import app.binding.base.ViewFinder;

public final class CoinCostDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final CommonButton tvCancel;

  @NonNull
  public final CommonButton tvConfirm;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvTips;

  public CoinCostDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCoin, @NonNull CommonButton tvCancel,
      @NonNull CommonButton tvConfirm, @NonNull AppCompatTextView tvCost,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCost = tvCost;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoinCostDialogBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that the value left after a break is exactly the id that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_coin;
      AppCompatImageView ivCoin = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton tvCancel = (CommonButton) ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton tvConfirm = (CommonButton) ViewFinder.findView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      AppCompatTextView tvCost = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root passed in must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new CoinCostDialogBinding((ConstraintLayout) rootView, ivCoin, tvCancel, tvConfirm,
          tvCost, tvTips);
    }
    // Example: with tv_cost absent, the first three lookups succeed, id is R.id.tv_cost, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
