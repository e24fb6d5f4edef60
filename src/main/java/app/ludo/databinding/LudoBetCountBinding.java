/*
 * Wraps a ConstraintLayout root and five of its child views into one holder of typed public final
 * fields. bind looks up each required id in a fixed order and leaves the labelled block at the
 * first null result. That id is then turned into a NullPointerException that names its resource.
 * Only when all five ids resolve does bind cast the root and build the holder, which callers then
 * read through the fields or getView.
 */
package app.ludo.databinding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;

public final class LudoBetCountBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final LinearLayoutCompat countLayout;

  @NonNull
  public final GameTextView tvChooseBets;

  @NonNull
  public final GameTextView tvCoinsCount;

  public LudoBetCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull LinearLayoutCompat countLayout, @NonNull GameTextView tvChooseBets,
      @NonNull GameTextView tvCoinsCount) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.countLayout = countLayout;
    this.tvChooseBets = tvChooseBets;
    this.tvCoinsCount = tvCoinsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LudoBetCountBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before it searches. If iv_minus is found but iv_plus is not, the break
    // leaves id equal to R.id.iv_plus, and that name is reported.
    missingId: {
      id = R.id.iv_minus;
      AppCompatImageView ivMinus = ViewFinder.findView(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewFinder.findView(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.l_count;
      LinearLayoutCompat countLayout = ViewFinder.findView(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.tv_choose_bets;
      GameTextView tvChooseBets = ViewFinder.findView(rootView, id);
      if (tvChooseBets == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView tvCoinsCount = ViewFinder.findView(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new LudoBetCountBinding((ConstraintLayout) rootView, ivMinus, ivPlus, countLayout,
          tvChooseBets, tvCoinsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
