/*
 * Binds the room-type sheet, which holds a TabLayout and a ViewPager2. bind looks both up by ID,
 * breaking to a single throw on the first one missing. The pairing of tabs to pages is left to
 * callers.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room type sheet: the type tabs and their pager.
 */
public final class FragmentRoomTypeSwitchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRoomTypeSwitchBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentRoomTypeSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // id is set before the lookup so that, if view_pager is missing, the break carries its ID
      // and not tab_layout's.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root cast happens only here, so a wrong root type surfaces as ClassCastException after
      // both lookups succeed.
      return new FragmentRoomTypeSwitchBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
