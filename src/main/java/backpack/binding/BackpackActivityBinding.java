/*
 * Gives typed access to the activity_backpack layout: a ConstraintLayout root holding a back
 * control, a tab layout, a ViewPager2 and a back click area. The one-argument inflate delegates to
 * the three-argument form, which inflates the layout and hands the root to bind. bind resolves the
 * four children in order and builds the holder only if none is absent; otherwise it throws with
 * the absent id's resource name.
 */
package backpack.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.widget.CommonTabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BackpackActivityBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final ViewPager2 storeViewPager;

  @NonNull
  public final View viewBackClickArea;

  public BackpackActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View backButton,
      @NonNull CommonTabLayout commonTabLayout, @NonNull ViewPager2 storeViewPager,
      @NonNull View viewBackClickArea) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commonTabLayout = commonTabLayout;
    this.storeViewPager = storeViewPager;
    this.viewBackClickArea = viewBackClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BackpackActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backIv;
      // backIv and view_back_click_area are kept as plain View, so any view type satisfies these
      // two lookups, whereas the tab layout and pager are cast to their own types.
      View backButton = ViewFinder.findView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = (CommonTabLayout) ViewFinder.findView(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.store_view_page;
      ViewPager2 storeViewPager = (ViewPager2) ViewFinder.findView(rootView, id);
      if (storeViewPager == null) {
        break missingId;
      }

      id = R.id.view_back_click_area;
      View viewBackClickArea = ViewFinder.findView(rootView, id);
      if (viewBackClickArea == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout.
      return new BackpackActivityBinding((ConstraintLayout) rootView, backButton, commonTabLayout,
          storeViewPager, viewBackClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BackpackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, nothing is attached, so the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackpackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps bind working on the inflated root
    // rather than on parent, which inflate would return if it attached. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
