/*
 * Binds the fifteen child views of a layout with a ConstraintLayout root to public final fields.
 * Instances come from bind, which takes a root inflated elsewhere and looks up each id in
 * declaration order, casting each hit to its field type. It then either constructs the binding or
 * throws with the name of the first id that returned null. getView returns that root for code that
 * works through ViewProvider.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.couple.countdown.CountDownView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ProposeCountdownBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avAvatarLeft;

  @NonNull
  public final AvatarView avAvatarRight;

  /**
   * clickCloseArea, clickCloseArea2 and viewBg are plain View fields, so bind stores them without
   * a cast and accepts any view type at those ids.
   */
  @NonNull
  public final View clickCloseArea;

  @NonNull
  public final View clickCloseArea2;

  /**
   * countDown is a CountDownView, so the layout's count_down element must be that class or a
   * subclass for bind's cast to succeed.
   */
  @NonNull
  public final CountDownView countDown;

  @NonNull
  public final WenextSvgaView ivRing;

  @NonNull
  public final AppCompatImageView ivRingBg;

  @NonNull
  public final AppCompatImageView ivVedioPlay;

  @NonNull
  public final WenextSvgaView svAni;

  @NonNull
  public final GameTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvInvitationTips;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWedding;

  @NonNull
  public final View viewBg;

  public ProposeCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avAvatarLeft, @NonNull AvatarView avAvatarRight,
      @NonNull View clickCloseArea, @NonNull View clickCloseArea2, @NonNull CountDownView countDown,
      @NonNull WenextSvgaView ivRing, @NonNull AppCompatImageView ivRingBg,
      @NonNull AppCompatImageView ivVedioPlay, @NonNull WenextSvgaView svAni,
      @NonNull GameTextView tvBtn, @NonNull AppCompatTextView tvInvitationTips,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWedding, @NonNull View viewBg) {
    this.rootView = rootView;
    this.avAvatarLeft = avAvatarLeft;
    this.avAvatarRight = avAvatarRight;
    this.clickCloseArea = clickCloseArea;
    this.clickCloseArea2 = clickCloseArea2;
    this.countDown = countDown;
    this.ivRing = ivRing;
    this.ivRingBg = ivRingBg;
    this.ivVedioPlay = ivVedioPlay;
    this.svAni = svAni;
    this.tvBtn = tvBtn;
    this.tvInvitationTips = tvInvitationTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvWedding = tvWedding;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ProposeCountdownBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the failing one. For
    // example, if count_down is absent after the four views before it were found, the message
    // names count_down.
    int id;
    missingId:
    {
      id = R.id.av_avatar_left;
      AvatarView avAvatarLeft = (AvatarView) ViewFinder.findView(rootView, id);
      if (avAvatarLeft == null) {
        break missingId;
      }

      id = R.id.av_avatar_right;
      AvatarView avAvatarRight = (AvatarView) ViewFinder.findView(rootView, id);
      if (avAvatarRight == null) {
        break missingId;
      }

      id = R.id.click_close_area;
      // This lookup has no cast, so a null result is its only failure.
      View clickCloseArea = ViewFinder.findView(rootView, id);
      if (clickCloseArea == null) {
        break missingId;
      }

      id = R.id.click_close_area2;
      View clickCloseArea2 = ViewFinder.findView(rootView, id);
      if (clickCloseArea2 == null) {
        break missingId;
      }

      id = R.id.count_down;
      CountDownView countDown = (CountDownView) ViewFinder.findView(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      WenextSvgaView ivRing = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.iv_ring_bg;
      AppCompatImageView ivRingBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivRingBg == null) {
        break missingId;
      }

      id = R.id.iv_vedio_play;
      AppCompatImageView ivVedioPlay = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivVedioPlay == null) {
        break missingId;
      }

      id = R.id.sv_ani;
      WenextSvgaView svAni = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (svAni == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      GameTextView tvBtn = (GameTextView) ViewFinder.findView(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_invitation_tips;
      AppCompatTextView tvInvitationTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvInvitationTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // tvTitle here is an AppCompatTextView, while InvitationCardBinding casts the same
      // R.id.tv_title to GameTextView, so each layout must use the type its own binding expects.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wedding;
      AppCompatTextView tvWedding = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvWedding == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewFinder.findView(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups returned null. Casting the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new ProposeCountdownBinding((ConstraintLayout) rootView, avAvatarLeft, avAvatarRight,
          clickCloseArea, clickCloseArea2, countDown, ivRing, ivRingBg, ivVedioPlay, svAni, tvBtn,
          tvInvitationTips, tvTips, tvTitle, tvWedding, viewBg);
    }
    // getResourceName converts the saved id into a "package:id/entry" name for the message, and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
