/*
 * Holds the three views of the fragment_wealth_honor_reward_preview layout and its FrameLayout
 * root. Each inflate path ends in bind. bind looks up niv_reward, reward_desc and wav_reward in
 * that order and builds the binding only when all three exist. The first missing id leaves the
 * labeled block and is named in a NullPointerException.
 */
package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for fragment_wealth_honor_reward_preview: a reward's picture or animation and its description.
 */
public final class FragmentSolmeDorRewardPreviewBinding implements ViewProvider {

  @NonNull
  public final FrameLayout rootView;

  /**
   * nivReward and wavReward are both required: bind fails if either id is absent, so the layout
   * must declare both views.
   */
  @NonNull
  public final NetworkImageView nivReward;

  @NonNull
  public final AppCompatTextView rewardDesc;

  @NonNull
  public final WeAnimView wavReward;

  public FragmentSolmeDorRewardPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView nivReward,
      @NonNull AppCompatTextView rewardDesc,
      @NonNull WeAnimView wavReward) {
    this.rootView = rootView;
    this.nivReward = nivReward;
    this.rewardDesc = rewardDesc;
    this.wavReward = wavReward;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static FragmentSolmeDorRewardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolmeDorRewardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root. Attaching happens by hand below and
    // throws a NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.fragment_wealth_honor_reward_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolmeDorRewardPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.niv_reward;
      NetworkImageView nivReward = ViewFinder.findView(rootView, id);
      if (nivReward == null) {
        break missingId;
      }

      id = R.id.reward_desc;
      AppCompatTextView rewardDesc = ViewFinder.findView(rootView, id);
      if (rewardDesc == null) {
        break missingId;
      }

      id = R.id.wav_reward;
      WeAnimView wavReward = ViewFinder.findView(rootView, id);
      if (wavReward == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise it throws a
      // ClassCastException.
      return new FragmentSolmeDorRewardPreviewBinding((FrameLayout) rootView, nivReward, rewardDesc, wavReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
