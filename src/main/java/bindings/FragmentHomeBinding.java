/*
 * Binds the home screen's skin background, tab bar and page pager from an already inflated root.
 * There is no inflate; callers pass a view they inflated themselves. bind uses the androidx
 * ViewBindings lookup, which searches only the root's children, and throws at the first missing id
 * with its resource name. getRoot returns the root FrameLayout.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.widget.skin.SkinView;

/**
 * Binding of fragment_home: the home screen's tab bar background, tab bar and tab pages.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkinView ivTabBg;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Public, so callers holding the four views can build a binding without any lookup or null
   * check.
   */
  public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull SkinView ivTabBg,
      @NonNull TabLayout tlTab, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivTabBg = ivTabBg;
    this.tlTab = tlTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout, which the cast below requires.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab_bg;
      // findChildViewById returns null when rootView is not a ViewGroup, so that case also ends as
      // a missing-view error.
      SkinView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }
      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }
      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }
      // Reached only after all three lookups have found their views.
      return new FragmentHomeBinding((FrameLayout) rootView, ivTabBg, tlTab, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
