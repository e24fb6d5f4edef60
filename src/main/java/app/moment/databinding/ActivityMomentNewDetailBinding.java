/*
 * Holds typed references to the views of the activity_moment_new_detail layout, so callers reach
 * them through fields instead of repeated id lookups. A caller gets an instance from inflate,
 * which inflates the layout and hands its root to bind, or calls bind directly on a root it
 * already has. bind looks up eighteen required children by id in a fixed order and throws as soon
 * as one is absent, so an object is returned only when every lookup succeeded. The moment_detail
 * child is stored as its own nested binding, not as a raw view.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.commonui.text.DataBindingSpanEditText;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.effect.StaticGiftEffectLayout;
import com.lanlatix.weparty.moment.widget.MomentDetailTabView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMomentNewDetailBinding implements ViewProvider {
  /**
   * The layout's outermost view. bind casts whatever root it is given to ConstraintLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DataBindingSpanEditText editText;

  @NonNull
  public final EffectView giftEffectView;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AppCompatImageView giftIconView;

  @NonNull
  public final AppCompatImageView likeIconView;

  @NonNull
  public final AppCompatImageView moreIconView;

  /**
   * Not a view but the binding of the child found under moment_detail, built by passing that child
   * to MomentDetailItemBinding.bind.
   */
  @NonNull
  public final MomentDetailItemBinding momentDetail;

  @NonNull
  public final MomentDetailTabView momentTabView;

  @NonNull
  public final CommonButton sendButton;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final StaticGiftEffectLayout staticGiftEffectView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references and does no lookup or null check of its own, so any caller other
   * than bind must pass views that are already resolved.
   */
  public ActivityMomentNewDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DataBindingSpanEditText editText,
      @NonNull EffectView giftEffectView, @NonNull ConstraintLayout inputLayout,
      @NonNull AppCompatImageView giftIconView, @NonNull AppCompatImageView likeIconView,
      @NonNull AppCompatImageView moreIconView, @NonNull MomentDetailItemBinding momentDetail,
      @NonNull MomentDetailTabView momentTabView, @NonNull CommonButton sendButton,
      @NonNull SendGiftComboView sendGiftComboView, @NonNull SendGiftNoticeLayout sendGiftNoticeView,
      @NonNull StaticGiftEffectLayout staticGiftEffectView, @NonNull CommonTopBar topBar,
      @NonNull View topView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.editText = editText;
    this.giftEffectView = giftEffectView;
    this.inputLayout = inputLayout;
    this.giftIconView = giftIconView;
    this.likeIconView = likeIconView;
    this.moreIconView = moreIconView;
    this.momentDetail = momentDetail;
    this.momentTabView = momentTabView;
    this.sendButton = sendButton;
    this.sendGiftComboView = sendGiftComboView;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.staticGiftEffectView = staticGiftEffectView;
    this.topBar = topBar;
    this.topView = topView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the same root the binding was built on; this is the view a caller sets as content or
    // adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityMomentNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view; the addView below does the attaching, so the root is added
    // at most once.
    View root = inflater.inflate(R.layout.activity_moment_new_detail, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMomentNewDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if appbarlayout is found but cl_bottom is not, the block is left with id equal to
    // R.id.cl_bottom and the message names that resource.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinatorLayout =
          (CoordinatorLayout) ViewFinder.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      DataBindingSpanEditText editText =
          (DataBindingSpanEditText) ViewFinder.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      EffectView giftEffectView = (EffectView) ViewFinder.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.input_cl;
      ConstraintLayout inputLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView giftIconView =
          (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (giftIconView == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView likeIconView =
          (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (likeIconView == null) {
        break missingId;
      }

      id = R.id.iv_more_operation;
      AppCompatImageView moreIconView =
          (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (moreIconView == null) {
        break missingId;
      }

      id = R.id.moment_detail;
      View momentDetail = ViewFinder.findChildViewById(rootView, id);
      if (momentDetail == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view that
      // exists.
      MomentDetailItemBinding binding_momentDetail = MomentDetailItemBinding.bind(momentDetail);

      id = R.id.momentTab;
      MomentDetailTabView momentTabView =
          (MomentDetailTabView) ViewFinder.findChildViewById(rootView, id);
      if (momentTabView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      CommonButton sendButton = (CommonButton) ViewFinder.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView =
          (SendGiftComboView) ViewFinder.findChildViewById(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView =
          (SendGiftNoticeLayout) ViewFinder.findChildViewById(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.static_gift_effect_view;
      StaticGiftEffectLayout staticGiftEffectView =
          (StaticGiftEffectLayout) ViewFinder.findChildViewById(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewFinder.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityMomentNewDetailBinding((ConstraintLayout) rootView, appBarLayout,
          bottomLayout, coordinatorLayout, editText, giftEffectView, inputLayout, giftIconView,
          likeIconView, moreIconView, binding_momentDetail, momentTabView, sendButton,
          sendGiftComboView, sendGiftNoticeView, staticGiftEffectView, topBar, topView, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. Because the lookups run in a fixed order, only the first absent view is reported,
    // even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
