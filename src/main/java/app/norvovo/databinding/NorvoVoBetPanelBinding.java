/*
 * Wraps an inflated bet panel layout and holds direct references to its nine child views, so
 * callers avoid repeated lookups. The static bind method looks up each child by resource id in a
 * fixed order. It fails fast on the first missing child, and only when all are found does it pass
 * them to the constructor. getRoot and getView return the same root view. Instances keep no state
 * beyond these final references.
 */
package app.norvovo.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.commonui.text.WenextTextView;

public final class NorvoVoBetPanelBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddBetInfo;

  @NonNull
  public final ConstraintLayout clBetInfo;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPkStatus;

  @NonNull
  public final AppCompatImageView ivAddBet;

  @NonNull
  public final RecyclerView rvBets;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final WenextTextView tvAddBet;

  @NonNull
  public final AppCompatTextView tvAddBetTips;

  public NorvoVoBetPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddBetInfo, @NonNull ConstraintLayout clBetInfo,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPkStatus,
      @NonNull AppCompatImageView ivAddBet, @NonNull RecyclerView rvBets,
      @NonNull RecyclerView rvStatus, @NonNull WenextTextView tvAddBet,
      @NonNull AppCompatTextView tvAddBetTips) {
    this.rootView = rootView;
    this.clAddBetInfo = clAddBetInfo;
    this.clBetInfo = clBetInfo;
    this.clContent = clContent;
    this.clPkStatus = clPkStatus;
    this.ivAddBet = ivAddBet;
    this.rvBets = rvBets;
    this.rvStatus = rvStatus;
    this.tvAddBet = tvAddBet;
    this.tvAddBetTips = tvAddBetTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as a plain View for code that only sees the
   * ViewProvider interface.
   */
  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static NorvoVoBetPanelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labelled block: each lookup either succeeds and falls through to the next or breaks to the
    // error code below; only the path where all nine succeed reaches the return.
    missingId: {
      id = R.id.cl_add_bet_info;
      ConstraintLayout clAddBetInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddBetInfo == null) {
        break missingId;
      }

      id = R.id.cl_bet_info;
      ConstraintLayout clBetInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBetInfo == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_pk_status;
      ConstraintLayout clPkStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPkStatus == null) {
        break missingId;
      }

      id = R.id.iv_add_bet;
      AppCompatImageView ivAddBet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddBet == null) {
        break missingId;
      }

      id = R.id.rv_bets;
      RecyclerView rvBets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBets == null) {
        break missingId;
      }

      id = R.id.rv_status;
      RecyclerView rvStatus = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.tv_add_bet;
      WenextTextView tvAddBet = (WenextTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddBet == null) {
        break missingId;
      }

      id = R.id.tv_add_bet_tips;
      AppCompatTextView tvAddBetTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddBetTips == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all child lookups have passed.
      return new NorvoVoBetPanelBinding((ConstraintLayout) rootView, clAddBetInfo, clBetInfo,
          clContent, clPkStatus, ivAddBet, rvBets, rvStatus, tvAddBet, tvAddBetTips);
    }
    // Example: if cl_add_bet_info is found but cl_bet_info is not, id still holds
    // R.id.cl_bet_info, so the message names that entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
