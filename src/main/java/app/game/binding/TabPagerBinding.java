/*
 * Binds a tabbed pager layout: a root ConstraintLayout, a background image, a close image, a
 * Material TabLayout, a title text and a ViewPager2. bind checks five IDs in order and returns the
 * binding only when all of them resolve. Nothing here connects the TabLayout to the pager, so any
 * such linking is done by the code that uses the binding.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.game.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class TabPagerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(@NonNull ConstraintLayout getRoot, @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatImageView closeButton, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleText, @NonNull ViewPager2 viewPager) {
    this.getRoot = getRoot;
    this.bgImage = bgImage;
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return getRoot;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, so the code after the block can name a failed lookup.
    int id;
    missingId: {
      id = R.id.bg_img;
      AppCompatImageView bgImage = ViewFinder.findView(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeButton = ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The resource name here is view_page, while the field is named viewPager; search for
      // view_page when matching this to the layout file.
      id = R.id.view_page;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type throws
      // ClassCastException here.
      return new TabPagerBinding((ConstraintLayout) rootView, bgImage, closeButton, tabLayout, titleText, viewPager);
    }
    // Reached only by a break, with id holding whichever of the five lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
