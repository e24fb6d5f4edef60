/*
 * Binds the love-house screen layout: a ConstraintLayout root holding a background image, a
 * container, gift animation, combo and notice views, a spacer, and two included layouts that get
 * their own binding objects. The one-argument inflate delegates to the three-argument form, which
 * inflates the layout and passes its root to bind. bind finds the children in a fixed order and
 * stops at the first one absent, throwing with that id's name. Callers then reach each view
 * through the public fields, and getView returns the root.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.couple.effect.StaticGiftEffectLayout;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;
import com.tencent.qgame.animplayer.AnimView;

public final class LoveHouseActivityBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  /**
   * Holds a binding, not a raw view: bind wraps the view found under couple_card_layout with
   * CoupleLoveHouseBinding.bind.
   */
  @NonNull
  public final CoupleLoveHouseBinding coupleCardLayout;

  /**
   * Looked up under R.id.fl, an id that does not match this field's name.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final EffectView giftEffectView;

  /**
   * Also a nested binding, built by TopBarBinding.bind from the view with id header_layout.
   */
  @NonNull
  public final TopBarBinding headerLayout;

  @NonNull
  public final NetworkImageView ivLoveHouseBg;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final Space space;

  @NonNull
  public final StaticGiftEffectLayout staticGiftEffectView;

  public LoveHouseActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
      @NonNull CoupleLoveHouseBinding coupleCardLayout, @NonNull FrameLayout flContainer,
      @NonNull EffectView giftEffectView, @NonNull TopBarBinding headerLayout,
      @NonNull NetworkImageView ivLoveHouseBg, @NonNull SendGiftComboView sendGiftComboView,
      @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull Space space,
      @NonNull StaticGiftEffectLayout staticGiftEffectView) {
    this.rootView = rootView;
    this.animView = animView;
    this.coupleCardLayout = coupleCardLayout;
    this.flContainer = flContainer;
    this.giftEffectView = giftEffectView;
    this.headerLayout = headerLayout;
    this.ivLoveHouseBg = ivLoveHouseBg;
    this.sendGiftComboView = sendGiftComboView;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.space = space;
    this.staticGiftEffectView = staticGiftEffectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LoveHouseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getView() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveHouseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the inflated root rather than the parent;
    // attaching happens after inflation when requested.
    View root = inflater.inflate(R.layout.activity_love_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each miss jumps past the constructor with id left on that
    // view; e.g. if anim_view and couple_card_layout are found but fl is not, the exception
    // reports R.id.fl and the later views are not searched.
    missingId: {
      id = R.id.anim_view;
      AnimView animView = ViewFinder.findView(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.couple_card_layout;
      View coupleCardLayout = ViewFinder.findView(rootView, id);
      if (coupleCardLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the included layout's children are
      // resolved at this point; only the resulting binding is kept, not the raw included view.
      CoupleLoveHouseBinding binding_coupleCardLayout = CoupleLoveHouseBinding.bind(coupleCardLayout);

      id = R.id.fl;
      FrameLayout flContainer = ViewFinder.findView(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      EffectView giftEffectView = ViewFinder.findView(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewFinder.findView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      TopBarBinding binding_headerLayout = TopBarBinding.bind(headerLayout);

      id = R.id.iv_love_house_bg;
      NetworkImageView ivLoveHouseBg = ViewFinder.findView(rootView, id);
      if (ivLoveHouseBg == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewFinder.findView(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewFinder.findView(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewFinder.findView(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.static_gift_effect_view;
      StaticGiftEffectLayout staticGiftEffectView = ViewFinder.findView(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout, since the cast fails for any other type.
      return new LoveHouseActivityBinding((ConstraintLayout) rootView, animView,
          binding_coupleCardLayout, flContainer, giftEffectView, binding_headerLayout, ivLoveHouseBg,
          sendGiftComboView, sendGiftNoticeView, space, staticGiftEffectView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
