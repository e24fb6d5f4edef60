/*
 * Binds the reward-list item layout, whose only required child is a network image showing the
 * reward icon. inflate inflates the layout detached, optionally adds the root to parent, and hands
 * it to bind. bind finds the icon by ID and either wraps root and icon or throws with the icon
 * ID's resource name.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemSolmeDorRewardListNormalBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The single child handle. It is non-null whenever construction went through bind.
   */
  @NonNull
  public final NetworkImageView rewardIcon;

  public ItemSolmeDorRewardListNormalBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView rewardIcon) {
    this.root = root;
    this.rewardIcon = rewardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemSolmeDorRewardListNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; whether the root joins the parent is decided
    // by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wealth_honor_reward_list_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolmeDorRewardListNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.niv_reward_icon;
      NetworkImageView rewardIcon = ViewFinder.findView(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      // Reached only when the icon lookup returned non-null. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new ItemSolmeDorRewardListNormalBinding((ConstraintLayout) rootView, rewardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the one ID looked up, so a layout lacking
    // niv_reward_icon fails here on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
