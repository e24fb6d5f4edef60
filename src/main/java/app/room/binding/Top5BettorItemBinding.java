/*
 * Gives typed access to the item_top5_bettor layout: an avatar with a frame image, a coin icon,
 * and a bet amount text inside a LinearLayoutCompat, all under a ConstraintLayout root. inflate
 * builds the tree and passes the root to bind. bind resolves the five children in order and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class Top5BettorItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AvatarView ivUserAvatar;

  @NonNull
  public final AppCompatImageView ivUserAvatarFrame;

  @NonNull
  public final LinearLayoutCompat llBetAmount;

  @NonNull
  public final WenextTextView tvBetAmount;

  public Top5BettorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCoin, @NonNull AvatarView ivUserAvatar,
      @NonNull AppCompatImageView ivUserAvatarFrame, @NonNull LinearLayoutCompat llBetAmount,
      @NonNull WenextTextView tvBetAmount) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserAvatarFrame = ivUserAvatarFrame;
    this.llBetAmount = llBetAmount;
    this.tvBetAmount = tvBetAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static Top5BettorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent contributes only layout parameters.
    // Attaching happens through addView, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_top5_bettor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Top5BettorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order. Each break skips the return and leaves id
    // at the failing lookup: for example, a missing ll_bet_amount reports that id even if
    // tv_bet_amount is missing too.
    missingId: {
      id = R.id.iv_coin;
      AppCompatImageView ivCoin = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // AvatarView and, below, WenextTextView are custom view types. A view of another type under
      // these ids throws ClassCastException rather than the missing-view error.
      AvatarView ivUserAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar_frame;
      AppCompatImageView ivUserAvatarFrame = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivUserAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ll_bet_amount;
      LinearLayoutCompat llBetAmount = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
      if (llBetAmount == null) {
        break missingId;
      }

      id = R.id.tv_bet_amount;
      WenextTextView tvBetAmount = (WenextTextView) ViewFinder.findView(rootView, id);
      if (tvBetAmount == null) {
        break missingId;
      }

      return new Top5BettorItemBinding((ConstraintLayout) rootView, ivCoin, ivUserAvatar,
          ivUserAvatarFrame, llBetAmount, tvBetAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
