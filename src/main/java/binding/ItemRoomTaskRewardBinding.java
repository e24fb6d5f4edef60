/*
 * Binds the icon and text views of a reward row layout so a list item can fill them in. The
 * three-argument inflate is the only inflate here: it builds the layout and hands the root to
 * bind. bind checks both children and throws, naming the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.item_room_task_reward: one reward row of a room task, its icon and its
 * text.
 */
public final class ItemRoomTaskRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final AppCompatTextView tvReward;

  public ItemRoomTaskRewardBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView ivReward,
      @NonNull AppCompatTextView tvReward) {
    this.root = root;
    this.ivReward = ivReward;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemRoomTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params. The parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View view = inflater.inflate(R.layout.item_room_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemRoomTaskRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The icon is looked up before the text, so when both are absent the error names iv_reward.
      id = R.id.iv_reward;
      NetworkImageView ivReward = ViewFinder.findView(rootView, id);
      if (ivReward == null) {
        break missingId;
      }
      id = R.id.tv_reward;
      AppCompatTextView tvReward = ViewFinder.findView(rootView, id);
      if (tvReward == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemRoomTaskRewardBinding((ConstraintLayout) rootView, ivReward, tvReward);
    }
    // id holds the failed lookup's id here, and getResourceName turns it into a readable name for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
