/*
 * Binds the activity_invitation_card_cp_party layout, keeping typed references to its root
 * ConstraintLayout and twenty-four child views of several types, among them WenextSvgaView,
 * AnimView, AvatarView, NetworkImageView, CommonTopBar, ScrollView, GameTextView and AppCompat
 * text and image views. Callers get an instance from one of the two inflate methods, which inflate
 * the layout and pass the result to bind, or by calling bind on an existing view. bind looks up
 * each child by id in a fixed order and builds the instance only when every one is found. getView
 * then returns the root for the caller to place.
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

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.couple.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

public final class InvitationCardCpPartyBinding implements ViewProvider {
  /**
   * Declared as ConstraintLayout because bind casts the supplied root to that type; getView
   * returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * animBalloon, animHeart and, further down, ivRing all have the WenextSvgaView type; the iv
   * prefix on ivRing does not make it an image view.
   */
  @NonNull
  public final WenextSvgaView animBalloon;

  @NonNull
  public final WenextSvgaView animHeart;

  @NonNull
  public final AnimView animView;

  /**
   * avatarLeft and avatarRight are looked up under the ids av_avatar_left and av_avatar_right,
   * which do not match the field names one to one.
   */
  @NonNull
  public final AvatarView avatarLeft;

  @NonNull
  public final AvatarView avatarRight;

  @NonNull
  public final AppCompatImageView ivAcceptOrReject;

  /**
   * ivAvatarMidRing is a NetworkImageView, unlike the AppCompatImageView fields around it.
   */
  @NonNull
  public final NetworkImageView ivAvatarMidRing;

  @NonNull
  public final AppCompatImageView ivEdit;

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
   * tvBtnConfirm and tvTitle are GameTextView, while the other text fields are AppCompatTextView.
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
   * tvSelectTimeBg is typed only as View despite its tv prefix, so only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View tvSelectTimeBg;

  @NonNull
  public final GameTextView tvTitle;

  @NonNull
  public final AppCompatImageView viewBg;

  @NonNull
  public final AppCompatImageView viewReceiveProposalBg;

  /**
   * Stores the given references without checks. The NonNull annotations guide tooling but do not
   * stop a null at run time, so any caller other than bind must supply all twenty-five views
   * itself.
   */
  public InvitationCardCpPartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView animBalloon, @NonNull WenextSvgaView animHeart,
      @NonNull AnimView animView, @NonNull AvatarView avatarLeft, @NonNull AvatarView avatarRight,
      @NonNull AppCompatImageView ivAcceptOrReject, @NonNull NetworkImageView ivAvatarMidRing,
      @NonNull AppCompatImageView ivEdit, @NonNull WenextSvgaView ivRing,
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
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.ivAcceptOrReject = ivAcceptOrReject;
    this.ivAvatarMidRing = ivAvatarMidRing;
    this.ivEdit = ivEdit;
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
  public static InvitationCardCpPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller receives a detached root and must place it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationCardCpPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root. A parent, when given,
    // still supplies layout params, and attachment follows below only if requested. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_invitation_card_cp_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationCardCpPartyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order from anim_balloon to view_receive_proposal_bg. The first null
    // stops the chain, so when several views are absent only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.anim_balloon;
      WenextSvgaView animBalloon = ViewFinder.findView(rootView, id);
      if (animBalloon == null) {
        break missingId;
      }

      id = R.id.anim_heart;
      WenextSvgaView animHeart = ViewFinder.findView(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.anim_view;
      AnimView animView = ViewFinder.findView(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.av_avatar_left;
      AvatarView avatarLeft = ViewFinder.findView(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.av_avatar_right;
      AvatarView avatarRight = ViewFinder.findView(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.iv_accept_or_reject;
      AppCompatImageView ivAcceptOrReject = ViewFinder.findView(rootView, id);
      if (ivAcceptOrReject == null) {
        break missingId;
      }

      id = R.id.iv_avatar_mid_ring;
      NetworkImageView ivAvatarMidRing = ViewFinder.findView(rootView, id);
      if (ivAvatarMidRing == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewFinder.findView(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      WenextSvgaView ivRing = ViewFinder.findView(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.iv_ring_bg;
      AppCompatImageView ivRingBg = ViewFinder.findView(rootView, id);
      if (ivRingBg == null) {
        break missingId;
      }

      id = R.id.iv_vedio_play;
      AppCompatImageView ivVedioPlay = ViewFinder.findView(rootView, id);
      if (ivVedioPlay == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewFinder.findView(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_btn_cancel;
      AppCompatTextView tvBtnCancel = ViewFinder.findView(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      GameTextView tvBtnConfirm = ViewFinder.findView(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      AppCompatTextView tvBubble = ViewFinder.findView(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_marry_text;
      AppCompatTextView tvMarryText = ViewFinder.findView(rootView, id);
      if (tvMarryText == null) {
        break missingId;
      }

      id = R.id.tv_propose_tips;
      AppCompatTextView tvProposeTips = ViewFinder.findView(rootView, id);
      if (tvProposeTips == null) {
        break missingId;
      }

      id = R.id.tv_sec_text;
      AppCompatTextView tvSecText = ViewFinder.findView(rootView, id);
      if (tvSecText == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      AppCompatTextView tvSelectTime = ViewFinder.findView(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_select_time_bg;
      View tvSelectTimeBg = ViewFinder.findView(rootView, id);
      if (tvSelectTimeBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      AppCompatImageView viewBg = ViewFinder.findView(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_receive_proposal_bg;
      AppCompatImageView viewReceiveProposalBg = ViewFinder.findView(rootView, id);
      if (viewReceiveProposalBg == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-four lookups, so a wrong root type shows up
      // as ClassCastException, not as a missing-view error.
      return new InvitationCardCpPartyBinding((ConstraintLayout) rootView, animBalloon, animHeart,
          animView, avatarLeft, avatarRight, ivAcceptOrReject, ivAvatarMidRing, ivEdit, ivRing,
          ivRingBg, ivVedioPlay, scrollview, topBar, tvBtnCancel, tvBtnConfirm, tvBubble,
          tvMarryText, tvProposeTips, tvSecText, tvSelectTime, tvSelectTimeBg, tvTitle, viewBg,
          viewReceiveProposalBg);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into its
    // package:type/entry name for the message. For example, a missing tv_bubble leaves id at
    // R.id.tv_bubble after fifteen successful lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
