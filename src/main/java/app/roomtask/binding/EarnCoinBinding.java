/*
 * Binds one ConstraintLayout-rooted layout to typed final fields, so callers reach its views
 * without their own lookups. The static bind method looks up each required child by ID in a fixed
 * order. On the first absent child it throws, naming that child; otherwise it passes every view to
 * the constructor, which only stores them. The view given to bind is stored twice, as root and as
 * earnCoinRoot.
 */
package app.roomtask.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.roomtask.R;

public final class EarnCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clEarnCoin;

  @NonNull
  public final Guideline guidelineCoinsBottom;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvCoinTips;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvTaskTips;

  /**
   * Same object as root: bind casts the one view it was given for both fields, so either one may
   * be used.
   */
  @NonNull
  public final ConstraintLayout earnCoinRoot;

  public EarnCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEarnCoin,
      @NonNull Guideline guidelineCoinsBottom, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatImageView ivTopBg, @NonNull AppCompatTextView tvAdd,
      @NonNull AppCompatTextView tvCoinTips, @NonNull AppCompatTextView tvCoins,
      @NonNull AppCompatTextView tvTaskTips, @NonNull ConstraintLayout earnCoinRoot) {
    this.root = rootView;
    this.clEarnCoin = clEarnCoin;
    this.guidelineCoinsBottom = guidelineCoinsBottom;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.tvAdd = tvAdd;
    this.tvCoinTips = tvCoinTips;
    this.tvCoins = tvCoins;
    this.tvTaskTips = tvTaskTips;
    this.earnCoinRoot = earnCoinRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Precondition: view must be a ConstraintLayout that contains every ID looked up below. A root
   * of another type fails with ClassCastException, and only after all eight child lookups have
   * succeeded.
   */
  @NonNull
  public static EarnCoinBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block, past the return, to the error path. The
    // label and the later local String share a name, which Java allows because labels have their
    // own namespace.
    missingId: {
      id = R.id.cl_earn_coin;
      ConstraintLayout clEarnCoin = ViewBindings.findChildViewById(view, id);
      if (clEarnCoin == null) {
        break missingId;
      }

      id = R.id.guideline_coins_bottom;
      Guideline guidelineCoinsBottom = ViewBindings.findChildViewById(view, id);
      if (guidelineCoinsBottom == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(view, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(view, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(view, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_coin_tips;
      AppCompatTextView tvCoinTips = ViewBindings.findChildViewById(view, id);
      if (tvCoinTips == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = ViewBindings.findChildViewById(view, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      AppCompatTextView tvTaskTips = ViewBindings.findChildViewById(view, id);
      if (tvTaskTips == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, because findChildViewById searches only the children
      // of the view it is given and never matches that view itself.
      ConstraintLayout earnCoinRoot = (ConstraintLayout) view;

      return new EarnCoinBinding((ConstraintLayout) view, clEarnCoin, guidelineCoinsBottom,
          ivTitle, ivTopBg, tvAdd, tvCoinTips, tvCoins, tvTaskTips, earnCoinRoot);
    }
    // Reached only through a break. For example, if tv_add is absent, the four lookups before it
    // have passed, id still holds R.id.tv_add, and the message ends with that resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
