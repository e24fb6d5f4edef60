/*
 * Wraps the party home layout. bind takes an existing root ConstraintLayout and resolves six
 * children: a top container, a tab layout, a create image, a SkinView background, a ViewPager2 and
 * a Space. It returns them in a new holder. Any child that resolves to null stops the lookups and
 * throws a NullPointerException carrying that child's resource name. A child of the wrong view
 * type throws ClassCastException at its cast instead.
 */
package party.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.party.R;
import com.lanlatix.weparty.widget.skin.SkinView;

public final class PartyHomeBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final AppCompatImageView ivCreate;

  @NonNull
  public final SkinView ivTopBg;

  @NonNull
  public final ViewPager2 partyListViewPage;

  @NonNull
  public final Space spaceStatusBar;

  public PartyHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull CommonTabLayout commonTabLayout, @NonNull AppCompatImageView ivCreate,
      @NonNull SkinView ivTopBg, @NonNull ViewPager2 partyListViewPage,
      @NonNull Space spaceStatusBar) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.commonTabLayout = commonTabLayout;
    this.ivCreate = ivCreate;
    this.ivTopBg = ivTopBg;
    this.partyListViewPage = partyListViewPage;
    this.spaceStatusBar = spaceStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the same root object bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PartyHomeBinding bind(@NonNull View rootView) {
    int id;
    // Ids are resolved in declaration order, from cl_top to space_status_bar. A layout missing
    // both common_tab_layout and iv_top_bg therefore reports common_tab_layout.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = (CommonTabLayout) ViewFinder.findView(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_create;
      AppCompatImageView ivCreate = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      SkinView ivTopBg = (SkinView) ViewFinder.findView(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.party_list_view_page;
      ViewPager2 partyListViewPage = (ViewPager2) ViewFinder.findView(rootView, id);
      if (partyListViewPage == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = (Space) ViewFinder.findView(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      return new PartyHomeBinding((ConstraintLayout) rootView, clTop, commonTabLayout, ivCreate,
          ivTopBg, partyListViewPage, spaceStatusBar);
    }
    // id still holds the id whose lookup broke out of the block, so the exception names exactly
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
