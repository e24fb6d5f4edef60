/*
 * Binds a layout with a ConstraintLayout root holding a TabLayout, a ChildViewPagerHost and a
 * ViewPager2. bind resolves the tab bar first, then the host, then the pager. It returns a binding
 * only if all three exist, and otherwise throws naming the first one that is missing. The fields
 * are final and point at the same view objects that were found in rootView.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.viewpager.ChildViewPagerHost;
import com.lanlatix.weparty.room.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;

public final class MineRoomPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ChildViewPagerHost hostPager;

  @NonNull
  public final ViewPager2 mineRoomPager;

  public MineRoomPagerBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout,
      @NonNull ChildViewPagerHost hostPager, @NonNull ViewPager2 mineRoomPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.hostPager = hostPager;
    this.mineRoomPager = mineRoomPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineRoomPagerBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this labeled block. The id variable keeps the value of the
    // failed lookup for the error message.
    missingId: {
      id = R.id.tb_mine_room;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // vp_host is read as a ChildViewPagerHost and stored in hostPager, separate from the
      // ViewPager2 that is looked up under vp_mine_room.
      id = R.id.vp_host;
      ChildViewPagerHost hostPager = ViewFinder.findView(rootView, id);
      if (hostPager == null) {
        break missingId;
      }

      id = R.id.vp_mine_room;
      ViewPager2 mineRoomPager = ViewFinder.findView(rootView, id);
      if (mineRoomPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new MineRoomPagerBinding((ConstraintLayout) rootView, tabLayout, hostPager,
          mineRoomPager);
    }
    // For example, if tb_mine_room is found and vp_host is not, the message names vp_host and
    // vp_mine_room is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
