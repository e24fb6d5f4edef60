/*
 * Collects eight child views of a ConstraintLayout root into final fields so callers get them
 * already typed. bind is the entry point: it searches for each child by id with
 * ViewFinder.findView and stops at the first one that is absent. Otherwise it builds the binding
 * through the constructor, which stores the references without further checks. getView returns the
 * root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class GiftBannerBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AutoMarqueeTextView tvValue;

  /**
   * The nine views are passed by position. tvSend, tvTips and tvTitle share the AppCompatTextView
   * type, so swapping them in the call from bind still compiles but wires the wrong text views.
   */
  public GiftBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGift,
      @NonNull AppCompatImageView ivClose, @NonNull NetworkImageView ivGift,
      @NonNull WenextSvgaView svgaBg, @NonNull AppCompatTextView tvSend,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle,
      @NonNull AutoMarqueeTextView tvValue) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.svgaBg = svgaBg;
    this.tvSend = tvSend;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Ids are checked in order from cl_gift to tv_value. If both iv_gift and tv_send are missing,
    // the break happens at iv_gift, so only iv_gift appears in the exception and tv_send is never
    // searched.
    missingId: {
      id = R.id.cl_gift;
      // A null result passes the cast unchanged, but a view with this id of a different type
      // raises ClassCastException here instead of the missing-view exception.
      ConstraintLayout clGift = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AutoMarqueeTextView tvValue = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout only after every child has been found.
      return new GiftBannerBinding((ConstraintLayout) rootView, clGift, ivClose, ivGift, svgaBg,
          tvSend, tvTips, tvTitle, tvValue);
    }
    // The message carries the resource name rather than the raw integer, so the failing id can be
    // read straight from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
