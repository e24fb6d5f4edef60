/*
 * Holds the contributions screen's root view with its tab row and pager. inflate builds the layout
 * and hands it to bind, which looks up each required child by id in turn. bind either returns the
 * filled binding or throws naming the first id not found, and getView returns the root to
 * ViewProvider users.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the mic-grab contributions screen (activity_eldevia_contributions): the tab row over
 * the pager of its two pages (the song library and the user's uploads).
 */
public final class ActivityContributionsBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityContributionsBinding(@NonNull View root, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static ActivityContributionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back unattached, and no
    // parent-derived layout params are applied to it.
    return bind(inflater.inflate(R.layout.activity_eldevia_contributions, null, false));
  }

  @NonNull
  public static ActivityContributionsBinding bind(@NonNull View view) {
    int id;
    // The labelled block ends at the first missing child, and id then still holds that child's id
    // for the throw below. Example: if tab_layout is found but view_pager is not, id is
    // R.id.view_pager when the block breaks.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(view, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(view, id);
      if (viewPager == null) {
        break missingId;
      }
      return new ActivityContributionsBinding(view, tabLayout, viewPager);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
