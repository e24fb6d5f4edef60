/*
 * Binds a tab header over a paged content area: a skin background view, a TabLayout and a
 * ViewPager2 under a ConstraintLayout root. bind is the only factory; it looks up the three
 * children in order. It returns an instance only when every one is found, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.widget.skin.SkinView;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TabPagerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkinView ivTabBg;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vpContent;

  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull SkinView ivTabBg,
      @NonNull TabLayout tlTab, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivTabBg = ivTabBg;
    this.tlTab = tlTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // With iv_tab_bg present but tl_tab missing, the break leaves id equal to R.id.tl_tab and
    // vp_content is never looked up.
    missingId: {
      id = R.id.iv_tab_bg;
      SkinView ivTabBg = ViewFinder.findView(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = ViewFinder.findView(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewFinder.findView(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new TabPagerBinding((ConstraintLayout) rootView, ivTabBg, tlTab, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
