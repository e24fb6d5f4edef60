/*
 * Inflates or binds the contribution page and holds its tab strip and pager. getView and getRoot
 * return the same root, so callers get one view either way.
 */
package com.lanlatix.weparty.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.family.R;

/**
 * The views of R.layout.fragment_family_contribution: the daily, weekly and season contribution
 * tabs over their pager.
 */
public final class FragmentFamilyContributionBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentFamilyContributionBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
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
  public static FragmentFamilyContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root, which bind needs.
    // The parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_family_contribution, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyContributionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block while id still names the view that failed. For
    // example, if the tabs are found but the pager is not, the throw below reports
    // R.id.view_pager.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFamilyContributionBinding((FrameLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
