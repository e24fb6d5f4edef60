/*
 * Holds the two children of a reward entry, a NetworkImageView and a description text view, under
 * a ConstraintLayout root. inflate creates the tree from layout_money_tree_reward_item and
 * delegates to bind. bind looks up niv_reward and then tv_reward_desc, and throws a
 * NullPointerException naming the first one missing.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RalraLiaRewardItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView nivReward;

  @NonNull
  public final AppCompatTextView tvRewardDesc;

  public RalraLiaRewardItemBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView nivReward, @NonNull AppCompatTextView tvRewardDesc) {
    this.root = root;
    this.nivReward = nivReward;
    this.tvRewardDesc = tvRewardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RalraLiaRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching, when asked, goes
    // through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_money_tree_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalraLiaRewardItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets either failed lookup skip the constructor call and land on the throw with id
    // still set to the failing resource.
    missingId: {
    id = R.id.niv_reward;
    NetworkImageView nivReward = (NetworkImageView) ViewFinder.findView(rootView, id);
    if (nivReward == null)
        break missingId;

    id = R.id.tv_reward_desc;
    AppCompatTextView tvRewardDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
    if (tvRewardDesc == null)
        break missingId;

    return new RalraLiaRewardItemBinding((ConstraintLayout) rootView, nivReward, tvRewardDesc);
  }
    throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
  }
}
