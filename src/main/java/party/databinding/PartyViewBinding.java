/*
 * Wraps a single party layout with twenty child views: containers, image views, network images, an
 * avatar, a user-name text view and several text fields. inflate creates the layout from its
 * resource and passes the root to bind. bind resolves every child id in a fixed order and throws a
 * NullPointerException naming the first one that resolves to null. There is no one-argument
 * inflate here, so a caller always states the parent and whether to attach. Each call returns a
 * new holder whose final fields never change afterward.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.party.R;

public final class PartyViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOperation;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final ConstraintLayout clHasSubscribe;

  @NonNull
  public final ConstraintLayout clNoStart;

  /**
   * clParty is a child ConstraintLayout found by id, distinct from rootView, which is the layout
   * root passed to bind.
   */
  @NonNull
  public final ConstraintLayout clParty;

  @NonNull
  public final ConstraintLayout clStarted;

  @NonNull
  public final AppCompatImageView ivClock;

  @NonNull
  public final AvatarView ivCreatorAvatar;

  @NonNull
  public final AppCompatImageView ivHasSubscribe;

  @NonNull
  public final NetworkImageView ivPartyBg;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final NetworkImageView ivWave;

  /**
   * Typed as plain View because bind applies no cast to it.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView tvCreatorId;

  @NonNull
  public final UserNameTextView tvCreatorName;

  @NonNull
  public final AppCompatTextView tvOnlineMember;

  @NonNull
  public final AppCompatTextView tvPartyTheme;

  @NonNull
  public final AppCompatTextView tvReviewStatus;

  @NonNull
  public final AppCompatTextView tvStartCountDown;

  @NonNull
  public final AppCompatTextView tvSubNum;

  /**
   * The parameter order matches the field order and bind's lookup order. Many parameters share a
   * type, so swapping two of the same type still compiles but mislabels views.
   */
  public PartyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOperation, @NonNull ConstraintLayout clBtns,
      @NonNull ConstraintLayout clHasSubscribe, @NonNull ConstraintLayout clNoStart,
      @NonNull ConstraintLayout clParty, @NonNull ConstraintLayout clStarted,
      @NonNull AppCompatImageView ivClock, @NonNull AvatarView ivCreatorAvatar,
      @NonNull AppCompatImageView ivHasSubscribe, @NonNull NetworkImageView ivPartyBg,
      @NonNull AppCompatImageView ivSub, @NonNull NetworkImageView ivWave, @NonNull View maskView,
      @NonNull AppCompatTextView tvCreatorId, @NonNull UserNameTextView tvCreatorName,
      @NonNull AppCompatTextView tvOnlineMember, @NonNull AppCompatTextView tvPartyTheme,
      @NonNull AppCompatTextView tvReviewStatus, @NonNull AppCompatTextView tvStartCountDown,
      @NonNull AppCompatTextView tvSubNum) {
    this.rootView = rootView;
    this.btnOperation = btnOperation;
    this.clBtns = clBtns;
    this.clHasSubscribe = clHasSubscribe;
    this.clNoStart = clNoStart;
    this.clParty = clParty;
    this.clStarted = clStarted;
    this.ivClock = ivClock;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.ivHasSubscribe = ivHasSubscribe;
    this.ivPartyBg = ivPartyBg;
    this.ivSub = ivSub;
    this.ivWave = ivWave;
    this.maskView = maskView;
    this.tvCreatorId = tvCreatorId;
    this.tvCreatorName = tvCreatorName;
    this.tvOnlineMember = tvOnlineMember;
    this.tvPartyTheme = tvPartyTheme;
    this.tvReviewStatus = tvReviewStatus;
    this.tvStartCountDown = tvStartCountDown;
    this.tvSubNum = tvSubNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static PartyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item root itself; a non-null
    // parent still supplies layout params without the root being added.
    View root = inflater.inflate(R.layout.layout_party_view, parent, false);
    // Adding the root by hand keeps bind's argument the item root in both cases. If attachToParent
    // is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws while the root is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static PartyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from btn_operation to tv_sub_num, and each break leaves id at the
    // failing lookup. For example, a layout lacking both iv_clock and tv_sub_num reports iv_clock,
    // and none of the thirteen later ids are checked.
    missingId: {
      id = R.id.btn_operation;
      AppCompatTextView btnOperation = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnOperation == null) {
        break missingId;
      }

      id = R.id.cl_btns;
      ConstraintLayout clBtns = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clBtns == null) {
        break missingId;
      }

      id = R.id.cl_has_subscribe;
      ConstraintLayout clHasSubscribe = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clHasSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_no_start;
      ConstraintLayout clNoStart = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clNoStart == null) {
        break missingId;
      }

      id = R.id.cl_party;
      ConstraintLayout clParty = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clParty == null) {
        break missingId;
      }

      id = R.id.cl_started;
      ConstraintLayout clStarted = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clStarted == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      AppCompatImageView ivClock = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_creator_avatar;
      // The AvatarView, NetworkImageView and UserNameTextView casts require the layout to declare
      // that class or a subclass. Otherwise ClassCastException is thrown rather than the
      // missing-view error.
      AvatarView ivCreatorAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_has_subscribe;
      AppCompatImageView ivHasSubscribe = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivHasSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_party_bg;
      NetworkImageView ivPartyBg = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivPartyBg == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      AppCompatImageView ivSub = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      NetworkImageView ivWave = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // With no cast, any view type satisfies mask_view; only its absence fails.
      View maskView = ViewFinder.findView(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_creator_id;
      AppCompatTextView tvCreatorId = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCreatorId == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      UserNameTextView tvCreatorName = (UserNameTextView) ViewFinder.findView(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_online_member;
      AppCompatTextView tvOnlineMember = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvOnlineMember == null) {
        break missingId;
      }

      id = R.id.tv_party_theme;
      AppCompatTextView tvPartyTheme = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvPartyTheme == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      AppCompatTextView tvReviewStatus = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_count_down;
      AppCompatTextView tvStartCountDown = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvStartCountDown == null) {
        break missingId;
      }

      id = R.id.tv_sub_num;
      AppCompatTextView tvSubNum = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSubNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // even after all twenty children were found.
      return new PartyViewBinding((ConstraintLayout) rootView, btnOperation, clBtns,
          clHasSubscribe, clNoStart, clParty, clStarted, ivClock, ivCreatorAvatar, ivHasSubscribe,
          ivPartyBg, ivSub, ivWave, maskView, tvCreatorId, tvCreatorName, tvOnlineMember,
          tvPartyTheme, tvReviewStatus, tvStartCountDown, tvSubNum);
    }
    // This line is reachable only through a break, so id is the failing lookup's id, and
    // getResourceName yields its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
