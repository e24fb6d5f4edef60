/*
 * Binds a reward item view that already exists, holding its inner reward container, icon image,
 * description text and animation view. Only bind is offered, so the caller must supply an inflated
 * root. bind looks up the four children in order and throws with the name of the first missing ID;
 * otherwise it returns the binding.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RewardItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Distinct from root: this is the cl_reward child found by ID, while root is the view passed to
   * bind itself.
   */
  @NonNull
  public final ConstraintLayout reward;

  @NonNull
  public final NetworkImageView rewardIcon;

  @NonNull
  public final AppCompatTextView rewardDesc;

  /**
   * The animation view is stored like any other handle. This class starts and stops nothing on it.
   */
  @NonNull
  public final WeAnimView rewardAnim;

  public RewardItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout reward,
      @NonNull NetworkImageView rewardIcon, @NonNull AppCompatTextView rewardDesc,
      @NonNull WeAnimView rewardAnim) {
    this.root = root;
    this.reward = reward;
    this.rewardIcon = rewardIcon;
    this.rewardDesc = rewardDesc;
    this.rewardAnim = rewardAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can name it. For example, a view lacking
    // tv_reward_desc fails on the third lookup with that name.
    int id;
    missingId: {
      id = R.id.cl_reward;
      ConstraintLayout reward = ViewFinder.findView(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.niv_reward;
      NetworkImageView rewardIcon = ViewFinder.findView(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      AppCompatTextView rewardDesc = ViewFinder.findView(rootView, id);
      if (rewardDesc == null) {
        break missingId;
      }

      id = R.id.wav_reward;
      WeAnimView rewardAnim = ViewFinder.findView(rootView, id);
      if (rewardAnim == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast assumes the root is a
      // ConstraintLayout.
      return new RewardItemBinding((ConstraintLayout) rootView, reward, rewardIcon, rewardDesc,
          rewardAnim);
    }
    // Turns the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
