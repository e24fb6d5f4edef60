/*
 * Binds a tabbed pager layout: a close image, a tab layout and a ViewPager2. bind looks up
 * iv_close, tab_layout and view_pager in that order and throws with the first missing ID's name.
 * Otherwise it wraps the three views with rootView cast to ConstraintLayout, which getView
 * returns.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomTabPagerBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * tabLayout and viewPager are only referenced here; nothing in this class links the tabs to the
   * pager's pages.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public RoomTabPagerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivClose,
      @NonNull CommonTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoomTabPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.iv_close is the same constant MessageListDialogBinding uses, so which view this
      // lookup finds depends on the rootView passed in.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new RoomTabPagerBinding((ConstraintLayout) rootView, ivClose, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
