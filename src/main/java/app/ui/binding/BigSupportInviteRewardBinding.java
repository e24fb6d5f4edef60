/*
 * Wraps one reward item row. inflate creates the row from its layout file, and bind finds the
 * reward image, count text and name text under its root, failing on the first one absent. The
 * returned object keeps those three views plus the root for callers to fill in. inflate always
 * goes through bind, so an inflated row is either fully bound or the call throws.
 */
package app.ui.binding;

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
import app.binding.base.ViewProvider;

public final class BigSupportInviteRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  public BigSupportInviteRewardBinding(@NonNull ConstraintLayout rootView,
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
  public static BigSupportInviteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to build layout params. Attaching is
    // done separately below, so the item root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.layout_big_support_invite_get_reward_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigSupportInviteRewardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_reward, tv_count, tv_name. The first null breaks out and the
    // later ones are never tried, so only one missing ID is reported per call.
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

      return new BigSupportInviteRewardBinding((ConstraintLayout) rootView, ivReward, tvCount,
          tvName);
    }
    // Builds the message from the resource name of the ID left in id, then throws
    // NullPointerException rather than returning null, which keeps the @NonNull return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
