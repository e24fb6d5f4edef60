/*
 * Binds one cell of the reward grid: a description text view, a NetworkImageView and a second
 * image view, all under a root ConstraintLayout. inflate builds item_family_reward_grid_item and
 * passes the root to bind. bind resolves the three children in declaration order and stops at the
 * first one missing. getView returns the root for ViewProvider callers.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;

public final class ItemFamilyRewardGridItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rewardDesc;

  @NonNull
  public final NetworkImageView rewardImg;

  @NonNull
  public final AppCompatImageView rewardImgFrame;

  public ItemFamilyRewardGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rewardDesc, @NonNull NetworkImageView rewardImg,
      @NonNull AppCompatImageView rewardImgFrame) {
    this.rootView = rootView;
    this.rewardDesc = rewardDesc;
    this.rewardImg = rewardImg;
    this.rewardImgFrame = rewardImgFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRewardGridItemBinding bind(@NonNull View view) {
    int id;
    // Lookups run reward_desc, reward_img, reward_img_frame; if reward_desc is found but
    // reward_img is not, the break leaves id at R.id.reward_img and reward_img_frame is never
    // checked.
    missingId: {
      id = R.id.reward_desc;
      AppCompatTextView rewardDesc = ViewFinder.findView(view, id);
      if (rewardDesc == null) {
        break missingId;
      }

      id = R.id.reward_img;
      NetworkImageView rewardImg = ViewFinder.findView(view, id);
      if (rewardImg == null) {
        break missingId;
      }

      id = R.id.reward_img_frame;
      AppCompatImageView rewardImgFrame = ViewFinder.findView(view, id);
      if (rewardImgFrame == null) {
        break missingId;
      }

      // All three children exist; the root is cast, so it must be a ConstraintLayout.
      return new ItemFamilyRewardGridItemBinding((ConstraintLayout) view, rewardDesc, rewardImg,
          rewardImgFrame);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilyRewardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the layout root, not the parent; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_reward_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
