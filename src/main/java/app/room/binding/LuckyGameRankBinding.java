/*
 * Binds one row of the lucky game ranking to its avatar, rank and bet coin icons, bet coin text
 * and user name text. inflate creates the row without attaching it, appends it to the parent only
 * when attachToParent is true, and passes the new view to bind. bind checks the five ids in order
 * inside a labeled block. On the first null it leaves the block carrying that id, which is turned
 * into a resource name for the exception.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LuckyGameRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView betCoinIcon;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final WenextTextView betCoinText;

  @NonNull
  public final UserNameTextView usernameText;

  /**
   * betCoinIcon and rankIcon are both AppCompatImageView, so exchanging those two arguments
   * compiles yet binds each field to the other's view.
   */
  public LuckyGameRankBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView betCoinIcon, @NonNull AppCompatImageView rankIcon,
      @NonNull WenextTextView betCoinText, @NonNull UserNameTextView usernameText) {
    this.root = root;
    this.avatar = avatar;
    this.betCoinIcon = betCoinIcon;
    this.rankIcon = rankIcon;
    this.betCoinText = betCoinText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LuckyGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row, while parent still shapes its
    // layout parameters; attaching happens on the next line if requested.
    View view = inflater.inflate(R.layout.item_lucky_game_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LuckyGameRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bet_coin;
      AppCompatImageView betCoinIcon = ViewFinder.findView(rootView, id);
      if (betCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView rankIcon = ViewFinder.findView(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.tv_bet_coin;
      WenextTextView betCoinText = ViewFinder.findView(rootView, id);
      if (betCoinText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      UserNameTextView usernameText = ViewFinder.findView(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast runs last, after all five children are
      // known to exist.
      return new LuckyGameRankBinding((ConstraintLayout) rootView, avatar, betCoinIcon, rankIcon, betCoinText, usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
