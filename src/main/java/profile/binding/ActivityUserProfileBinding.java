/*
 * Keeps typed references to the views of the activity_user_profile layout, including two child
 * layouts that are wrapped in their own binding classes. Both inflate methods inflate the layout
 * and pass the root to bind, which looks up twenty-four views by id in a fixed order, turns the
 * views for headerLayout and special_attention_bubble into nested bindings, and then calls the
 * constructor. If a lookup returns null, bind stops at once and throws with that view's resource
 * name. The constructor only stores its arguments, and all fields are final.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.profile.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements ViewProvider so shared code can get the root through getView without knowing this
 * layout's children.
 */
public final class ActivityUserProfileBinding implements ViewProvider {
  /**
   * Root of the layout; bind gets it by casting rootView to CoordinatorLayout, not by an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CommonButton banBtn;

  @NonNull
  public final ConstraintLayout bottomOpLayout;

  @NonNull
  public final ConstraintLayout chatBtn;

  @NonNull
  public final ConstraintLayout clInRoom;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBarLayout;

  @NonNull
  public final CommonTopBar commonTopBar;

  @NonNull
  public final WeAnimView coverBoardAnim;

  @NonNull
  public final WeAnimView enterAnim;

  @NonNull
  public final ConstraintLayout followBtn;

  @NonNull
  public final Banner headerBg;

  /**
   * Holds a binding rather than a view: bind finds the headerLayout view and wraps it with
   * ProfileHeaderBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final ProfileHeaderBinding headerLayout;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final NetworkImageView ivInRoomWave;

  @NonNull
  public final AppCompatImageView ivSpecialFollow;

  @NonNull
  public final ViewPager2 profileVp;

  /**
   * Also a nested binding, built by OkCardBinding.bind from the view with id
   * special_attention_bubble.
   */
  @NonNull
  public final OkCardBinding specialAttentionBubble;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvInRoom;

  @NonNull
  public final View vHeaderBgMask;

  @NonNull
  public final View viewBottomMask;

