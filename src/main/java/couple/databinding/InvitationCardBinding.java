/*
 * Binds the views of the dialog_invitation_card layout, whose root is a ConstraintLayout, into
 * twenty-five public child fields plus the root. Callers can inflate the layout through either
 * inflate overload, both of which end in bind, or they can call bind on a root inflated elsewhere.
 * bind looks up each child id in a fixed order and casts each result to its field type. It throws
 * on the first id that returns null, so a binding returned by bind has no null field. getView
 * exposes the root to code that only knows ViewProvider.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.couple.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

public final class InvitationCardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView animBalloon;

  @NonNull
  public final WenextSvgaView animHeart;

  /**
   * animView uses a different animation player type from the SVGA views in animBalloon and
   * animHeart, so the layout's anim_view element must be of that type for bind's cast to succeed.
   */
  @NonNull
  public final AnimView animView;

  @NonNull
  public final AvatarView avAvatarLeft;

  @NonNull
  public final AvatarView avAvatarRight;

  @NonNull
  public final AppCompatImageView ivAcceptOrReject;

  @NonNull
  public final NetworkImageView ivAvatarMidRing;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivMarryMe;

  /**
   * ivRing is declared as the SVGA view type rather than AppCompatImageView, like most iv fields,
   * so the layout's iv_ring element must be that type or a subclass.
   */
  @NonNull
  public final WenextSvgaView ivRing;

  @NonNull
  public final AppCompatImageView ivRingBg;

  @NonNull
  public final AppCompatImageView ivVedioPlay;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvBtnCancel;

  /**
   * tvBtnConfirm and tvTitle are GameTextView while the other text fields are AppCompatTextView;
   * bind's casts require the layout elements to be these classes or subclasses of them.
   */
  @NonNull
  public final GameTextView tvBtnConfirm;

  @NonNull
  public final AppCompatTextView tvBubble;

  @NonNull
  public final AppCompatTextView tvMarryText;

  @NonNull
  public final AppCompatTextView tvProposeTips;

  @NonNull
  public final AppCompatTextView tvSecText;

  @NonNull
  public final AppCompatTextView tvSelectTime;

  /**
   * Held as a plain View, so bind stores it without a cast and accepts any view type at
   * tv_select_time_bg.
   */
  @NonNull
  public final View tvSelectTimeBg;

  @NonNull
  public final GameTextView tvTitle;

  @NonNull
  public final AppCompatImageView viewBg;

  @NonNull
  public final AppCompatImageView viewReceiveProposalBg;

  public InvitationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animBalloon, @NonNull WenextSvgaView animHeart,
      @NonNull AnimView animView, @NonNull AvatarView avAvatarLeft,
      @NonNull AvatarView avAvatarRight, @NonNull AppCompatImageView ivAcceptOrReject,
      @NonNull NetworkImageView ivAvatarMidRing, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivMarryMe, @NonNull WenextSvgaView ivRing,
      @NonNull AppCompatImageView ivRingBg, @NonNull AppCompatImageView ivVedioPlay,
      @NonNull ScrollView scrollview, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvBtnCancel, @NonNull GameTextView tvBtnConfirm,
      @NonNull AppCompatTextView tvBubble, @NonNull AppCompatTextView tvMarryText,
      @NonNull AppCompatTextView tvProposeTips, @NonNull AppCompatTextView tvSecText,
      @NonNull AppCompatTextView tvSelectTime, @NonNull View tvSelectTimeBg,
      @NonNull GameTextView tvTitle, @NonNull AppCompatImageView viewBg,
      @NonNull AppCompatImageView viewReceiveProposalBg) {
    this.rootView = rootView;
    this.animBalloon = animBalloon;
    this.animHeart = animHeart;
    this.animView = animView;
    this.avAvatarLeft = avAvatarLeft;
    this.avAvatarRight = avAvatarRight;
    this.ivAcceptOrReject = ivAcceptOrReject;
    this.ivAvatarMidRing = ivAvatarMidRing;
    this.ivEdit = ivEdit;
    this.ivMarryMe = ivMarryMe;
    this.ivRing = ivRing;
    this.ivRingBg = ivRingBg;
    this.ivVedioPlay = ivVedioPlay;
    this.scrollview = scrollview;
    this.topBar = topBar;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvBubble = tvBubble;
    this.tvMarryText = tvMarryText;
    this.tvProposeTips = tvProposeTips;
    this.tvSecText = tvSecText;
    this.tvSelectTime = tvSelectTime;
    this.tvSelectTimeBg = tvSelectTimeBg;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewReceiveProposalBg = viewReceiveProposalBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static InvitationCardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it still names the failing id. For
    // example, if anim_view is absent, id equals R.id.anim_view when the block is left, even
    // though anim_balloon and anim_heart were found.
    int id;
    missingId:
    {
      id = R.id.anim_balloon;
      // The cast runs before the null check. A view of the wrong type fails here with
      // ClassCastException, while a null result passes the cast and reaches the break.
      WenextSvgaView animBalloon = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (animBalloon == null) {
        break missingId;
      }

      id = R.id.anim_heart;
      WenextSvgaView animHeart = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.anim_view;
      AnimView animView = (AnimView) ViewFinder.findView(rootView, id);
      if (animView == null) {
        break missingId;
      }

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

      id = R.id.iv_accept_or_reject;
      AppCompatImageView ivAcceptOrReject = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivAcceptOrReject == null) {
        break missingId;
      }

      id = R.id.iv_avatar_mid_ring;
      NetworkImageView ivAvatarMidRing = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivAvatarMidRing == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_marry_me;
      AppCompatImageView ivMarryMe = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivMarryMe == null) {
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

      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) ViewFinder.findView(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_btn_cancel;
      AppCompatTextView tvBtnCancel = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      GameTextView tvBtnConfirm = (GameTextView) ViewFinder.findView(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      AppCompatTextView tvBubble = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_marry_text;
      AppCompatTextView tvMarryText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMarryText == null) {
        break missingId;
      }

      id = R.id.tv_propose_tips;
      AppCompatTextView tvProposeTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvProposeTips == null) {
        break missingId;
      }

      id = R.id.tv_sec_text;
      AppCompatTextView tvSecText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSecText == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      AppCompatTextView tvSelectTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_select_time_bg;
      // This is the only lookup without a cast, matching the plain View field.
      View tvSelectTimeBg = ViewFinder.findView(rootView, id);
      if (tvSelectTimeBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = (GameTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      AppCompatImageView viewBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_receive_proposal_bg;
      AppCompatImageView viewReceiveProposalBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (viewReceiveProposalBg == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null. Casting the root throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new InvitationCardBinding((ConstraintLayout) rootView, animBalloon, animHeart, animView,
          avAvatarLeft, avAvatarRight, ivAcceptOrReject, ivAvatarMidRing, ivEdit, ivMarryMe, ivRing,
          ivRingBg, ivVedioPlay, scrollview, topBar, tvBtnCancel, tvBtnConfirm, tvBubble, tvMarryText,
          tvProposeTips, tvSecText, tvSelectTime, tvSelectTimeBg, tvTitle, viewBg,
          viewReceiveProposalBg);
    }
    // Runs only after a break. getResourceName turns the saved id into a name such as
    // "<package>:id/tv_bubble" for the message, and throws Resources.NotFoundException instead if
    // the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so no parent LayoutParams are generated for the root and nothing is
   * attached; the caller must place getView() in a container or dialog itself.
   */
  @NonNull
  public static InvitationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is still passed so the
    // inflater can build matching LayoutParams, and attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_invitation_card, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks a required id, bind throws here, and a root already added to
    // parent stays attached.
    return bind(root);
  }
}
