/*
 * Holds typed references to the views of a progress-bar layout whose root is a ConstraintLayout,
 * so callers reach each child through a field instead of repeated lookups. The static bind method
 * builds an instance from an existing view tree. It looks up eleven children by resource ID in a
 * fixed order, casts each one to its declared type, and passes them with the root to the
 * constructor. The fields are final, so a binding keeps pointing at the same view objects for its
 * whole life, and getView hands back the root for code that works through ViewProvider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;
import com.lanlatix.weparty.operation.allalix.view.SectorProgressView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AllaLixProgressBarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout progressBarContainer;

  @NonNull
  public final ConstraintLayout redPacketContainer;

  @NonNull
  public final ConstraintLayout smallRedPacketContainer;

  @NonNull
  public final HorizontalScrollView redPacketProgressScroll;

  @NonNull
  public final AppCompatImageView bigRedPacket;

  @NonNull
  public final AppCompatImageView shine;

  /**
   * Its ID starts with ll_, but bind casts it to ConstraintLayout, so the layout must put a
   * ConstraintLayout under that ID.
   */
  @NonNull
  public final ConstraintLayout bigRedPacketContainer;

  @NonNull
  public final AppCompatTextView bigRedPacketText;

  /**
   * Typed as plain View, so bind applies no cast and any view class with this ID is accepted.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final SectorProgressView progressBig;

  @NonNull
  public final View redProgressMask;

  /**
   * Stores the references as given, with no checks; the androidx NonNull annotations do nothing at
   * runtime, so callers other than bind must supply real views themselves.
   */
  public AllaLixProgressBarBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout progressBarContainer,
      @NonNull ConstraintLayout redPacketContainer,
      @NonNull ConstraintLayout smallRedPacketContainer,
      @NonNull HorizontalScrollView redPacketProgressScroll,
      @NonNull AppCompatImageView bigRedPacket, @NonNull AppCompatImageView shine,
      @NonNull ConstraintLayout bigRedPacketContainer, @NonNull AppCompatTextView bigRedPacketText,
      @NonNull View progressBar, @NonNull SectorProgressView progressBig,
      @NonNull View redProgressMask) {
    this.root = root;
    this.progressBarContainer = progressBarContainer;
    this.redPacketContainer = redPacketContainer;
    this.smallRedPacketContainer = smallRedPacketContainer;
    this.redPacketProgressScroll = redPacketProgressScroll;
    this.bigRedPacket = bigRedPacket;
    this.shine = shine;
    this.bigRedPacketContainer = bigRedPacketContainer;
    this.bigRedPacketText = bigRedPacketText;
    this.progressBar = progressBar;
    this.progressBig = progressBig;
    this.redProgressMask = redProgressMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Every child is required. The first lookup that returns null stops the search, and the views
   * after it are never looked up.
   */
  @NonNull
  public static AllaLixProgressBarBinding bind(@NonNull View view) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break leaves this block with id still set to the ID that failed, so control falls
    // through to the error lines below; reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.cl_progress_bar_container;
      // The cast runs before the null check, so a view with this ID but a different class fails
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout progressBarContainer = (ConstraintLayout) ViewFinder.findView(view, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.cl_red_packet_container;
      ConstraintLayout redPacketContainer = (ConstraintLayout) ViewFinder.findView(view, id);
      if (redPacketContainer == null) {
        break missingId;
      }

      id = R.id.cl_small_red_packet_container;
      ConstraintLayout smallRedPacketContainer = (ConstraintLayout) ViewFinder.findView(view, id);
      if (smallRedPacketContainer == null) {
        break missingId;
      }

      id = R.id.hsv_red_packet_progress;
      HorizontalScrollView redPacketProgressScroll = (HorizontalScrollView) ViewFinder.findView(view, id);
      if (redPacketProgressScroll == null) {
        break missingId;
      }

      id = R.id.iv_big_red_packet;
      AppCompatImageView bigRedPacket = (AppCompatImageView) ViewFinder.findView(view, id);
      if (bigRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_shine;
      AppCompatImageView shine = (AppCompatImageView) ViewFinder.findView(view, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.ll_big_red_packet_container;
      ConstraintLayout bigRedPacketContainer = (ConstraintLayout) ViewFinder.findView(view, id);
      if (bigRedPacketContainer == null) {
        break missingId;
      }

      id = R.id.tv_big_red_packet;
      AppCompatTextView bigRedPacketText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (bigRedPacketText == null) {
        break missingId;
      }

      id = R.id.v_progress_bar;
      View progressBar = ViewFinder.findView(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.v_progress_big;
      SectorProgressView progressBig = (SectorProgressView) ViewFinder.findView(view, id);
      if (progressBig == null) {
        break missingId;
      }

      id = R.id.v_red_progress_mask;
      View redProgressMask = ViewFinder.findView(view, id);
      if (redProgressMask == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's root ConstraintLayout
      // itself; any other root class throws ClassCastException.
      return new AllaLixProgressBarBinding((ConstraintLayout) view, progressBarContainer,
          redPacketContainer, smallRedPacketContainer, redPacketProgressScroll, bigRedPacket, shine,
          bigRedPacketContainer, bigRedPacketText, progressBar, progressBig, redProgressMask);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // example a name ending in id/v_progress_big when that view is absent.
    String missingId = view.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