  /**
   * Assigns each argument to its field with no checks; the non-null guarantees hold only for
   * instances built by bind, which throws before calling this if any view is absent.
   */
  public ActivityUserProfileBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull CommonButton banBtn,
      @NonNull ConstraintLayout bottomOpLayout, @NonNull ConstraintLayout chatBtn,
      @NonNull ConstraintLayout clInRoom,
      @NonNull CollapsingToolbarLayout collapsingToolBarLayout,
      @NonNull CommonTopBar commonTopBar, @NonNull WeAnimView coverBoardAnim,
      @NonNull WeAnimView enterAnim, @NonNull ConstraintLayout followBtn,
      @NonNull Banner headerBg, @NonNull ProfileHeaderBinding headerLayout,
      @NonNull AppCompatImageView ivChat, @NonNull AppCompatImageView ivFollow,
      @NonNull NetworkImageView ivInRoomWave, @NonNull AppCompatImageView ivSpecialFollow,
      @NonNull ViewPager2 profileVp, @NonNull OkCardBinding specialAttentionBubble,
      @NonNull CommonTabLayout tabLayout, @NonNull AppCompatTextView tvChat,
      @NonNull AppCompatTextView tvFollow, @NonNull AppCompatTextView tvInRoom,
      @NonNull View vHeaderBgMask, @NonNull View viewBottomMask) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.banBtn = banBtn;
    this.bottomOpLayout = bottomOpLayout;
    this.chatBtn = chatBtn;
    this.clInRoom = clInRoom;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.commonTopBar = commonTopBar;
    this.coverBoardAnim = coverBoardAnim;
    this.enterAnim = enterAnim;
    this.followBtn = followBtn;
    this.headerBg = headerBg;
    this.headerLayout = headerLayout;
    this.ivChat = ivChat;
    this.ivFollow = ivFollow;
    this.ivInRoomWave = ivInRoomWave;
    this.ivSpecialFollow = ivSpecialFollow;
    this.profileVp = profileVp;
    this.specialAttentionBubble = specialAttentionBubble;
    this.tabLayout = tabLayout;
    this.tvChat = tvChat;
    this.tvFollow = tvFollow;
    this.tvInRoom = tvInRoom;
    this.vHeaderBgMask = vHeaderBgMask;
    this.viewBottomMask = viewBottomMask;
  }

  /**
   * Returns the root with its CoordinatorLayout type, so callers here need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getView() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_* attributes have no
   * parent to resolve against; the caller must place the returned view itself.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout's own root instead of parent, while a non-null
    // parent still provides layout params; attaching is done on the next lines so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children one by one and returns a binding only when all twenty-four lookups
   * succeed. The order matters for errors: if both tab_layout and tv_chat were absent, only
   * tabLayout is reported, because the first failed check breaks out and later lookups never run.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last value, the id that failed, is still available
    // after the break.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break from a
    // failed lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewFinder.findView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ban_btn;
      CommonButton banBtn = ViewFinder.findView(rootView, id);
      if (banBtn == null) {
        break missingId;
      }

      id = R.id.bottom_op_layout;
      ConstraintLayout bottomOpLayout = ViewFinder.findView(rootView, id);
      if (bottomOpLayout == null) {
        break missingId;
      }

      id = R.id.chatBtn;
      ConstraintLayout chatBtn = ViewFinder.findView(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.cl_in_room;
      ConstraintLayout clInRoom = ViewFinder.findView(rootView, id);
      if (clInRoom == null) {
        break missingId;
      }

      id = R.id.collapsingToolBarLayout;
      CollapsingToolbarLayout collapsingToolBarLayout = ViewFinder.findView(rootView, id);
      if (collapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.commonTopBar;
      CommonTopBar commonTopBar = ViewFinder.findView(rootView, id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.cover_board_anim;
      WeAnimView coverBoardAnim = ViewFinder.findView(rootView, id);
      if (coverBoardAnim == null) {
        break missingId;
      }

      id = R.id.enter_anim;
      WeAnimView enterAnim = ViewFinder.findView(rootView, id);
      if (enterAnim == null) {
        break missingId;
      }

      id = R.id.followBtn;
      ConstraintLayout followBtn = ViewFinder.findView(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.headerBg;
      Banner headerBg = ViewFinder.findView(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewFinder.findView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Runs in sequence with the lookups, so ProfileHeaderBinding.bind is called before iv_chat
      // and the later views are checked, and whatever it throws leaves this method at this point.
      ProfileHeaderBinding binding_headerLayout = ProfileHeaderBinding.bind(headerLayout);

      id = R.id.iv_chat;
      AppCompatImageView ivChat = ViewFinder.findView(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewFinder.findView(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_in_room_wave;
      NetworkImageView ivInRoomWave = ViewFinder.findView(rootView, id);
      if (ivInRoomWave == null) {
        break missingId;
      }

      id = R.id.iv_special_follow;
      AppCompatImageView ivSpecialFollow = ViewFinder.findView(rootView, id);
      if (ivSpecialFollow == null) {
        break missingId;
      }

      id = R.id.profileVp;
      ViewPager2 profileVp = ViewFinder.findView(rootView, id);
      if (profileVp == null) {
        break missingId;
      }

      id = R.id.special_attention_bubble;
      View specialAttentionBubble = ViewFinder.findView(rootView, id);
      if (specialAttentionBubble == null) {
        break missingId;
      }
      // Same pattern as the header: the found view is wrapped by OkCardBinding.bind, and the
      // binding, not the raw view, is what the constructor receives.
      OkCardBinding binding_specialAttentionBubble = OkCardBinding.bind(specialAttentionBubble);

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView tvChat = ViewFinder.findView(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewFinder.findView(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_in_room;
      AppCompatTextView tvInRoom = ViewFinder.findView(rootView, id);
      if (tvInRoom == null) {
        break missingId;
      }

      id = R.id.v_header_bg_mask;
      View vHeaderBgMask = ViewFinder.findView(rootView, id);
      if (vHeaderBgMask == null) {
        break missingId;
      }

      id = R.id.view_bottom_mask;
      View viewBottomMask = ViewFinder.findView(rootView, id);
      if (viewBottomMask == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityUserProfileBinding((CoordinatorLayout) rootView, appBarLayout, banBtn,
          bottomOpLayout, chatBtn, clInRoom, collapsingToolBarLayout, commonTopBar, coverBoardAnim,
          enterAnim, followBtn, headerBg, binding_headerLayout, ivChat, ivFollow, ivInRoomWave,
          ivSpecialFollow, profileVp, binding_specialAttentionBubble, tabLayout, tvChat, tvFollow,
          tvInRoom, vHeaderBgMask, viewBottomMask);
    }
    // Converts the numeric id that failed into its full package:type/entry resource name so the
    // exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
