/*
 * Holds typed references to a ConstraintLayout root and seventeen required children. Most of them
 * sit in three parallel sets suffixed 1, 2 and 3, each with an avatar, a frame image, a background
 * image, a coin count text and a user name. One title text and one step background image complete
 * the seventeen. bind resolves every child in a fixed order and builds the binding only when all
 * seventeen are found. The first lookup that returns null ends the search and is reported by
 * resource name in a NullPointerException. With no inflate method here, callers must supply an
 * already inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class AllaLixTopBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarTop1;

  @NonNull
  public final AvatarView avatarTop2;

  @NonNull
  public final AvatarView avatarTop3;

  @NonNull
  public final AppCompatImageView frame1;

  @NonNull
  public final AppCompatImageView frame2;

  @NonNull
  public final AppCompatImageView frame3;

  @NonNull
  public final AppCompatImageView top1Bg;

  @NonNull
  public final AppCompatImageView top2Bg;

  @NonNull
  public final AppCompatImageView top3Bg;

  @NonNull
  public final WenextTextView titleTopUser;

  @NonNull
  public final WenextTextView totalCoins1;

  @NonNull
  public final WenextTextView totalCoins2;

  @NonNull
  public final WenextTextView totalCoins3;

  @NonNull
  public final UserNameTextView userName1;

  @NonNull
  public final UserNameTextView userName2;

  @NonNull
  public final UserNameTextView userName3;

  @NonNull
  public final AppCompatImageView viewStepBg;

  /**
   * Arguments follow the same order as the lookups in bind. A new child must take matching
   * positions here, in the field list and in the final constructor call.
   */
  public AllaLixTopBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarTop1,
      @NonNull AvatarView avatarTop2, @NonNull AvatarView avatarTop3,
      @NonNull AppCompatImageView frame1, @NonNull AppCompatImageView frame2,
      @NonNull AppCompatImageView frame3, @NonNull AppCompatImageView top1Bg,
      @NonNull AppCompatImageView top2Bg, @NonNull AppCompatImageView top3Bg,
      @NonNull WenextTextView titleTopUser, @NonNull WenextTextView totalCoins1,
      @NonNull WenextTextView totalCoins2, @NonNull WenextTextView totalCoins3,
      @NonNull UserNameTextView userName1, @NonNull UserNameTextView userName2,
      @NonNull UserNameTextView userName3, @NonNull AppCompatImageView viewStepBg) {
    this.rootView = rootView;
    this.avatarTop1 = avatarTop1;
    this.avatarTop2 = avatarTop2;
    this.avatarTop3 = avatarTop3;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.top1Bg = top1Bg;
    this.top2Bg = top2Bg;
    this.top3Bg = top3Bg;
    this.titleTopUser = titleTopUser;
    this.totalCoins1 = totalCoins1;
    this.totalCoins2 = totalCoins2;
    this.totalCoins3 = totalCoins3;
    this.userName1 = userName1;
    this.userName2 = userName2;
    this.userName3 = userName3;
    this.viewStepBg = viewStepBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AllaLixTopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling ViewFinder.findView, so when a break leaves the block, id
    // still holds the failing id. With the three avatars found and iv_frame1 absent, the error
    // names iv_frame1 and the remaining thirteen lookups are skipped.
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

      id = R.id.iv_frame1;
      AppCompatImageView frame1 = ViewFinder.findView(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.iv_frame2;
      AppCompatImageView frame2 = ViewFinder.findView(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.iv_frame3;
      AppCompatImageView frame3 = ViewFinder.findView(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      // The background ids use the top_N_bg form rather than the iv_ prefix of the frames, so
      // these id names differ in shape from the fields top1Bg to top3Bg.
      id = R.id.top_1_bg;
      AppCompatImageView top1Bg = ViewFinder.findView(rootView, id);
      if (top1Bg == null) {
        break missingId;
      }

      id = R.id.top_2_bg;
      AppCompatImageView top2Bg = ViewFinder.findView(rootView, id);
      if (top2Bg == null) {
        break missingId;
      }

      id = R.id.top_3_bg;
      AppCompatImageView top3Bg = ViewFinder.findView(rootView, id);
      if (top3Bg == null) {
        break missingId;
      }

      id = R.id.tv_title_top_user;
      WenextTextView titleTopUser = ViewFinder.findView(rootView, id);
      if (titleTopUser == null) {
        break missingId;
      }

      id = R.id.tv_total_coins_1;
      WenextTextView totalCoins1 = ViewFinder.findView(rootView, id);
      if (totalCoins1 == null) {
        break missingId;
      }

      id = R.id.tv_total_coins_2;
      WenextTextView totalCoins2 = ViewFinder.findView(rootView, id);
      if (totalCoins2 == null) {
        break missingId;
      }

      id = R.id.tv_total_coins_3;
      WenextTextView totalCoins3 = ViewFinder.findView(rootView, id);
      if (totalCoins3 == null) {
        break missingId;
      }

      id = R.id.user_name1;
      UserNameTextView userName1 = ViewFinder.findView(rootView, id);
      if (userName1 == null) {
        break missingId;
      }

      id = R.id.user_name2;
      UserNameTextView userName2 = ViewFinder.findView(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      id = R.id.user_name3;
      UserNameTextView userName3 = ViewFinder.findView(rootView, id);
      if (userName3 == null) {
        break missingId;
      }

      id = R.id.view_step_bg;
      AppCompatImageView viewStepBg = ViewFinder.findView(rootView, id);
      if (viewStepBg == null) {
        break missingId;
      }

      // Reaching this line means all seventeen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AllaLixTopBinding((ConstraintLayout) rootView, avatarTop1, avatarTop2,
          avatarTop3, frame1, frame2, frame3, top1Bg, top2Bg, top3Bg, titleTopUser, totalCoins1,
          totalCoins2, totalCoins3, userName1, userName2, userName3, viewStepBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
