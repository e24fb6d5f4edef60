/*
 * Binds the profile info header, a ConstraintLayout root holding thirty child views. These are
 * nested containers, a barrier, the avatar and name views, the fans, following, visitors and
 * like-photo counters with their labels, dot views and click areas, and several divider lines.
 * Unlike the other bindings it has no inflate method, so a caller must inflate the layout itself
 * and pass the root to bind. bind resolves every child by id in a fixed order, stops at the first
 * one it cannot find and throws with that id's resource name. Otherwise it passes all found views
 * to the constructor, and getView returns the root.
 */
package profile.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserIdView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.profile.R;
import com.lanlatix.weparty.widget.skin.SkinView;

public final class ProfileInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * barrierRight is a ConstraintLayout helper that is looked up and stored like any other child,
   * so the layout must declare it under barrier_right even though a barrier draws nothing.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLikePhotoInfo;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final AppCompatImageView familyEntryIv;

  /**
   * The click areas and divider lines are typed as plain View, so bind accepts any view class
   * under those ids and a wrong type there is never caught at compile time.
   */
  @NonNull
  public final View fansClickArea;

  /**
   * fansDotView, likePhotoDotView and visitorsDotView share the DotView type. Each is tied to its
   * own id in bind, so only the field name decides which one a caller gets.
   */
  @NonNull
  public final DotView fansDotView;

  @NonNull
  public final View followClickArea;

  @NonNull
  public final LinearLayout groupListView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarEndArrow;

  @NonNull
  public final AppCompatImageView ivLadyPrivilegeEntry;

  @NonNull
  public final AppCompatImageView ivLikePhoto;

  @NonNull
  public final SkinView ivTopBg;

  @NonNull
  public final DotView likePhotoDotView;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvFansNum;

  @NonNull
  public final AppCompatTextView tvFollowing;

  @NonNull
  public final AppCompatTextView tvFollowingNum;

  @NonNull
  public final AppCompatTextView tvLikePhotoNum;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvVisitors;

  @NonNull
  public final AppCompatTextView tvVisitorsNum;

  @NonNull
  public final UserIdView userIdView;

  @NonNull
  public final View viewFansEndLine;

  @NonNull
  public final View viewFollowingBottomLine;

  /**
   * viewProfileClickArea is declared before viewFollowingEndLine here, but the constructor takes
   * them in the opposite order. bind follows the constructor order, which is what keeps each field
   * on its own view.
   */
  @NonNull
  public final View viewProfileClickArea;

  @NonNull
  public final View viewFollowingEndLine;

  @NonNull
  public final View visitorsClickArea;

  @NonNull
  public final DotView visitorsDotView;

  /**
   * Seven parameters are plain View and seven are AppCompatTextView. Swapping two arguments of the
   * same type at a call site still compiles and binds fields to the wrong views, so bind's
   * argument list must match this exact parameter order.
   */
  public ProfileInfoBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrierRight,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLikePhotoInfo,
      @NonNull ConstraintLayout clUserInfo, @NonNull AppCompatImageView familyEntryIv,
      @NonNull View fansClickArea, @NonNull DotView fansDotView, @NonNull View followClickArea,
      @NonNull LinearLayout groupListView, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivAvatarEndArrow,
      @NonNull AppCompatImageView ivLadyPrivilegeEntry,
      @NonNull AppCompatImageView ivLikePhoto, @NonNull SkinView ivTopBg,
      @NonNull DotView likePhotoDotView, @NonNull AppCompatTextView tvFans,
      @NonNull AppCompatTextView tvFansNum, @NonNull AppCompatTextView tvFollowing,
      @NonNull AppCompatTextView tvFollowingNum, @NonNull AppCompatTextView tvLikePhotoNum,
      @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvVisitors,
      @NonNull AppCompatTextView tvVisitorsNum, @NonNull UserIdView userIdView,
      @NonNull View viewFansEndLine, @NonNull View viewFollowingBottomLine,
      @NonNull View viewFollowingEndLine, @NonNull View viewProfileClickArea,
      @NonNull View visitorsClickArea, @NonNull DotView visitorsDotView) {
    this.root = root;
    this.barrierRight = barrierRight;
    this.clContent = clContent;
    this.clLikePhotoInfo = clLikePhotoInfo;
    this.clUserInfo = clUserInfo;
    this.familyEntryIv = familyEntryIv;
    this.fansClickArea = fansClickArea;
    this.fansDotView = fansDotView;
    this.followClickArea = followClickArea;
    this.groupListView = groupListView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarEndArrow = ivAvatarEndArrow;
    this.ivLadyPrivilegeEntry = ivLadyPrivilegeEntry;
    this.ivLikePhoto = ivLikePhoto;
    this.ivTopBg = ivTopBg;
    this.likePhotoDotView = likePhotoDotView;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollowing = tvFollowing;
    this.tvFollowingNum = tvFollowingNum;
    this.tvLikePhotoNum = tvLikePhotoNum;
    this.tvName = tvName;
    this.tvVisitors = tvVisitors;
    this.tvVisitorsNum = tvVisitorsNum;
    this.userIdView = userIdView;
    this.viewFansEndLine = viewFansEndLine;
    this.viewFollowingBottomLine = viewFollowingBottomLine;
    // The assignment order here differs from the parameter order, which has no effect because each
    // field is assigned by name.
    this.viewProfileClickArea = viewProfileClickArea;
    this.viewFollowingEndLine = viewFollowingEndLine;
    this.visitorsClickArea = visitorsClickArea;
    this.visitorsDotView = visitorsDotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The caller owns inflation and attachment. bind only reads the children from rootView and never
   * adds it to a parent.
   */
  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // With thirty lookups, the order matters for diagnosis. If both cl_content and tv_name were
    // absent, the exception would name cl_content, because it is checked second and ends the
    // block.
    missingId: {
      id = R.id.barrier_right;
      Barrier barrierRight = ViewFinder.findView(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      // The three ConstraintLayout children are found by id like the rest. None of them serves as
      // the starting point for later lookups, which all begin from rootView.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_like_photo_info;
      ConstraintLayout clLikePhotoInfo = ViewFinder.findView(rootView, id);
      if (clLikePhotoInfo == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewFinder.findView(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.family_entry_iv;
      AppCompatImageView familyEntryIv = ViewFinder.findView(rootView, id);
      if (familyEntryIv == null) {
        break missingId;
      }

      // Click areas and their dot views are separate ids, so each id must exist in the layout for
      // bind to succeed, even where one view could cover both.
      id = R.id.fans_click_area;
      View fansClickArea = ViewFinder.findView(rootView, id);
      if (fansClickArea == null) {
        break missingId;
      }

      id = R.id.fans_dot_view;
      DotView fansDotView = ViewFinder.findView(rootView, id);
      if (fansDotView == null) {
        break missingId;
      }

      id = R.id.follow_click_area;
      View followClickArea = ViewFinder.findView(rootView, id);
      if (followClickArea == null) {
        break missingId;
      }

      // This is the only camel-case id in the list. R.id.groupListView resolves only while the
      // layout keeps that exact spelling.
      id = R.id.groupListView;
      LinearLayout groupListView = ViewFinder.findView(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_end_arrow;
      AppCompatImageView ivAvatarEndArrow = ViewFinder.findView(rootView, id);
      if (ivAvatarEndArrow == null) {
        break missingId;
      }

      id = R.id.iv_lady_privilege_entry;
      AppCompatImageView ivLadyPrivilegeEntry = ViewFinder.findView(rootView, id);
      if (ivLadyPrivilegeEntry == null) {
        break missingId;
      }

      id = R.id.iv_like_photo;
      AppCompatImageView ivLikePhoto = ViewFinder.findView(rootView, id);
      if (ivLikePhoto == null) {
        break missingId;
      }

      // ivTopBg is looked up as a SkinView, the only child of that type.
      id = R.id.iv_top_bg;
      SkinView ivTopBg = ViewFinder.findView(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.like_photo_dot_view;
      DotView likePhotoDotView = ViewFinder.findView(rootView, id);
      if (likePhotoDotView == null) {
        break missingId;
      }

      // The fans, following, visitors and like-photo counters each pair a label id with a _num id.
      // Both halves are required, so a layout that drops only a label still fails here.
      id = R.id.tv_fans;
      AppCompatTextView tvFans = ViewFinder.findView(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      AppCompatTextView tvFansNum = ViewFinder.findView(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_following;
      AppCompatTextView tvFollowing = ViewFinder.findView(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_following_num;
      AppCompatTextView tvFollowingNum = ViewFinder.findView(rootView, id);
      if (tvFollowingNum == null) {
        break missingId;
      }

      id = R.id.tv_like_photo_num;
      AppCompatTextView tvLikePhotoNum = ViewFinder.findView(rootView, id);
      if (tvLikePhotoNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_visitors;
      AppCompatTextView tvVisitors = ViewFinder.findView(rootView, id);
      if (tvVisitors == null) {
        break missingId;
      }

      id = R.id.tv_visitors_num;
      AppCompatTextView tvVisitorsNum = ViewFinder.findView(rootView, id);
      if (tvVisitorsNum == null) {
        break missingId;
      }

      // As with every lookup, a null here stops binding rather than leaving the field unset, which
      // is what lets every field stay non-null.
      id = R.id.user_id_view;
      UserIdView userIdView = ViewFinder.findView(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.view_fans_end_line;
      View viewFansEndLine = ViewFinder.findView(rootView, id);
      if (viewFansEndLine == null) {
        break missingId;
      }

      id = R.id.view_following_bottom_line;
      View viewFollowingBottomLine = ViewFinder.findView(rootView, id);
      if (viewFollowingBottomLine == null) {
        break missingId;
      }

      // view_following_end_line is resolved before view_profile_click_area, matching the
      // constructor's parameter order.
      id = R.id.view_following_end_line;
      View viewFollowingEndLine = ViewFinder.findView(rootView, id);
      if (viewFollowingEndLine == null) {
        break missingId;
      }

      id = R.id.view_profile_click_area;
      View viewProfileClickArea = ViewFinder.findView(rootView, id);
      if (viewProfileClickArea == null) {
        break missingId;
      }

      id = R.id.visitors_click_area;
      View visitorsClickArea = ViewFinder.findView(rootView, id);
      if (visitorsClickArea == null) {
        break missingId;
      }

      id = R.id.visitors_dot_view;
      DotView visitorsDotView = ViewFinder.findView(rootView, id);
      if (visitorsDotView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field declaration order. The
      // cast on rootView throws ClassCastException when the layout's root is not a
      // ConstraintLayout.
      return new ProfileInfoBinding((ConstraintLayout) rootView, barrierRight, clContent,
          clLikePhotoInfo, clUserInfo, familyEntryIv, fansClickArea, fansDotView, followClickArea,
          groupListView, ivAvatar, ivAvatarEndArrow, ivLadyPrivilegeEntry, ivLikePhoto, ivTopBg,
          likePhotoDotView, tvFans, tvFansNum, tvFollowing, tvFollowingNum, tvLikePhotoNum, tvName,
          tvVisitors, tvVisitorsNum, userIdView, viewFansEndLine, viewFollowingBottomLine,
          viewFollowingEndLine, viewProfileClickArea, visitorsClickArea, visitorsDotView);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null. getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
