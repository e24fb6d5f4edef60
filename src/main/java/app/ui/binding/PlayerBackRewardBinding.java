/*
 * Gives typed access to a reward item with a duration label, an image, a name label and a
 * background view. inflate creates the item from its layout and passes the root to bind. bind
 * resolves the four views by ID in a fixed order and builds the binding only if all are present.
 * Callers then fill the views through the public final fields and place the root returned by
 * getView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class PlayerBackRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameTextView rewardDuration;

  @NonNull
  public final NetworkImageView rewardImg;

  @NonNull
  public final GameTextView rewardName;

  /**
   * Typed as plain View, so only the base view API is available through this field.
   */
  @NonNull
  public final View viewRewardBg;

  public PlayerBackRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameTextView rewardDuration, @NonNull NetworkImageView rewardImg,
      @NonNull GameTextView rewardName, @NonNull View viewRewardBg) {
    this.rootView = rootView;
    this.rewardDuration = rewardDuration;
    this.rewardImg = rewardImg;
    this.rewardName = rewardName;
    this.viewRewardBg = viewRewardBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PlayerBackRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the root returned here as
    // the item itself rather than the parent.
    View root = inflater.inflate(R.layout.item_player_back_reward, parent, false);
    // With attachToParent true, the root is added to parent through addView, so parent must not be
    // null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBackRewardBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one exit. Each sets id first, so a null result at any step leaves that
    // step's ID behind for the message after the block.
    missingId: {
      id = R.id.reward_duration;
      GameTextView rewardDuration = ViewFinder.findView(rootView, id);
      if (rewardDuration == null) {
        break missingId;
      }

      id = R.id.reward_img;
      NetworkImageView rewardImg = ViewFinder.findView(rootView, id);
      if (rewardImg == null) {
        break missingId;
      }

      id = R.id.reward_name;
      GameTextView rewardName = ViewFinder.findView(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      id = R.id.view_reward_bg;
      View viewRewardBg = ViewFinder.findView(rootView, id);
      if (viewRewardBg == null) {
        break missingId;
      }

      // All four views are non-null at this point, which is what the @NonNull fields rely on.
      return new PlayerBackRewardBinding((ConstraintLayout) rootView, rewardDuration, rewardImg,
          rewardName, viewRewardBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
