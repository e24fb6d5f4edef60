/*
 * Holds typed references to the views of the activity_super_rocket layout and builds them in one
 * pass. inflate inflates the layout, optionally attaches it to a parent, then passes the root to
 * bind. bind looks up each required child by ID in a fixed order. Plain views are cast, while
 * included sub-layouts are wrapped in their own binding classes. If any lookup returns null, bind
 * throws a NullPointerException that names the missing resource, so a caller gets either a fully
 * populated binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.operation.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Every field is set once in the constructor and never changes afterward.
 */
public final class AllaLixBinding implements ViewProvider {
  /**
   * Root of the layout; bind casts the view it receives to CoordinatorLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final WeAnimView bgAnim;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ConstraintLayout clTopBarFold;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBarLayout;

  @NonNull
  public final CommonTopBar commonTopBar;

  @NonNull
  public final CommonTopBar commonTopBarFold;

  @NonNull
  public final FrameLayout flRanking;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTitleFold;

  /**
   * This and the later v-prefixed fields hold bindings of included sub-layouts, each built by that
   * binding's own bind on the found child view.
   */
  @NonNull
  public final CountdownBinding vCountdown;

  @NonNull
  public final ScoreBinding vCurScore;

  @NonNull
  public final RankItemBinding vOwnRanking;

  @NonNull
  public final PackageBubbleBinding vPackageBubble;

  @NonNull
  public final AllaLixBubbleBinding vProgressBubble;

  @NonNull
  public final AllaLixProgressBarBinding vRedPacketBar;

  @NonNull
  public final RedPacketBubbleBinding vRedPacketBubble;

  @NonNull
  public final RecyclerListBinding vScrollContribution;

  @NonNull
  public final RoomTabBinding vTab;

  @NonNull
  public final BubbleTextBinding vTextBubble;

