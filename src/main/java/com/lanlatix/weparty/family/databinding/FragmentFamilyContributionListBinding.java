/*
 * Inflates or binds one contribution board and holds its list view; getView and getRoot both
 * return the FrameLayout root.
 */
package com.lanlatix.weparty.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.R;

/**
 * The views of R.layout.fragment_family_contribution_list: one contribution board's list.
 */
public final class FragmentFamilyContributionListBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView contributionList;

  public FragmentFamilyContributionListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contributionList) {
    this.rootView = rootView;
    this.contributionList = contributionList;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyContributionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's root rather than the parent. The
    // root is added to the parent only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_family_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyContributionListBinding bind(@NonNull View rootView) {
    int id;
    // The list is the only lookup; if it is absent, the break reaches the throw with id set to
    // R.id.contribution_list.
    missingId: {
      id = R.id.contribution_list;
      RecyclerView contributionList = ViewFinder.findView(rootView, id);
      if (contributionList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type fails here with a ClassCastException.
      return new FragmentFamilyContributionListBinding((FrameLayout) rootView, contributionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
