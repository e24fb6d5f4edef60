/*
 * Holds typed references to the bet-amount chooser views (a minus and a plus image, a count row
 * and two game text views) under a ConstraintLayout root. The static bind looks up each child by
 * ID through ViewFinder and stops at the first lookup that yields null, which it turns into an
 * exception; otherwise it passes every found view to the constructor, and getView hands back the
 * root for the ViewProvider contract.
 */
package app.uno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.gamehub.uno.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class UnoBetChooseBinding  implements ViewProvider {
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

  public UnoBetChooseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivMinus,
      @NonNull AppCompatImageView ivPlus, @NonNull LinearLayoutCompat lCount,
      @NonNull GameTextView tvChooseBets, @NonNull GameTextView tvCoinsCount) {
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

  @NonNull
  public static UnoBetChooseBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the throw below and skips the return, while id
    // still holds the ID that failed. For example, a missing plus image leaves id at R.id.iv_plus,
    // so the message names that view.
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
      LinearLayoutCompat lCount = ViewFinder.findView(rootView, id);
      if (lCount == null) {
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

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout, even when
      // all five children were found.
      return new UnoBetChooseBinding((ConstraintLayout) rootView, ivMinus, ivPlus, lCount,
          tvChooseBets, tvCoinsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