  /**
   * Stores each argument as given without checking for null; bind is the path that ensures every
   * argument is non-null.
   */
  public AllaLixBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull WeAnimView bgAnim, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout clTopBarFold,
      @NonNull CollapsingToolbarLayout collapsingToolBarLayout,
      @NonNull CommonTopBar commonTopBar, @NonNull CommonTopBar commonTopBarFold,
      @NonNull FrameLayout flRanking, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatImageView ivTitleFold, @NonNull CountdownBinding vCountdown,
      @NonNull ScoreBinding vCurScore, @NonNull RankItemBinding vOwnRanking,
      @NonNull PackageBubbleBinding vPackageBubble,
      @NonNull AllaLixBubbleBinding vProgressBubble,
      @NonNull AllaLixProgressBarBinding vRedPacketBar,
      @NonNull RedPacketBubbleBinding vRedPacketBubble,
      @NonNull RecyclerListBinding vScrollContribution, @NonNull RoomTabBinding vTab,
      @NonNull BubbleTextBinding vTextBubble) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.bgAnim = bgAnim;
    this.clTopBar = clTopBar;
    this.clTopBarFold = clTopBarFold;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.commonTopBar = commonTopBar;
    this.commonTopBarFold = commonTopBarFold;
    this.flRanking = flRanking;
    this.ivTitle = ivTitle;
    this.ivTitleFold = ivTitleFold;
    this.vCountdown = vCountdown;
    this.vCurScore = vCurScore;
    this.vOwnRanking = vOwnRanking;
    this.vPackageBubble = vPackageBubble;
    this.vProgressBubble = vProgressBubble;
    this.vRedPacketBar = vRedPacketBar;
    this.vRedPacketBubble = vRedPacketBubble;
    this.vScrollContribution = vScrollContribution;
    this.vTab = vTab;
    this.vTextBubble = vTextBubble;
  }

  /**
   * Fulfils ViewProvider by returning the root, typed as CoordinatorLayout rather than a plain
   * View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getView() {
    return root;
  }

  /**
   * Passes a null parent, so the inflated root stays unattached and gets no LayoutParams from any
   * parent.
   */
  @NonNull
  public static AllaLixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllaLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent still
    // supplies LayoutParams while the add below is done by hand.
    View view = inflater.inflate(R.layout.activity_super_rocket, parent, false);
    // A true flag requires a non-null parent, since the parent is dereferenced here; the view is
    // added before bind runs, so a failure in bind leaves the view attached.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static AllaLixBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress, so the error after the block can name the exact view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this block; the only normal exit is the return at its end,
    // so reaching the code after it means a required view was absent.
    missingId: {
      id = R.id.appBarLayout;
      // Lookups follow the order of the constructor parameters, and the first miss stops the rest;
      // if bg_anim and v_tab are both missing, only bg_anim is reported.
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findView(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_anim;
      WeAnimView bgAnim = (WeAnimView) ViewFinder.findView(view, id);
      if (bgAnim == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.cl_top_bar_fold;
      ConstraintLayout clTopBarFold = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clTopBarFold == null) {
        break missingId;
      }

      id = R.id.collapsingToolBarLayout;
      CollapsingToolbarLayout collapsingToolBarLayout = (CollapsingToolbarLayout) ViewFinder.findView(view, id);
      if (collapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.commonTopBar;
      CommonTopBar commonTopBar = (CommonTopBar) ViewFinder.findView(view, id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.commonTopBar_fold;
      CommonTopBar commonTopBarFold = (CommonTopBar) ViewFinder.findView(view, id);
      if (commonTopBarFold == null) {
        break missingId;
      }

      id = R.id.fl_ranking;
      FrameLayout flRanking = (FrameLayout) ViewFinder.findView(view, id);
      if (flRanking == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_title_fold;
      AppCompatImageView ivTitleFold = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTitleFold == null) {
        break missingId;
      }

      id = R.id.v_countdown;
      // Each included layout is found as a plain View, checked for null, then wrapped; a failure
      // inside the child binding's own bind is not caught here.
      View vCountdown = ViewFinder.findView(view, id);
      if (vCountdown == null) {
        break missingId;
      }
      CountdownBinding binding_vCountdown = CountdownBinding.bind(vCountdown);

      id = R.id.v_cur_score;
      View vCurScore = ViewFinder.findView(view, id);
      if (vCurScore == null) {
        break missingId;
      }
      ScoreBinding binding_vCurScore = ScoreBinding.bind(vCurScore);

      id = R.id.v_own_ranking;
      View vOwnRanking = ViewFinder.findView(view, id);
      if (vOwnRanking == null) {
        break missingId;
      }
      RankItemBinding binding_vOwnRanking = RankItemBinding.bind(vOwnRanking);

      id = R.id.v_package_bubble;
      View vPackageBubble = ViewFinder.findView(view, id);
      if (vPackageBubble == null) {
        break missingId;
      }
      PackageBubbleBinding binding_vPackageBubble = PackageBubbleBinding.bind(vPackageBubble);

      id = R.id.v_progress_bubble;
      View vProgressBubble = ViewFinder.findView(view, id);
      if (vProgressBubble == null) {
        break missingId;
      }
      AllaLixBubbleBinding binding_vProgressBubble = AllaLixBubbleBinding.bind(vProgressBubble);

      id = R.id.v_red_packet_bar;
      View vRedPacketBar = ViewFinder.findView(view, id);
      if (vRedPacketBar == null) {
        break missingId;
      }
      AllaLixProgressBarBinding binding_vRedPacketBar = AllaLixProgressBarBinding.bind(vRedPacketBar);

      id = R.id.v_red_packet_bubble;
      View vRedPacketBubble = ViewFinder.findView(view, id);
      if (vRedPacketBubble == null) {
        break missingId;
      }
      RedPacketBubbleBinding binding_vRedPacketBubble = RedPacketBubbleBinding.bind(vRedPacketBubble);

      id = R.id.v_scroll_contribution;
      View vScrollContribution = ViewFinder.findView(view, id);
      if (vScrollContribution == null) {
        break missingId;
      }
      RecyclerListBinding binding_vScrollContribution = RecyclerListBinding.bind(vScrollContribution);

      id = R.id.v_tab;
      View vTab = ViewFinder.findView(view, id);
      if (vTab == null) {
        break missingId;
      }
      RoomTabBinding binding_vTab = RoomTabBinding.bind(vTab);

      id = R.id.v_text_bubble;
      View vTextBubble = ViewFinder.findView(view, id);
      if (vTextBubble == null) {
        break missingId;
      }
      BubbleTextBinding binding_vTextBubble = BubbleTextBinding.bind(vTextBubble);

      // The root is cast rather than looked up, so it is never checked for null or by ID.
      return new AllaLixBinding((CoordinatorLayout) view, appBarLayout, bgAnim, clTopBar,
          clTopBarFold, collapsingToolBarLayout, commonTopBar, commonTopBarFold, flRanking, ivTitle,
          ivTitleFold, binding_vCountdown, binding_vCurScore, binding_vOwnRanking,
          binding_vPackageBubble, binding_vProgressBubble, binding_vRedPacketBar,
          binding_vRedPacketBubble, binding_vScrollContribution, binding_vTab, binding_vTextBubble);
    }
    // Turns the integer ID into its resource name in package:type/entry form, such as one ending
    // in id/v_tab, for the message.
    String missingId = view.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException rather than a dedicated type, so callers must
    // catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
