/*
 * Binds the views of an already-inflated screen that combines a pull-to-refresh list of moments
 * with several gift display layers. There is no inflate method, so the caller supplies the root
 * view to bind. bind resolves seven children by id in sequence and returns a binding only when
 * every one of them is found. A missing child ends the sequence with an exception that names its
 * resource id.
 */
package app.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.effect.StaticGiftEffectLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentGiftEffectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView giftEffectView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMoment;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final StaticGiftEffectLayout staticGiftEffectView;

  /**
   * Typed as a plain View, so any widget carrying the top_view id satisfies the lookup.
   */
  @NonNull
  public final View topView;

  public MomentGiftEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView giftEffectView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMoment, @NonNull SendGiftComboView sendGiftComboView,
      @NonNull SendGiftNoticeLayout sendGiftNoticeView,
      @NonNull StaticGiftEffectLayout staticGiftEffectView, @NonNull View topView) {
    this.rootView = rootView;
    this.giftEffectView = giftEffectView;
    this.refreshLayout = refreshLayout;
    this.rvMoment = rvMoment;
    this.sendGiftComboView = sendGiftComboView;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.staticGiftEffectView = staticGiftEffectView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MomentGiftEffectBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; a break leaves it pointing at the missing view, which is how
    // the error message can name it.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if gift_effect_view is absent the
      // exception names it even when other views are also missing.
      id = R.id.gift_effect_view;
      EffectView giftEffectView = ViewFinder.findView(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_moment;
      RecyclerView rvMoment = ViewFinder.findView(rootView, id);
      if (rvMoment == null) {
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

      id = R.id.static_gift_effect_view;
      StaticGiftEffectLayout staticGiftEffectView = ViewFinder.findView(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewFinder.findView(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root must also be a
      // ConstraintLayout or the cast throws.
      return new MomentGiftEffectBinding((ConstraintLayout) rootView, giftEffectView, refreshLayout,
          rvMoment, sendGiftComboView, sendGiftNoticeView, staticGiftEffectView, topView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; the
    // exception type is NullPointerException even though the cause is a layout that lacks the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
