/*
 * Binds the bet count section's views. bind looks up each required child of a given root by ID,
 * casts it to its widget type and passes them all to the constructor, whose final fields then
 * expose them. Lookups run in a fixed order and stop at the first child that is not found, and
 * that child's ID is then reported in a NullPointerException.
 */
package app.ralsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.gamehub.ralsatra.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the child views of the bet count section. RalsatraBetDialogBinding also builds it from its
 * included layout, so that include's root must be a ConstraintLayout.
 */
public final class RalsatraBetCountBinding implements ViewProvider {
  /**
   * The view handed to bind itself, returned by getView; the other fields are its descendants
   * found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final LinearLayoutCompat lCount;

  @NonNull
  public final GameTextView tvChooseBets;

  @NonNull
  public final GameTextView tvCoinsCount;

  public RalsatraBetCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull LinearLayoutCompat lCount, @NonNull GameTextView tvChooseBets,
      @NonNull GameTextView tvCoinsCount) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.lCount = lCount;
    this.tvChooseBets = tvChooseBets;
    this.tvCoinsCount = tvCoinsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Returns a binding only when all five IDs resolve; a view found under an ID but of another
   * widget type fails its cast with a ClassCastException instead.
   */
  @NonNull
  public static RalsatraBetCountBinding bind(@NonNull View view) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below, with id
    // still holding the ID whose lookup failed.
    missingId: {
      id = R.id.iv_minus;
      AppCompatImageView ivMinus = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.l_count;
      LinearLayoutCompat lCount = (LinearLayoutCompat) ViewFinder.findView(view, id);
      if (lCount == null) {
        break missingId;
      }

      id = R.id.tv_choose_bets;
      GameTextView tvChooseBets = (GameTextView) ViewFinder.findView(view, id);
      if (tvChooseBets == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView tvCoinsCount = (GameTextView) ViewFinder.findView(view, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      return new RalsatraBetCountBinding((ConstraintLayout) view, ivMinus, ivPlus, lCount,
          tvChooseBets, tvCoinsCount);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
