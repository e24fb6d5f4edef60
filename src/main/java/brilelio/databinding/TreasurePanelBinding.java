/*
 * Binds a larger panel layout with the same labeled-block scheme: bind looks up thirty-three child
 * ids through ViewFinder in a fixed order and stops at the first null. Unlike the dialog binding,
 * it casts the root to ConstraintLayout part-way through the scan and stores that one object
 * twice, as rootView and as clRoot. After a full pass the constructor copies every view into
 * public final fields, and getView returns the root. The first missing id is turned into a
 * NullPointerException whose message carries the resource name.
 */
package brilelio.databinding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;

/**
 * Implements ViewProvider; getView exposes the same root object that clRoot holds.
 */
public final class TreasurePanelBinding implements ViewProvider {
  /**
   * Always the same instance as clRoot when built by bind, because both constructor arguments
   * receive the one cast root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnInvite;

  /**
   * Guideline children are looked up and null-checked like any other view, so removing one from
   * the layout makes bind fail even though no code here reads it.
   */
  @NonNull
  public final Guideline chestStatusEnd;

  @NonNull
  public final Guideline chestStatusStart;

  // The root layout itself.
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clCountDown;

  @NonNull
  public final ConstraintLayout clOperate;

  @NonNull
  public final ConstraintLayout clRefreshTime;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTreasure;

  @NonNull
  public final ConstraintLayout clTreasureDetail;

  /**
   * Count-down start and end guidelines form a pair; as with every field, each is required
   * independently.
   */
  @NonNull
  public final Guideline countDownEnd;

  @NonNull
  public final Guideline countDownStart;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCountDown;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivIntro;

  @NonNull
  public final AppCompatImageView ivRefreshTime;

  @NonNull
  public final NetworkImageView ivTreasure;

  /**
   * Refresh guidelines are also required independently; a layout with only one of the pair still
   * fails in bind.
   */
  @NonNull
  public final Guideline refreshEnd;

  @NonNull
  public final Guideline refreshStart;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final ScrollView svContent;

  /**
   * The tab guidelines sit between the two tab views in lookup order, so a missing tabEnd is
   * reported before tabMyTreasure is even searched.
   */
  @NonNull
  public final Guideline tabEnd;

  @NonNull
  public final AppCompatTextView tabMyTreasure;

  @NonNull
  public final Guideline tabStart;

  /**
   * Declared as MarqueeTextView, unlike the AppCompatTextView used for the other tab, so this id
   * must name a view of that class.
   */
  @NonNull
  public final MarqueeTextView tabTodayTreasure;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvCountDownDesc;

  @NonNull
  public final AppCompatTextView tvRefreshTime;

  @NonNull
  public final AppCompatTextView tvRefreshTimeDesc;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTreasureStatus;

  /**
   * Typed as a plain View, so any view class under this id satisfies the binding.
   */
  @NonNull
  public final View vRefreshClick;

