/*
 * Binds the layout_join_family_reward_item layout to a holder with its ConstraintLayout root, a
 * frame of type WenextSvgaView, a network reward image and a reward name text view. Besides
 * ViewBinding it implements ViewProvider, and both getRoot and getView return the same root.
 * inflate builds the tree and calls bind, which finds the three children by ID in order and throws
 * on the first that is missing.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class JoinFamilyRewardItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound to ID frame; its type is WenextSvgaView, so a view with that ID of another type makes
   * the cast in bind throw ClassCastException.
   */
  @NonNull
  public final WenextSvgaView frame;

  @NonNull
  public final NetworkImageView rewardImg;

  @NonNull
  public final AppCompatTextView rewardName;

  public JoinFamilyRewardItemBinding(@NonNull ConstraintLayout root, @NonNull WenextSvgaView frame,
      @NonNull NetworkImageView rewardImg, @NonNull AppCompatTextView rewardName) {
    this.root = root;
    this.frame = frame;
    this.rewardImg = rewardImg;
    this.rewardName = rewardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Returns the same root as getRoot, so code that uses this object as a ViewProvider and code
   * that uses it as a ViewBinding get one identical view.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static JoinFamilyRewardItemBinding bind(@NonNull View rootView) {
    int viewId;
    WenextSvgaView frame;
    NetworkImageView rewardImg;
    AppCompatTextView rewardName;
    // Order is frame, then reward_img, then reward_name; with frame present and reward_img
    // missing, the error names reward_img and reward_name is not searched.
    show: {
      // 'frame' is widget with ID of 'frame'.
      viewId = R.id.frame;
      frame = (WenextSvgaView)ViewBindings.findChildViewById(rootView, viewId);
      if (frame == null) break show;
      // 'rewardImg' is widget with ID of 'reward_img'.
      viewId = R.id.reward_img;
      rewardImg = (NetworkImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (rewardImg == null) break show;
      // 'rewardName' is widget with ID of 'reward_name'.
      viewId = R.id.reward_name;
      rewardName = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (rewardName == null) break show;
      // The root cast runs only after all three lookups succeed and throws ClassCastException for
      // a root that is not a ConstraintLayout.
      return new JoinFamilyRewardItemBinding((ConstraintLayout) rootView, frame, rewardImg, rewardName);
    }
    String name = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static JoinFamilyRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding happens below, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_join_family_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
