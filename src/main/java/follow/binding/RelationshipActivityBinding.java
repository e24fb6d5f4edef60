/*
 * Binds the relationship screen layout, R.layout.activity_relationship, to its tab layout, top bar
 * and ViewPager2. The one-argument inflate delegates to the three-argument form with no parent,
 * which inflates the layout and passes the root to bind. bind resolves the tab layout, then the
 * top bar, then the pager through ViewFinder.findChildView, and throws on the first one absent.
 * getView returns the root ConstraintLayout for ViewProvider callers.
 */
package follow.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.follow.R;

import app.binding.base.ViewFinder;

public final class RelationshipActivityBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public RelationshipActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull CommonTopBar topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RelationshipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from for the root,
    // and because attachToParent is false, addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationshipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; a true attachToParent then
    // needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.activity_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull RelationshipActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order matters for the message: if common_tab_layout and vp_content were both missing, id
    // would still be common_tab_layout when the block is left, so only that name is reported.
    missingId: {
      id = R.id.common_tab_layout;
      CommonTabLayout tabLayout = (CommonTabLayout) ViewFinder.findChildView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findChildView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RelationshipActivityBinding((ConstraintLayout) rootView, tabLayout, topBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
