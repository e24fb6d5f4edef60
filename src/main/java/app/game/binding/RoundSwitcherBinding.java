/*
 * Wraps a ConstraintLayout root holding two image views, iv_round_next and iv_round_prev, and a
 * WenextTextView, tv_round. Only bind is provided, so the tree must be inflated elsewhere. bind
 * resolves the three ids in that order and throws a NullPointerException naming the first one
 * missing.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RoundSwitcherBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivRoundNext;

  @NonNull
  public final AppCompatImageView ivRoundPrev;

  @NonNull
  public final WenextTextView tvRound;

  public RoundSwitcherBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivRoundNext, @NonNull AppCompatImageView ivRoundPrev,
      @NonNull WenextTextView tvRound) {
    this.root = root;
    this.ivRoundNext = ivRoundNext;
    this.ivRoundPrev = ivRoundPrev;
    this.tvRound = tvRound;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoundSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips construction, and id still names the failed lookup. For
    // example, a tree lacking only tv_round reports tv_round.
    missingId: {
    id = R.id.iv_round_next;
    AppCompatImageView ivRoundNext = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (ivRoundNext == null)
        break missingId;

    id = R.id.iv_round_prev;
    AppCompatImageView ivRoundPrev = (AppCompatImageView) ViewFinder.findView(rootView, id);
    if (ivRoundPrev == null)
        break missingId;

    id = R.id.tv_round;
    WenextTextView tvRound = (WenextTextView) ViewFinder.findView(rootView, id);
    if (tvRound == null)
        break missingId;

    // The cast of rootView assumes a ConstraintLayout root. Any other root type throws
    // ClassCastException here.
    return new RoundSwitcherBinding((ConstraintLayout) rootView, ivRoundNext, ivRoundPrev, tvRound);
  }
    throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
  }
}