  /**
   * clRoot is a separate parameter from rootView; bind passes the same object to both, but a
   * direct caller could pass different layouts, and getView would then return rootView only.
   */
  public TreasurePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnInvite, @NonNull Guideline chestStatusEnd,
      @NonNull Guideline chestStatusStart, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clCountDown,
      @NonNull ConstraintLayout clOperate, @NonNull ConstraintLayout clRefreshTime,
      @NonNull ConstraintLayout clTips, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTreasure, @NonNull ConstraintLayout clTreasureDetail,
      @NonNull Guideline countDownEnd, @NonNull Guideline countDownStart,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCountDown,
      @NonNull AppCompatImageView ivHistory, @NonNull AppCompatImageView ivIntro,
      @NonNull AppCompatImageView ivRefreshTime, @NonNull NetworkImageView ivTreasure,
      @NonNull Guideline refreshEnd, @NonNull Guideline refreshStart,
      @NonNull RecyclerView rvRewards, @NonNull ScrollView svContent, @NonNull Guideline tabEnd,
      @NonNull AppCompatTextView tabMyTreasure, @NonNull Guideline tabStart,
      @NonNull MarqueeTextView tabTodayTreasure, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvCountDownDesc, @NonNull AppCompatTextView tvRefreshTime,
      @NonNull AppCompatTextView tvRefreshTimeDesc, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTreasureStatus, @NonNull View vRefreshClick) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.chestStatusEnd = chestStatusEnd;
    this.chestStatusStart = chestStatusStart;
    this.clRoot = clRoot;
    this.clCountDown = clCountDown;
    this.clOperate = clOperate;
    this.clRefreshTime = clRefreshTime;
    this.clTips = clTips;
    this.clTop = clTop;
    this.clTreasure = clTreasure;
    this.clTreasureDetail = clTreasureDetail;
    this.countDownEnd = countDownEnd;
    this.countDownStart = countDownStart;
    this.ivClose = ivClose;
    this.ivCountDown = ivCountDown;
    this.ivHistory = ivHistory;
    this.ivIntro = ivIntro;
    this.ivRefreshTime = ivRefreshTime;
    this.ivTreasure = ivTreasure;
    this.refreshEnd = refreshEnd;
    this.refreshStart = refreshStart;
    this.rvRewards = rvRewards;
    this.svContent = svContent;
    this.tabEnd = tabEnd;
    this.tabMyTreasure = tabMyTreasure;
    this.tabStart = tabStart;
    this.tabTodayTreasure = tabTodayTreasure;
    this.tvCountDown = tvCountDown;
    this.tvCountDownDesc = tvCountDownDesc;
    this.tvRefreshTime = tvRefreshTime;
    this.tvRefreshTimeDesc = tvRefreshTimeDesc;
    this.tvTips = tvTips;
    this.tvTreasureStatus = tvTreasureStatus;
    this.vRefreshClick = vRefreshClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing every id below. The type is
   * checked earlier here than in the dialog binding: the cast runs once the first three lookups
   * succeed.
   */
  @NonNull
  public static TreasurePanelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break the throw below can name the view that
    // was missing.
    int id;
    // Any break jumps past the return to the throw; the return inside is the only normal exit.
    missingId: {
      id = R.id.btn_invite;
      AppCompatTextView btnInvite = ViewFinder.findView(rootView, id);
      if (btnInvite == null) {
        // The first null found stops the scan, so only the earliest missing id in this order is
        // ever reported.
        break missingId;
      }

      id = R.id.chest_status_end;
      Guideline chestStatusEnd = ViewFinder.findView(rootView, id);
      if (chestStatusEnd == null) {
        break missingId;
      }

      id = R.id.chest_status_start;
      Guideline chestStatusStart = ViewFinder.findView(rootView, id);
      if (chestStatusStart == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is the argument itself. A
      // non-ConstraintLayout root throws ClassCastException here, before any of the later ids are
      // checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_count_down;
      ConstraintLayout clCountDown = ViewFinder.findView(rootView, id);
      if (clCountDown == null) {
        break missingId;
      }

      id = R.id.cl_operate;
      ConstraintLayout clOperate = ViewFinder.findView(rootView, id);
      if (clOperate == null) {
        break missingId;
      }

      id = R.id.cl_refresh_time;
      ConstraintLayout clRefreshTime = ViewFinder.findView(rootView, id);
      if (clRefreshTime == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewFinder.findView(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findView(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_treasure;
      ConstraintLayout clTreasure = ViewFinder.findView(rootView, id);
      if (clTreasure == null) {
        break missingId;
      }

      id = R.id.cl_treasure_detail;
      ConstraintLayout clTreasureDetail = ViewFinder.findView(rootView, id);
      if (clTreasureDetail == null) {
        break missingId;
      }

      id = R.id.count_down_end;
      Guideline countDownEnd = ViewFinder.findView(rootView, id);
      if (countDownEnd == null) {
        break missingId;
      }

      id = R.id.count_down_start;
      Guideline countDownStart = ViewFinder.findView(rootView, id);
      if (countDownStart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      AppCompatImageView ivCountDown = ViewFinder.findView(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = ViewFinder.findView(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      AppCompatImageView ivIntro = ViewFinder.findView(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_refresh_time;
      AppCompatImageView ivRefreshTime = ViewFinder.findView(rootView, id);
      if (ivRefreshTime == null) {
        break missingId;
      }

      id = R.id.iv_treasure;
      NetworkImageView ivTreasure = ViewFinder.findView(rootView, id);
      if (ivTreasure == null) {
        break missingId;
      }

      id = R.id.refresh_end;
      Guideline refreshEnd = ViewFinder.findView(rootView, id);
      if (refreshEnd == null) {
        break missingId;
      }

      id = R.id.refresh_start;
      Guideline refreshStart = ViewFinder.findView(rootView, id);
      if (refreshStart == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewFinder.findView(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewFinder.findView(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tab_end;
      Guideline tabEnd = ViewFinder.findView(rootView, id);
      if (tabEnd == null) {
        break missingId;
      }

      id = R.id.tab_my_treasure;
      AppCompatTextView tabMyTreasure = ViewFinder.findView(rootView, id);
      if (tabMyTreasure == null) {
        break missingId;
      }

      id = R.id.tab_start;
      Guideline tabStart = ViewFinder.findView(rootView, id);
      if (tabStart == null) {
        break missingId;
      }

      id = R.id.tab_today_treasure;
      MarqueeTextView tabTodayTreasure = ViewFinder.findView(rootView, id);
      if (tabTodayTreasure == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewFinder.findView(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_desc;
      AppCompatTextView tvCountDownDesc = ViewFinder.findView(rootView, id);
      if (tvCountDownDesc == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      AppCompatTextView tvRefreshTime = ViewFinder.findView(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time_desc;
      AppCompatTextView tvRefreshTimeDesc = ViewFinder.findView(rootView, id);
      if (tvRefreshTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewFinder.findView(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_treasure_status;
      AppCompatTextView tvTreasureStatus = ViewFinder.findView(rootView, id);
      if (tvTreasureStatus == null) {
        break missingId;
      }

      id = R.id.v_refresh_click;
      View vRefreshClick = ViewFinder.findView(rootView, id);
      if (vRefreshClick == null) {
        break missingId;
      }

      // clRoot appears twice, filling both rootView and clRoot; the remaining arguments must
      // follow the constructor's parameter order, where many neighbours share a type.
      return new TreasurePanelBinding(clRoot, btnInvite, chestStatusEnd,
          chestStatusStart, clRoot, clCountDown, clOperate, clRefreshTime, clTips, clTop,
          clTreasure, clTreasureDetail, countDownEnd, countDownStart, ivClose, ivCountDown,
          ivHistory, ivIntro, ivRefreshTime, ivTreasure, refreshEnd, refreshStart, rvRewards,
          svContent, tabEnd, tabMyTreasure, tabStart, tabTodayTreasure, tvCountDown,
          tvCountDownDesc, tvRefreshTime, tvRefreshTimeDesc, tvTips, tvTreasureStatus,
          vRefreshClick);
    }
    // Resolves the numeric id from the failed lookup into a resource name, for example
    // package:id/v_refresh_click when the last child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message names the resource,
    // rather than returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
