/*
 * Wraps a gift popup layout whose ConstraintLayout root holds ten required child views of mixed
 * types, including a nested content ConstraintLayout and a RecyclerView. bind looks them up in a
 * fixed order and constructs an instance from them. The first null lookup ends the search and
 * becomes a NullPointerException naming that id. getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.operation.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class GiftPopupBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView btnComeToChat;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivTopGift;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final WenextSvgaView svgaGift;

  @NonNull
  public final ImageView topBar1;

  @NonNull
  public final ImageView topBar2;

  @NonNull
  public final AppCompatTextView tvHaveBeenIssued;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes eleven views in field order; bind passes them in exactly this order, so any reordering
   * of these parameters must be matched in the constructor call at the end of bind.
   */
  public GiftPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView btnComeToChat, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivTopGift, @NonNull RecyclerView rvPackage,
      @NonNull WenextSvgaView svgaGift, @NonNull ImageView topBar1, @NonNull ImageView topBar2,
      @NonNull AppCompatTextView tvHaveBeenIssued, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnComeToChat = btnComeToChat;
    this.clContent = clContent;
    this.ivTopGift = ivTopGift;
    this.rvPackage = rvPackage;
    this.svgaGift = svgaGift;
    this.topBar1 = topBar1;
    this.topBar2 = topBar2;
    this.tvHaveBeenIssued = tvHaveBeenIssued;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the single error path with id
    // still set to the missing view's id, instead of repeating a throw after every lookup.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_come_to_chat;
      AppCompatTextView btnComeToChat = ViewFinder.findView(rootView, id);
      if (btnComeToChat == null) {
        break missingId;
      }

      // clContent is a child ConstraintLayout, distinct from the root; both have the same type, so
      // only the field names tell them apart.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_top_gift;
      ImageView ivTopGift = ViewFinder.findView(rootView, id);
      if (ivTopGift == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = ViewFinder.findView(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      // Example: with the first five views found and svga_gift null, the exception names
      // svga_gift, and top_bar_1 onward are never looked up.
      id = R.id.svga_gift;
      WenextSvgaView svgaGift = ViewFinder.findView(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      id = R.id.top_bar_1;
      ImageView topBar1 = ViewFinder.findView(rootView, id);
      if (topBar1 == null) {
        break missingId;
      }

      id = R.id.top_bar_2;
      ImageView topBar2 = ViewFinder.findView(rootView, id);
      if (topBar2 == null) {
        break missingId;
      }

      id = R.id.tv_have_been_issued;
      AppCompatTextView tvHaveBeenIssued = ViewFinder.findView(rootView, id);
      if (tvHaveBeenIssued == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException even
      // after all ten children were found.
      return new GiftPopupBinding((ConstraintLayout) rootView, btnClose, btnComeToChat, clContent,
          ivTopGift, rvPackage, svgaGift, topBar1, topBar2, tvHaveBeenIssued, tvTitle);
    }
    // Reached only after a break; the message carries the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
