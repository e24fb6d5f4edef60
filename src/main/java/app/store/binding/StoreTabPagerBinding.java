/*
 * Binds a tabbed store screen: a TabLayout, a ViewPager2 and a divider view under a
 * ConstraintLayout root. bind looks up the divider, the pager and the tabs in that order. It
 * throws a NullPointerException with the resource name of the first one absent; on success, all
 * three and the cast root go to the constructor.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.store.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class StoreTabPagerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager2 storeViewPage;

  @NonNull
  public final TabLayout tabLayout;

  public StoreTabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull ViewPager2 storeViewPage, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.line = line;
    this.storeViewPage = storeViewPage;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static StoreTabPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check sets id and breaks to the throw after this block.
    missingId: {
      // The field line is filled from the view with id line1.
      View line = ViewFinder.findView(rootView, R.id.line1);
      if (line == null) {
        id = R.id.line1;
        break missingId;
      }

      ViewPager2 storeViewPage = ViewFinder.findView(rootView, R.id.store_view_page);
      if (storeViewPage == null) {
        id = R.id.store_view_page;
        break missingId;
      }

      TabLayout tabLayout = ViewFinder.findView(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StoreTabPagerBinding((ConstraintLayout) rootView, line, storeViewPage, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
