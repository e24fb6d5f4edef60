/*
 * Holds typed references to the fourteen children of the postpone bottom-sheet layout, whose root
 * is a ConstraintLayout. Callers inflate the layout elsewhere and pass its root to bind, the only
 * factory in this class. bind looks the children up in a fixed order, throws at the first absent
 * one with its resource name, and otherwise builds the binding through a constructor that just
 * stores the views. getView then returns that same root.
 */
package app.gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.gift.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class PostponeBottomBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final ConstraintLayout clModify;

  @NonNull
  public final ConstraintLayout clModifyBottomTips;

  @NonNull
  public final ConstraintLayout clPostpone;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivPostponeTips;

  @NonNull
  public final RecyclerView rvMoney;

  /**
   * Declared as CommonButton even though its name begins with tv, and found under R.id.tvCancel,
   * one of the two camelCase ids in this layout.
   */
  @NonNull
  public final CommonButton tvCancel;

  @NonNull
  public final AppCompatTextView tvModifyCoin;

  @NonNull
  public final AppCompatTextView tvModifyCoinTips;

  @NonNull
  public final AppCompatTextView tvModifyTitle;

  /**
   * Like tvCancel, this is a CommonButton found under a camelCase id, R.id.tvPay, rather than a
   * snake_case one.
   */
  @NonNull
  public final CommonButton tvPay;

  @NonNull
  public final AppCompatTextView tvPostpone;

  @NonNull
  public final AppCompatTextView tvPostponeTips;

  /**
   * Stores each argument in the field of the same name without checking it; only a binding
   * returned by bind is known to have all fifteen views present.
   */
  public PostponeBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBtn, @NonNull ConstraintLayout clModify,
      @NonNull ConstraintLayout clModifyBottomTips, @NonNull ConstraintLayout clPostpone,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivPostponeTips,
      @NonNull RecyclerView rvMoney, @NonNull CommonButton tvCancel,
      @NonNull AppCompatTextView tvModifyCoin, @NonNull AppCompatTextView tvModifyCoinTips,
      @NonNull AppCompatTextView tvModifyTitle, @NonNull CommonButton tvPay,
      @NonNull AppCompatTextView tvPostpone, @NonNull AppCompatTextView tvPostponeTips) {
    this.rootView = rootView;
    this.clBottomBtn = clBottomBtn;
    this.clModify = clModify;
    this.clModifyBottomTips = clModifyBottomTips;
    this.clPostpone = clPostpone;
    this.ivCoin = ivCoin;
    this.ivPostponeTips = ivPostponeTips;
    this.rvMoney = rvMoney;
    this.tvCancel = tvCancel;
    this.tvModifyCoin = tvModifyCoin;
    this.tvModifyCoinTips = tvModifyCoinTips;
    this.tvModifyTitle = tvModifyTitle;
    this.tvPay = tvPay;
    this.tvPostpone = tvPostpone;
    this.tvPostponeTips = tvPostponeTips;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    // Returns the ConstraintLayout given to bind, typed narrowly so callers do not need to cast.
    return rootView;
  }

  @NonNull
  public static PostponeBottomBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path after it, leaving
    // id set to the view that was not found.
    missingId: {
      id = R.id.cl_bottom_btn;
      ConstraintLayout clBottomBtn = ViewFinder.findView(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.cl_modify;
      ConstraintLayout clModify = ViewFinder.findView(rootView, id);
      if (clModify == null) {
        break missingId;
      }

      id = R.id.cl_modify_bottom_tips;
      ConstraintLayout clModifyBottomTips = ViewFinder.findView(rootView, id);
      if (clModifyBottomTips == null) {
        break missingId;
      }

      id = R.id.cl_postpone;
      ConstraintLayout clPostpone = ViewFinder.findView(rootView, id);
      if (clPostpone == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewFinder.findView(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_postpone_tips;
      AppCompatImageView ivPostponeTips = ViewFinder.findView(rootView, id);
      if (ivPostponeTips == null) {
        break missingId;
      }

      id = R.id.rv_money;
      RecyclerView rvMoney = ViewFinder.findView(rootView, id);
      if (rvMoney == null) {
        break missingId;
      }

      // The id must stay R.id.tvCancel, not a snake_case form; renaming it in the layout without
      // updating this line makes bind fail with this id.
      id = R.id.tvCancel;
      CommonButton tvCancel = ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_modify_coin;
      AppCompatTextView tvModifyCoin = ViewFinder.findView(rootView, id);
      if (tvModifyCoin == null) {
        break missingId;
      }

      id = R.id.tv_modify_coin_tips;
      AppCompatTextView tvModifyCoinTips = ViewFinder.findView(rootView, id);
      if (tvModifyCoinTips == null) {
        break missingId;
      }

      id = R.id.tv_modify_title;
      AppCompatTextView tvModifyTitle = ViewFinder.findView(rootView, id);
      if (tvModifyTitle == null) {
        break missingId;
      }

      // Same naming rule as tvCancel: the layout must declare the id exactly as tvPay.
      id = R.id.tvPay;
      CommonButton tvPay = ViewFinder.findView(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_postpone;
      AppCompatTextView tvPostpone = ViewFinder.findView(rootView, id);
      if (tvPostpone == null) {
        break missingId;
      }

      id = R.id.tv_postpone_tips;
      AppCompatTextView tvPostponeTips = ViewFinder.findView(rootView, id);
      if (tvPostponeTips == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root passed to
      // bind to be a ConstraintLayout and throws ClassCastException otherwise.
      return new PostponeBottomBinding((ConstraintLayout) rootView, clBottomBtn, clModify,
          clModifyBottomTips, clPostpone, ivCoin, ivPostponeTips, rvMoney, tvCancel, tvModifyCoin,
          tvModifyCoinTips, tvModifyTitle, tvPay, tvPostpone, tvPostponeTips);
    }
    // Turns the id of the lookup that failed into its full package:type/entry name, so a missing
    // pay button yields a message ending in id/tvPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
