/*
 * Holds the reward image, count text and name text of layout_big_support_invite_reward_item.
 * inflate creates the layout and delegates to bind. bind searches the root for the three children
 * in the order image, count, name, and calls the constructor once all are present. The first
 * absent child ends the search with a NullPointerException carrying its resource name. A root that
 * is not a ConstraintLayout fails the cast before construction.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class InviteRewardBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  public InviteRewardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivReward, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static InviteRewardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the view is added to parent at most once.
    View root = inflater.inflate(R.layout.layout_big_support_invite_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRewardBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_reward;
      NetworkImageView ivReward = ViewFinder.findView(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewFinder.findView(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; tvCount and tvName are both
      // AppCompatTextView, so swapping them would compile and silently mislabel the fields.
      return new InviteRewardBinding2((ConstraintLayout) rootView, ivReward, tvCount, tvName);
    }
    // For a layout missing tv_name but holding the other two, id here is R.id.tv_name and the
    // message ends in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
