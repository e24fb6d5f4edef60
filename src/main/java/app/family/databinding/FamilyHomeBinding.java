/*
 * Binds the family home screen to typed references: back and more icons, a tab layout, a view
 * pager, a top bar that is a constraint layout, a divider view and a plain top bar layout view.
 * inflate builds the activity_family_home layout and hands its root to bind. bind resolves the
 * seven children in a fixed order, stops at the first id it cannot find, and throws with that id's
 * name. getView returns the root.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.family.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;

public final class FamilyHomeBinding implements app.binding.base.ViewProvider {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView moreIcon;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Unlike the other family screens here, the top bar is typed as a plain ConstraintLayout rather
   * than a top-bar widget, so no widget-specific methods are available on it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topBar;

  @NonNull
  public final View topBarDivider;

  /**
   * Held as a generic View; anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View topBarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FamilyHomeBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView backIcon,
      @NonNull androidx.appcompat.widget.AppCompatImageView moreIcon,
      @NonNull TabLayout tabLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout topBar,
      @NonNull View topBarDivider, @NonNull View topBarLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.topBarDivider = topBarDivider;
    this.topBarLayout = topBarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned View is the layout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_family_home, parent, false);
    // Requires a non-null parent when attaching, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHomeBinding bind(@NonNull View view) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id, and
    // control continues at the throw below.
    missingId: {
      id = R.id.iv_back;
      androidx.appcompat.widget.AppCompatImageView backIcon = ViewFinder.findView(view, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      androidx.appcompat.widget.AppCompatImageView moreIcon = ViewFinder.findView(view, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      androidx.constraintlayout.widget.ConstraintLayout topBar = ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bar_divider;
      View topBarDivider = ViewFinder.findView(view, id);
      if (topBarDivider == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      View topBarLayout = ViewFinder.findView(view, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(view, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FamilyHomeBinding((androidx.constraintlayout.widget.ConstraintLayout) view, backIcon, moreIcon, tabLayout, topBar, topBarDivider, topBarLayout, viewPager);
    }
    // Example: if view_pager is missing, id holds the view_pager id and its full resource name
    // goes into the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
