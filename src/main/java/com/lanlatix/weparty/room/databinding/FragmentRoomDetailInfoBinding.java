/*
 * Turns an inflated room info layout into a binding object with one typed field per required view.
 * bind casts the root to RoundConstraintLayout, then looks up each child id in a fixed order
 * inside a labelled block. The first lookup that comes back null breaks out, and the method throws
 * a NullPointerException naming that id's resource. When all lookups succeed, the views go to the
 * constructor, which only stores them, and getView hands back the root. The fields are final, so
 * one binding stays tied to the one view tree it was built from.
 */
package com.lanlatix.weparty.room.databinding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.family.view.FamilyInfoView;
import com.lanlatix.weparty.module.level.roomlevel.view.RoomLevelLabelView;
import com.lanlatix.weparty.module.room.view.RoomIdView;
import com.lanlatix.weparty.room.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewFinder;

/**
 * View binding of fragment_room_detail_info under the names the room detail sheet reads (the
 * layout app.room.binding.RoomInfoBinding also binds).
 * Holds typed references to every required view of one room info layout. Instances come from bind,
 * which checks each lookup; the constructor itself accepts whatever it is given.
 */
public final class FragmentRoomDetailInfoBinding implements ViewProvider {
  /**
   * The layout's root, which getView returns; bind passes in the same cast object that it also
   * stores in roundRoot.
   */
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtnGreen;

  @NonNull
  public final ConstraintLayout clBtnWhite;

  /**
   * Not a separate child: bind sets it to the root itself, so roundRoot and rootView are one
   * object.
   */
  @NonNull
  public final RoundConstraintLayout roundRoot;

  @NonNull
  public final ConstraintLayout roomLevelInfoLayout;

  /**
   * Bound from R.id.cl_room_rank. Several fields carry names that differ from their ids, so a
   * layout change must be matched by id, not by field name.
   */
  @NonNull
  public final ConstraintLayout talriLixLayout;

  @NonNull
  public final FamilyInfoView familyInfoView;

  @NonNull
  public final AppCompatImageView ivBtnAdd;

  @NonNull
  public final AppCompatImageView ivBtnCoin;

  /**
   * The white button's icon, from R.id.iv_btn_white, paired with whiteButtonText from
   * R.id.tv_btn_white.
   */
  @NonNull
  public final AppCompatImageView whiteButtonIcon;

  @NonNull
  public final AppCompatImageView ivRoomLevelMore;

  @NonNull
  public final AppCompatImageView ivRoomRankingMore;

  @NonNull
  public final NetworkImageView ivTopBg;

  /**
   * The room level progress bar, looked up as R.id.pb_room_level.
   */
  @NonNull
  public final ProgressBar roomLevelProgress;

  @NonNull
  public final AppCompatImageView reportIv;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final RoomIdView roomIdView;

  @NonNull
  public final RoomLevelLabelView roomLevelLabelView;

  @NonNull
  public final AppCompatTextView roomNameText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView greenButtonText;

  @NonNull
  public final AppCompatTextView whiteButtonText;

  @NonNull
  public final AppCompatTextView tvExp;

  @NonNull
  public final AppCompatTextView roomLevelText;

  @NonNull
  public final AppCompatTextView tvRoomRanking;

  @NonNull
  public final AppCompatTextView roomRankingValueText;

  @NonNull
  public final AppCompatTextView tvTicketPrice;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.v_bottom_mask.
   */
  @NonNull
  public final View vBottomMask;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The two WeAnimView fields are the last lookups, so a missing animation view only fails after
   * all earlier views were found.
   */
  @NonNull
  public final WeAnimView wavRoomCoverFrame;

  @NonNull
  public final WeAnimView wavRoomLevelMedal;

