/*
 * Binds a layout that pairs a TabLayout with a ViewPager2 under a ConstraintLayout root. Callers
 * either inflate item_family_view_pager through inflate or pass an existing view to bind. Both
 * paths require tab_layout and view_pager, and they throw naming the first one that is absent. The
 * binding only holds references and does not link tabs to pages.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.R;
import com.google.android.material.tabs.TabLayout;

public final class FamilyViewPagerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FamilyViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * tab_layout is checked before view_pager, so when both are missing the error names tab_layout.
   */
  @NonNull
  public static FamilyViewPagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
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

      return new FamilyViewPagerBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated without attaching, so this call always gets the new root back.
   * attachToParent then decides whether that root is added to parent, and a null parent in that
   * case throws at addView.
   */
  @NonNull
  public static FamilyViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
