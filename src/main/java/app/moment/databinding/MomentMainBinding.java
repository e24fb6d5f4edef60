/*
 * Binds the main moments screen, which has a top area with a skinned background, spacers, message
 * and publish icons with a dot view, a tab layout and a ViewPager2. Only bind is offered, so
 * callers pass a root that is already inflated. bind resolves nine children by id in sequence and
 * constructs the binding once all of them are found. The first null lookup ends the sequence and
 * is reported by resource name through an exception.
 */
package app.moment.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.widget.skin.SkinView;
import com.google.android.material.tabs.TabLayout;

public final class MomentMainBinding implements ViewProvider {
  /**
   * This is the root itself; clTop is a separate ConstraintLayout found inside it, not the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivPubMoment;

  @NonNull
  public final SkinView ivTopBg;

  @NonNull
  public final DotView messageDotView;

  @NonNull
  public final ViewPager2 momentListViewPage;

  /**
   * The two Space fields are looked up and held like the other views even though Space draws
   * nothing; a layout without either id still fails binding.
   */
  @NonNull
  public final Space spaceMessageCenter;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TabLayout tabLayout;

  public MomentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivPubMoment,
      @NonNull SkinView ivTopBg, @NonNull DotView messageDotView,
      @NonNull ViewPager2 momentListViewPage, @NonNull Space spaceMessageCenter,
      @NonNull Space spaceStatusBar, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivMessage = ivMessage;
    this.ivPubMoment = ivPubMoment;
    this.ivTopBg = ivTopBg;
    this.messageDotView = messageDotView;
    this.momentListViewPage = momentListViewPage;
    this.spaceMessageCenter = spaceMessageCenter;
    this.spaceStatusBar = spaceStatusBar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MomentMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break out of missingId leaves the id of the first absent
    // view; with nine lookups, a missing tab_layout is only detected after the other eight
    // succeed.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewFinder.findView(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_pub_moment;
      AppCompatImageView ivPubMoment = ViewFinder.findView(rootView, id);
      if (ivPubMoment == null) {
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

      id = R.id.moment_list_view_page;
      ViewPager2 momentListViewPage = ViewFinder.findView(rootView, id);
      if (momentListViewPage == null) {
        break missingId;
      }

      id = R.id.space_message_center;
      Space spaceMessageCenter = ViewFinder.findView(rootView, id);
      if (spaceMessageCenter == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewFinder.findView(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException, which
      // can only happen after all nine children were found.
      return new MomentMainBinding((ConstraintLayout) rootView, clTop, ivMessage, ivPubMoment,
          ivTopBg, messageDotView, momentListViewPage, spaceMessageCenter, spaceStatusBar, tabLayout);
    }
    // Builds the message from the resource entry name instead of the raw integer, so a failing
    // bind reports a readable form of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
