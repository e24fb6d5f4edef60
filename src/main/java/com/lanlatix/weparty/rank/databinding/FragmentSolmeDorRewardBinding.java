/*
 * Holds the two views of the fragment_wealth_honor_reward layout and its ConstraintLayout root.
 * inflate inflates detached, adds the root to the parent when asked, and passes it to bind. bind
 * looks up honor_reward and then iv_title, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for fragment_wealth_honor_reward: the page title and the list of wealth levels with their rewards.
 */
public final class FragmentSolmeDorRewardBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.honor_reward. The binding sets no adapter on the list.
   */
  @NonNull
  public final RecyclerView honorReward;

  @NonNull
  public final AppCompatImageView ivTitle;

  public FragmentSolmeDorRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView honorReward,
      @NonNull AppCompatImageView ivTitle) {
    this.rootView = rootView;
    this.honorReward = honorReward;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FragmentSolmeDorRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolmeDorRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wealth_honor_reward, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolmeDorRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.honor_reward;
      RecyclerView honorReward = ViewFinder.findView(rootView, id);
      if (honorReward == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewFinder.findView(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws a ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentSolmeDorRewardBinding((ConstraintLayout) rootView, honorReward, ivTitle);
    }
    // id still holds the id that failed, since each lookup assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
