/*
 * Holds the result dialog's views as final fields, so callers use them without searching again.
 * bind looks up each id under the root in a fixed order inside a labeled block. The first one
 * missing breaks out, and the id still held names it in the thrown exception. With all found, the
 * constructor keeps them with the root, and getView returns that root through ViewProvider.
 */
package com.lanlatix.weparty.gamehub.uno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.tencent.qgame.animplayer.AnimView;

import com.lanlatix.weparty.gamehub.uno.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Views of the UNO result dialog (dialog_uno_game_result): the header animation and its
 * aperture, the result title, the rank list, the help and close icons and the back and end buttons.
 */
public final class DialogUnoGameResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView avHeader;

  @NonNull
  public final GameButton btnBack;

  @NonNull
  public final GameButton btnEnd;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final AppCompatImageView ivAperture;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final GameTextView tvResult;

  public DialogUnoGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView avHeader, @NonNull GameButton btnBack, @NonNull GameButton btnEnd, @NonNull ConstraintLayout clButton, @NonNull AppCompatImageView ivAperture, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivHelp, @NonNull RecyclerView rvRank, @NonNull GameTextView tvResult) {
    this.rootView = rootView;
    this.avHeader = avHeader;
    this.btnBack = btnBack;
    this.btnEnd = btnEnd;
    this.clButton = clButton;
    this.ivAperture = ivAperture;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.rvRank = rvRank;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the root that bind was called with, the view to attach or show.
    return rootView;
  }

  /**
   * Binds the dialog's inflated root, a ConstraintLayout; a missing view throws
   * NullPointerException naming it.
   */
  @NonNull
  public static DialogUnoGameResultBinding bind(@NonNull View rootView) {
    // Written before each lookup, so once a break happens it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.av_header;
      // Null from ViewFinder means missing. The order of these checks decides which id is reported
      // when several are absent: if iv_help and rv_rank are both missing, iv_help is named.
      AnimView avHeader = ViewFinder.findView(rootView, id);
      if (avHeader == null) {
        break missingId;
      }

      id = R.id.btn_back;
      GameButton btnBack = ViewFinder.findView(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_end;
      GameButton btnEnd = ViewFinder.findView(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewFinder.findView(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.iv_aperture;
      AppCompatImageView ivAperture = ViewFinder.findView(rootView, id);
      if (ivAperture == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewFinder.findView(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewFinder.findView(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_result;
      GameTextView tvResult = ViewFinder.findView(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout, after all lookups, so a root of another
      // type passes the searches and fails with ClassCastException.
      return new DialogUnoGameResultBinding((ConstraintLayout) rootView, avHeader, btnBack, btnEnd, clButton, ivAperture, ivClose, ivHelp, rvRank, tvResult);
    }
    // Reached only through a break. getResourceName gives the id's full name in the form
    // package:id/entry, such as one ending in id/iv_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
