/*
 * Binds a ConstraintLayout root to a close image, a TabLayout, two Guideline helpers and a
 * ViewPager2. bind looks them up in the order iv_close, tab, tab_end, tab_start, vp_content. The
 * first null result ends the search and produces a NullPointerException with that ID's resource
 * name, while a full set is passed with the root into the constructor. The binding only collects
 * references: it does not attach the pager to the tabs or configure either view.
 */
package brilelio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.brilelio.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding类，绑定 TabLayout 与 ViewPager2
 */
public final class TabPagerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Guideline tabEnd;

  @NonNull
  public final Guideline tabStart;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Guidelines are ordinary Views in the hierarchy, so they are found and stored like the other
   * children; tabEnd precedes tabStart in both the parameters and the lookup order, and both are
   * Guideline, so swapping them would still compile.
   */
  public TabPagerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivClose,
      @NonNull TabLayout tab, @NonNull Guideline tabEnd, @NonNull Guideline tabStart,
      @NonNull ViewPager2 vpContent) {
    this.root = root;
    this.ivClose = ivClose;
    this.tab = tab;
    this.tabEnd = tabEnd;
    this.tabStart = tabStart;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewFinder.findView(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_end;
      Guideline tabEnd = ViewFinder.findView(rootView, id);
      if (tabEnd == null) {
        break missingId;
      }

      id = R.id.tab_start;
      Guideline tabStart = ViewFinder.findView(rootView, id);
      if (tabStart == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewFinder.findView(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new TabPagerBinding((ConstraintLayout) rootView, ivClose, tab, tabEnd, tabStart,
          vpContent);
    }
    // Builds the message from the last ID assigned before the break, which is the first view in
    // lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
