/*
 * Holds typed references to the thirteen named children of the share panel and to its
 * ConstraintLayout root. These include the cancel button, the big-support area with its SVGA view,
 * background, text and go button, the channel area with its RecyclerView, and the titles. Only
 * bind is offered, so the caller supplies an already inflated view. bind queries ViewFinder once
 * per child in a fixed order and builds the holder only if every lookup is non-null; otherwise it
 * throws with the resource name of the first one missing. getView returns the root for
 * ViewProvider callers.
 */
package app.share.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.share.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SharePanelBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final ConstraintLayout bigSupportLayout;

  @NonNull
  public final ConstraintLayout bigSupportGoLayout;

  @NonNull
  public final ConstraintLayout shareChannelLayout;

  @NonNull
  public final AppCompatImageView bigSupportGoIcon;

  /**
   * Declared as a plain View, not a widget subclass.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final WenextSvgaView bigSupportSvga;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AutoMarqueeTextView bigSupportText;

  @NonNull
  public final AppCompatTextView bigSupportGoText;

  @NonNull
  public final AppCompatTextView titleTipsText;

  /**
   * Like dividerLine, typed only as View.
   */
  @NonNull
  public final View bigSupportSvgaBackground;

  public SharePanelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView cancelButton, @NonNull ConstraintLayout bigSupportLayout,
      @NonNull ConstraintLayout bigSupportGoLayout,
      @NonNull ConstraintLayout shareChannelLayout, @NonNull AppCompatImageView bigSupportGoIcon,
      @NonNull View dividerLine, @NonNull RecyclerView itemsList,
      @NonNull WenextSvgaView bigSupportSvga, @NonNull AppCompatTextView titleText,
      @NonNull AutoMarqueeTextView bigSupportText, @NonNull AppCompatTextView bigSupportGoText,
      @NonNull AppCompatTextView titleTipsText, @NonNull View bigSupportSvgaBackground) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.bigSupportLayout = bigSupportLayout;
    this.bigSupportGoLayout = bigSupportGoLayout;
    this.shareChannelLayout = shareChannelLayout;
    this.bigSupportGoIcon = bigSupportGoIcon;
    this.dividerLine = dividerLine;
    this.itemsList = itemsList;
    this.bigSupportSvga = bigSupportSvga;
    this.titleText = titleText;
    this.bigSupportText = bigSupportText;
    this.bigSupportGoText = bigSupportGoText;
    this.titleTipsText = titleTipsText;
    this.bigSupportSvgaBackground = bigSupportSvgaBackground;
  }

  @NonNull
  public static SharePanelBinding bind(@NonNull View view) {
    // id is declared outside the labeled block so the error path after it can still read the last
    // ID tried.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both btn_cancel and rv_items are absent, only
      // btn_cancel is reported. Reordering these steps changes which ID appears in the message.
      id = R.id.btn_cancel;
      AppCompatTextView cancelButton = ViewFinder.findView(view, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cl_big_support;
      ConstraintLayout bigSupportLayout = ViewFinder.findView(view, id);
      if (bigSupportLayout == null) {
        break missingId;
      }

      id = R.id.cl_big_support_go;
      ConstraintLayout bigSupportGoLayout = ViewFinder.findView(view, id);
      if (bigSupportGoLayout == null) {
        break missingId;
      }

      id = R.id.cl_share_channel;
      ConstraintLayout shareChannelLayout = ViewFinder.findView(view, id);
      if (shareChannelLayout == null) {
        break missingId;
      }

      id = R.id.iv_big_support_go;
      AppCompatImageView bigSupportGoIcon = ViewFinder.findView(view, id);
      if (bigSupportGoIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View dividerLine = ViewFinder.findView(view, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The item list is bound here but not configured; setting its adapter and layout manager is
      // left to the caller.
      id = R.id.rv_items;
      RecyclerView itemsList = ViewFinder.findView(view, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.svga_big_support;
      WenextSvgaView bigSupportSvga = ViewFinder.findView(view, id);
      if (bigSupportSvga == null) {
        break missingId;
      }

      id = R.id.title_share_to;
      AppCompatTextView titleText = ViewFinder.findView(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_big_support;
      AutoMarqueeTextView bigSupportText = ViewFinder.findView(view, id);
      if (bigSupportText == null) {
        break missingId;
      }

      id = R.id.tv_big_support_go;
      AppCompatTextView bigSupportGoText = ViewFinder.findView(view, id);
      if (bigSupportGoText == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      AppCompatTextView titleTipsText = ViewFinder.findView(view, id);
      if (titleTipsText == null) {
        break missingId;
      }

      id = R.id.v_svga_big_support;
      View bigSupportSvgaBackground = ViewFinder.findView(view, id);
      if (bigSupportSvgaBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of another type throws ClassCastException
      // even when all thirteen children were found.
      return new SharePanelBinding((ConstraintLayout) view, cancelButton, bigSupportLayout,
          bigSupportGoLayout, shareChannelLayout, bigSupportGoIcon, dividerLine, itemsList,
          bigSupportSvga, titleText, bigSupportText, bigSupportGoText, titleTipsText,
          bigSupportSvgaBackground);
    }
    // Reached only through a break, with id set to the lookup that returned null. getResourceName
    // gives a readable name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootLayout;
  }
}
