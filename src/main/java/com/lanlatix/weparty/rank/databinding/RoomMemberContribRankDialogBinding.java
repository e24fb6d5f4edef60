/*
 * Holds the four views of the room_member_contrib_rank_dialog layout and its ConstraintLayout
 * root. inflate inflates detached, attaches to the parent by hand when asked, and calls bind. bind
 * looks up tab_layout, v_top_mask, v_top_space and vp_rank in that order. The first missing id is
 * named in the NullPointerException thrown after the labeled block.
 */
package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for room_member_contrib_rank_dialog: the space above the sheet that closes it, the time tabs with their scroll mask, and the pages.
 */
public final class RoomMemberContribRankDialogBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * vTopMask and vTopSpace are plain View fields, so the layout may use any view class for them.
   * The binding sets nothing on either one.
   */
  @NonNull
  public final View vTopMask;

  @NonNull
  public final View vTopSpace;

  /**
   * Bound from R.id.vp_rank. The binding sets no adapter on it and does not connect it to
   * tabLayout.
   */
  @NonNull
  public final ViewPager2 vpRank;

  public RoomMemberContribRankDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout,
      @NonNull View vTopMask,
      @NonNull View vTopSpace,
      @NonNull ViewPager2 vpRank) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vTopMask = vTopMask;
    this.vTopSpace = vTopSpace;
    this.vpRank = vpRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomMemberContribRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMemberContribRankDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. Attaching with a null parent throws a
    // NullPointerException on the next line.
    View root = inflater.inflate(R.layout.room_member_contrib_rank_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMemberContribRankDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_top_mask;
      View vTopMask = ViewFinder.findView(rootView, id);
      if (vTopMask == null) {
        break missingId;
      }

      id = R.id.v_top_space;
      View vTopSpace = ViewFinder.findView(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      id = R.id.vp_rank;
      ViewPager2 vpRank = ViewFinder.findView(rootView, id);
      if (vpRank == null) {
        break missingId;
      }

      return new RoomMemberContribRankDialogBinding((ConstraintLayout) rootView, tabLayout, vTopMask, vTopSpace, vpRank);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into its
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
