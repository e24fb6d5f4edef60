package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.databinding.AllaLixFinishedItemBinding;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of fragment_super_rocket_finished: the views its screen looks up, by id.
 */
public final class FragmentAllaLixFinishedBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarTop1;

  @NonNull
  public final AvatarView avatarTop2;

  @NonNull
  public final AvatarView avatarTop3;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final WenextTextView btnStart;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AllaLixFinishedItemBinding layoutPoint;

  @NonNull
  public final AllaLixFinishedItemBinding layoutRank;

  @NonNull
  public final AllaLixFinishedItemBinding layoutReward;

  @NonNull
  public final View listBg;

  @NonNull
  public final LinearLayout llRoomTop;

  @NonNull
  public final LinearLayout llTitleHead;

  @NonNull
  public final LinearLayout llUserTop;

  @NonNull
  public final NetworkImageView roomTop1;

  @NonNull
  public final NetworkImageView roomTop2;

  @NonNull
  public final NetworkImageView roomTop3;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final WenextTextView tvUserName;

  @NonNull
  public final AvatarView userAvatar;

  private FragmentAllaLixFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarTop1, @NonNull AvatarView avatarTop2, @NonNull AvatarView avatarTop3, @NonNull AppCompatImageView btnClose, @NonNull WenextTextView btnStart, @NonNull ConstraintLayout clContent, @NonNull AllaLixFinishedItemBinding layoutPoint, @NonNull AllaLixFinishedItemBinding layoutRank, @NonNull AllaLixFinishedItemBinding layoutReward, @NonNull View listBg, @NonNull LinearLayout llRoomTop, @NonNull LinearLayout llTitleHead, @NonNull LinearLayout llUserTop, @NonNull NetworkImageView roomTop1, @NonNull NetworkImageView roomTop2, @NonNull NetworkImageView roomTop3, @NonNull RecyclerView rvList, @NonNull WenextTextView tvUserName, @NonNull AvatarView userAvatar) {
    this.rootView = rootView;
    this.avatarTop1 = avatarTop1;
    this.avatarTop2 = avatarTop2;
    this.avatarTop3 = avatarTop3;
    this.btnClose = btnClose;
    this.btnStart = btnStart;
    this.clContent = clContent;
    this.layoutPoint = layoutPoint;
    this.layoutRank = layoutRank;
    this.layoutReward = layoutReward;
    this.listBg = listBg;
    this.llRoomTop = llRoomTop;
    this.llTitleHead = llTitleHead;
    this.llUserTop = llUserTop;
    this.roomTop1 = roomTop1;
    this.roomTop2 = roomTop2;
    this.roomTop3 = roomTop3;
    this.rvList = rvList;
    this.tvUserName = tvUserName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllaLixFinishedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_top1;
      AvatarView avatarTop1 = ViewFinder.findView(rootView, id);
      if (avatarTop1 == null) {
        break missingId;
      }

      id = R.id.avatar_top2;
      AvatarView avatarTop2 = ViewFinder.findView(rootView, id);
      if (avatarTop2 == null) {
        break missingId;
      }

      id = R.id.avatar_top3;
      AvatarView avatarTop3 = ViewFinder.findView(rootView, id);
      if (avatarTop3 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start;
      WenextTextView btnStart = ViewFinder.findView(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.layout_point;
      View layoutPointView = ViewFinder.findView(rootView, id);
      if (layoutPointView == null) {
        break missingId;
      }
      AllaLixFinishedItemBinding layoutPoint = AllaLixFinishedItemBinding.bind(layoutPointView);

      id = R.id.layout_rank;
      View layoutRankView = ViewFinder.findView(rootView, id);
      if (layoutRankView == null) {
        break missingId;
      }
      AllaLixFinishedItemBinding layoutRank = AllaLixFinishedItemBinding.bind(layoutRankView);

      id = R.id.layout_reward;
      View layoutRewardView = ViewFinder.findView(rootView, id);
      if (layoutRewardView == null) {
        break missingId;
      }
      AllaLixFinishedItemBinding layoutReward = AllaLixFinishedItemBinding.bind(layoutRewardView);

      id = R.id.list_bg;
      View listBg = ViewFinder.findView(rootView, id);
      if (listBg == null) {
        break missingId;
      }

      id = R.id.ll_room_top;
      LinearLayout llRoomTop = ViewFinder.findView(rootView, id);
      if (llRoomTop == null) {
        break missingId;
      }

      id = R.id.ll_title_head;
      LinearLayout llTitleHead = ViewFinder.findView(rootView, id);
      if (llTitleHead == null) {
        break missingId;
      }

      id = R.id.ll_user_top;
      LinearLayout llUserTop = ViewFinder.findView(rootView, id);
      if (llUserTop == null) {
        break missingId;
      }

      id = R.id.room_top1;
      NetworkImageView roomTop1 = ViewFinder.findView(rootView, id);
      if (roomTop1 == null) {
        break missingId;
      }

      id = R.id.room_top2;
      NetworkImageView roomTop2 = ViewFinder.findView(rootView, id);
      if (roomTop2 == null) {
        break missingId;
      }

      id = R.id.room_top3;
      NetworkImageView roomTop3 = ViewFinder.findView(rootView, id);
      if (roomTop3 == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewFinder.findView(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      WenextTextView tvUserName = ViewFinder.findView(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = ViewFinder.findView(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new FragmentAllaLixFinishedBinding((ConstraintLayout) rootView, avatarTop1, avatarTop2, avatarTop3, btnClose, btnStart, clContent, layoutPoint, layoutRank, layoutReward, listBg, llRoomTop, llTitleHead, llUserTop, roomTop1, roomTop2, roomTop3, rvList, tvUserName, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
