/*
 * Gives typed access to a TabLayout and a ViewPager2 that sit under a ConstraintLayout root. bind
 * looks up each child by id through ViewFinder.findView and passes the results to the constructor,
 * which only stores them. getView returns the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.room.R;
import com.google.android.material.tabs.TabLayout;

public final class EmotionPackageBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public EmotionPackageBinding2(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EmotionPackageBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in a fixed order, and the first null result leaves the block, so only one id is
    // reported. For example, if tab_package is found but vp_emotion_package is not, the message
    // names vp_emotion_package.
    missingId: {
      id = R.id.tab_package;
      TabLayout tabLayout = (TabLayout) ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_emotion_package;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after both children were found. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      return new EmotionPackageBinding2((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