  public FragmentRoomDetailInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ConstraintLayout clBtnGreen, @NonNull ConstraintLayout clBtnWhite,
      @NonNull RoundConstraintLayout roundRoot, @NonNull ConstraintLayout roomLevelInfoLayout,
      @NonNull ConstraintLayout talriLixLayout, @NonNull FamilyInfoView familyInfoView,
      @NonNull AppCompatImageView ivBtnAdd, @NonNull AppCompatImageView ivBtnCoin,
      @NonNull AppCompatImageView whiteButtonIcon, @NonNull AppCompatImageView ivRoomLevelMore,
      @NonNull AppCompatImageView ivRoomRankingMore, @NonNull NetworkImageView ivTopBg,
      @NonNull ProgressBar roomLevelProgress, @NonNull AppCompatImageView reportIv,
      @NonNull NetworkImageView roomCover, @NonNull RoomIdView roomIdView,
      @NonNull RoomLevelLabelView roomLevelLabelView, @NonNull AppCompatTextView roomNameText,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView greenButtonText,
      @NonNull AppCompatTextView whiteButtonText, @NonNull AppCompatTextView tvExp,
      @NonNull AppCompatTextView roomLevelText, @NonNull AppCompatTextView tvRoomRanking,
      @NonNull AppCompatTextView roomRankingValueText, @NonNull AppCompatTextView tvTicketPrice,
      @NonNull View vBottomMask, @NonNull ViewPager2 viewPager,
      @NonNull WeAnimView wavRoomCoverFrame, @NonNull WeAnimView wavRoomLevelMedal) {
    this.rootView = rootView;
    this.clBtnGreen = clBtnGreen;
    this.clBtnWhite = clBtnWhite;
    this.roundRoot = roundRoot;
    this.roomLevelInfoLayout = roomLevelInfoLayout;
    this.talriLixLayout = talriLixLayout;
    this.familyInfoView = familyInfoView;
    this.ivBtnAdd = ivBtnAdd;
    this.ivBtnCoin = ivBtnCoin;
    this.whiteButtonIcon = whiteButtonIcon;
    this.ivRoomLevelMore = ivRoomLevelMore;
    this.ivRoomRankingMore = ivRoomRankingMore;
    this.ivTopBg = ivTopBg;
    this.roomLevelProgress = roomLevelProgress;
    this.reportIv = reportIv;
    this.roomCover = roomCover;
    this.roomIdView = roomIdView;
    this.roomLevelLabelView = roomLevelLabelView;
    this.roomNameText = roomNameText;
    this.tabLayout = tabLayout;
    this.greenButtonText = greenButtonText;
    this.whiteButtonText = whiteButtonText;
    this.tvExp = tvExp;
    this.roomLevelText = roomLevelText;
    this.tvRoomRanking = tvRoomRanking;
    this.roomRankingValueText = roomRankingValueText;
    this.tvTicketPrice = tvTicketPrice;
    this.vBottomMask = vBottomMask;
    this.viewPager = viewPager;
    this.wavRoomCoverFrame = wavRoomCoverFrame;
    this.wavRoomLevelMedal = wavRoomLevelMedal;
  }

  /**
   * Returns the root typed as RoundConstraintLayout, so callers get the concrete layout class
   * without a cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getView() {
    return rootView;
  }

  /**
   * Precondition: rootView must be the root of this layout and a RoundConstraintLayout, otherwise
   * a cast throws ClassCastException. Lookups run in declaration order, so when several views are
   * missing, the error names only the first one met.
   */
  @NonNull
  public static FragmentRoomDetailInfoBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so the error can name the missing view.
    int id;
    // Each null result leaves this block with break, skipping every later lookup and the return.
    // Control then reaches the error path below with id still set to the view that was not found.
    missingId: {
      // Example: if R.id.cl_btn_green is absent, findView returns null and the block is left at
      // once. The message names that id's resource, and no other view is looked up.
      id = R.id.cl_btn_green;
      ConstraintLayout clBtnGreen = ViewFinder.findView(rootView, id);
      if (clBtnGreen == null) {
        break missingId;
      }

      id = R.id.cl_btn_white;
      ConstraintLayout clBtnWhite = ViewFinder.findView(rootView, id);
      if (clBtnWhite == null) {
        break missingId;
      }

      // The root is not looked up by id and so cannot be missing; only its type is assumed here.
      RoundConstraintLayout roundRoot = (RoundConstraintLayout) rootView;

      id = R.id.cl_room_level_info;
      ConstraintLayout roomLevelInfoLayout = ViewFinder.findView(rootView, id);
      if (roomLevelInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_room_rank;
      ConstraintLayout talriLixLayout = ViewFinder.findView(rootView, id);
      if (talriLixLayout == null) {
        break missingId;
      }

      id = R.id.family_info_view;
      FamilyInfoView familyInfoView = ViewFinder.findView(rootView, id);
      if (familyInfoView == null) {
        break missingId;
      }

      id = R.id.iv_btn_add;
      AppCompatImageView ivBtnAdd = ViewFinder.findView(rootView, id);
      if (ivBtnAdd == null) {
        break missingId;
      }

      id = R.id.iv_btn_coin;
      AppCompatImageView ivBtnCoin = ViewFinder.findView(rootView, id);
      if (ivBtnCoin == null) {
        break missingId;
      }

      id = R.id.iv_btn_white;
      AppCompatImageView whiteButtonIcon = ViewFinder.findView(rootView, id);
      if (whiteButtonIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_level_more;
      AppCompatImageView ivRoomLevelMore = ViewFinder.findView(rootView, id);
      if (ivRoomLevelMore == null) {
        break missingId;
      }

      id = R.id.iv_room_ranking_more;
      AppCompatImageView ivRoomRankingMore = ViewFinder.findView(rootView, id);
      if (ivRoomRankingMore == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      NetworkImageView ivTopBg = ViewFinder.findView(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.pb_room_level;
      ProgressBar roomLevelProgress = ViewFinder.findView(rootView, id);
      if (roomLevelProgress == null) {
        break missingId;
      }

      id = R.id.report_iv;
      AppCompatImageView reportIv = ViewFinder.findView(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = ViewFinder.findView(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_id_view;
      RoomIdView roomIdView = ViewFinder.findView(rootView, id);
      if (roomIdView == null) {
        break missingId;
      }

      id = R.id.room_level_label_view;
      RoomLevelLabelView roomLevelLabelView = ViewFinder.findView(rootView, id);
      if (roomLevelLabelView == null) {
        break missingId;
      }

      id = R.id.room_name;
      AppCompatTextView roomNameText = ViewFinder.findView(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      // The tab strip and viewPager are bound as separate views; nothing in the binding links
      // them, which is left to the code that reads it.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn_green;
      AppCompatTextView greenButtonText = ViewFinder.findView(rootView, id);
      if (greenButtonText == null) {
        break missingId;
      }

      id = R.id.tv_btn_white;
      AppCompatTextView whiteButtonText = ViewFinder.findView(rootView, id);
      if (whiteButtonText == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      AppCompatTextView tvExp = ViewFinder.findView(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_room_level;
      AppCompatTextView roomLevelText = ViewFinder.findView(rootView, id);
      if (roomLevelText == null) {
        break missingId;
      }

      id = R.id.tv_room_ranking;
      AppCompatTextView tvRoomRanking = ViewFinder.findView(rootView, id);
      if (tvRoomRanking == null) {
        break missingId;
      }

      id = R.id.tv_room_ranking_value;
      AppCompatTextView roomRankingValueText = ViewFinder.findView(rootView, id);
      if (roomRankingValueText == null) {
        break missingId;
      }

      id = R.id.tv_ticket_price;
      AppCompatTextView tvTicketPrice = ViewFinder.findView(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      id = R.id.v_bottom_mask;
      View vBottomMask = ViewFinder.findView(rootView, id);
      if (vBottomMask == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wav_room_cover_frame;
      WeAnimView wavRoomCoverFrame = ViewFinder.findView(rootView, id);
      if (wavRoomCoverFrame == null) {
        break missingId;
      }

      id = R.id.wav_room_level_medal;
      WeAnimView wavRoomLevelMedal = ViewFinder.findView(rootView, id);
      if (wavRoomLevelMedal == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // rootView parameter, giving the same object as roundRoot.
      return new FragmentRoomDetailInfoBinding((RoundConstraintLayout) rootView, clBtnGreen, clBtnWhite,
          roundRoot, roomLevelInfoLayout, talriLixLayout, familyInfoView, ivBtnAdd, ivBtnCoin,
          whiteButtonIcon, ivRoomLevelMore, ivRoomRankingMore, ivTopBg, roomLevelProgress, reportIv, roomCover,
          roomIdView, roomLevelLabelView, roomNameText, tabLayout, greenButtonText, whiteButtonText, tvExp,
          roomLevelText, tvRoomRanking, roomRankingValueText, tvTicketPrice, vBottomMask, viewPager,
          wavRoomCoverFrame, wavRoomLevelMedal);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block, and a layout missing a view
    // fails at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
