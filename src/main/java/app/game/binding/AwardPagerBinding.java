/*
 * Pairs a tab strip with a pager under a constraint layout root. bind checks the tab strip first
 * and the pager second, so a layout lacking both reports only the tab strip.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.game.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AwardPagerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public AwardPagerBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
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
  public static AwardPagerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPager = ViewFinder.findView(view, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AwardPagerBinding((ConstraintLayout) view, tabLayout, viewPager);
    }
    // Reached only through a break, and the message names the id that failed. For example, it
    // names the pager's id when the tab strip was found but the pager was not.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
