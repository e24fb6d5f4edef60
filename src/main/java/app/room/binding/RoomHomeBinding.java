/*
 * Binds the room home screen: clTop, a top background, search, a message icon with a dot view,
 * create-room, honor and privilege entries, a tab layout, a ViewPager2 for room lists, two
 * FragmentContainerViews, a status bar Space and a guide line. bind looks up fourteen IDs in
 * alphabetical order against rootView. It quits at the first one that comes back null and throws
 * with that ID's name; otherwise it builds the binding with rootView cast to ConstraintLayout.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.widget.skin.SkinView;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomHomeBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  /**
   * A FragmentContainerView is only a host; this binding gives no access to any fragment placed in
   * it.
   */
  @NonNull
  public final FragmentContainerView coupleInFragment;

  /**
   * Typed as a plain View, so the lookup accepts whatever view type the layout uses for
   * guide_line.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final AppCompatImageView ivCreateRoom;

  @NonNull
  public final WenextSvgaView ivHonorEntry;

  @NonNull
  public final ImageView ivLadyPrivilegeEntry;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SkinView ivTopBg;

  @NonNull
  public final DotView messageDotView;

  @NonNull
  public final ViewPager2 roomListViewPage;

  @NonNull
  public final FragmentContainerView signInFragment;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space spaceStatusBar;

  /**
   * Takes fifteen references in the same order as the fields; bind passes them in this order, so a
   * new view must be added in the same position in both places.
   */
  public RoomHomeBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clTop,
      @NonNull CommonTabLayout commonTabLayout,
      @NonNull FragmentContainerView coupleInFragment, @NonNull View guideLine,
      @NonNull AppCompatImageView ivCreateRoom, @NonNull WenextSvgaView ivHonorEntry,
      @NonNull ImageView ivLadyPrivilegeEntry, @NonNull AppCompatImageView ivMessage,
      @NonNull ImageView ivSearch, @NonNull SkinView ivTopBg, @NonNull DotView messageDotView,
      @NonNull ViewPager2 roomListViewPage, @NonNull FragmentContainerView signInFragment,
      @NonNull Space spaceStatusBar) {
    this.root = root;
    this.clTop = clTop;
    this.commonTabLayout = commonTabLayout;
    this.coupleInFragment = coupleInFragment;
    this.guideLine = guideLine;
    this.ivCreateRoom = ivCreateRoom;
    this.ivHonorEntry = ivHonorEntry;
    this.ivLadyPrivilegeEntry = ivLadyPrivilegeEntry;
    this.ivMessage = ivMessage;
    this.ivSearch = ivSearch;
    this.ivTopBg = ivTopBg;
    this.messageDotView = messageDotView;
    this.roomListViewPage = roomListViewPage;
    this.signInFragment = signInFragment;
    this.spaceStatusBar = spaceStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoomHomeBinding bind(@NonNull View rootView) {
    // With fourteen lookups, the order decides which ID gets reported: if both iv_search and
    // sign_in_fragment were missing, only iv_search would be named, because the block exits at the
    // first null.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = ViewFinder.findView(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.couple_in_fragment;
      FragmentContainerView coupleInFragment = ViewFinder.findView(rootView, id);
      if (coupleInFragment == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = ViewFinder.findView(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_create_room;
      AppCompatImageView ivCreateRoom = ViewFinder.findView(rootView, id);
      if (ivCreateRoom == null) {
        break missingId;
      }

      id = R.id.iv_honor_entry;
      WenextSvgaView ivHonorEntry = ViewFinder.findView(rootView, id);
      if (ivHonorEntry == null) {
        break missingId;
      }

      id = R.id.iv_lady_privilege_entry;
      ImageView ivLadyPrivilegeEntry = ViewFinder.findView(rootView, id);
      if (ivLadyPrivilegeEntry == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewFinder.findView(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewFinder.findView(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      SkinView ivTopBg = ViewFinder.findView(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.message_dot_view;
      DotView messageDotView = ViewFinder.findView(rootView, id);
      if (messageDotView == null) {
        break missingId;
      }

      id = R.id.room_list_view_page;
      ViewPager2 roomListViewPage = ViewFinder.findView(rootView, id);
      if (roomListViewPage == null) {
        break missingId;
      }

      id = R.id.sign_in_fragment;
      FragmentContainerView signInFragment = ViewFinder.findView(rootView, id);
      if (signInFragment == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewFinder.findView(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every child lookup has passed.
      return new RoomHomeBinding((ConstraintLayout) rootView, clTop, commonTabLayout,
          coupleInFragment, guideLine, ivCreateRoom, ivHonorEntry, ivLadyPrivilegeEntry,
          ivMessage, ivSearch, ivTopBg, messageDotView, roomListViewPage, signInFragment,
          spaceStatusBar);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; callers
    // that want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
