/*
 * Collects nineteen child references from a ConstraintLayout root, three of which are
 * IconTitleBinding objects built from included subviews rather than views. bind looks up each id
 * in declaration order. For layout_point, layout_rank and layout_reward it immediately binds the
 * found view with IconTitleBinding.bind before moving on. The first missing id breaks to one
 * shared throw that names it. When every lookup succeeds, the root and all results go to the
 * constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TalriLixBinding implements ViewProvider {
  /**
   * The view passed to bind after its cast; getView returns it.
   */
  @NonNull
  public final ConstraintLayout root;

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

  /**
   * Not a view but a binding over the layout_point subview, whose own children are reached through
   * it; layoutRank and layoutReward follow the same pattern.
   */
  @NonNull
  public final IconTitleBinding layoutPoint;

  @NonNull
  public final IconTitleBinding layoutRank;

  @NonNull
  public final IconTitleBinding layoutReward;

  /**
   * Typed as plain View, so the lookup only requires that some view with the list_bg id exists.
   */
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

  /**
   * Stores all twenty arguments as given with no checks; only bind ensures they are non-null and
   * come from lookups on the same root.
   */
  public TalriLixBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarTop1,
      @NonNull AvatarView avatarTop2, @NonNull AvatarView avatarTop3,
      @NonNull AppCompatImageView btnClose, @NonNull WenextTextView btnStart,
      @NonNull ConstraintLayout clContent, @NonNull IconTitleBinding layoutPoint,
      @NonNull IconTitleBinding layoutRank, @NonNull IconTitleBinding layoutReward,
      @NonNull View listBg, @NonNull LinearLayout llRoomTop, @NonNull LinearLayout llTitleHead,
      @NonNull LinearLayout llUserTop, @NonNull NetworkImageView roomTop1,
      @NonNull NetworkImageView roomTop2, @NonNull NetworkImageView roomTop3,
      @NonNull RecyclerView rvList, @NonNull WenextTextView tvUserName,
      @NonNull AvatarView userAvatar) {
    this.root = root;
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
    return root;
  }

  /**
   * Each step either finds its view or exits to the throw. The nested IconTitleBinding.bind calls
   * run in the middle of the sequence, so a failure inside layout_point's subtree surfaces from
   * that call before layout_rank or any later id is searched.
   */
  @NonNull
  public static TalriLixBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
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
      // Looked up as a plain View because only the binding built from it is kept; the View itself
      // is not stored in a field.
      View layoutPoint = ViewFinder.findView(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }
      // Any exception IconTitleBinding.bind raises for its own missing children passes straight
      // out of this method and does not use the missingId path.
      IconTitleBinding binding_layoutPoint = IconTitleBinding.bind(layoutPoint);

      id = R.id.layout_rank;
      View layoutRank = ViewFinder.findView(rootView, id);
      if (layoutRank == null) {
        break missingId;
      }
      IconTitleBinding binding_layoutRank = IconTitleBinding.bind(layoutRank);

      id = R.id.layout_reward;
      View layoutReward = ViewFinder.findView(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }
      IconTitleBinding binding_layoutReward = IconTitleBinding.bind(layoutReward);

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

      // room_top1 to room_top3 are searched in numeric order, so with room_top2 missing the
      // message names room_top2 and room_top3 is never searched.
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

      // Argument order must match the constructor's parameters exactly. Several share a type, such
      // as the three AvatarView top slots, so a swap would compile and misplace references.
      return new TalriLixBinding((ConstraintLayout) rootView, avatarTop1, avatarTop2, avatarTop3,
          btnClose, btnStart, clContent, binding_layoutPoint, binding_layoutRank,
          binding_layoutReward, listBg, llRoomTop, llTitleHead, llUserTop, roomTop1, roomTop2,
          roomTop3, rvList, tvUserName, userAvatar);
    }
    // id holds the id whose lookup failed; getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
