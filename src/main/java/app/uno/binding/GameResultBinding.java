/*
 * Binds an existing view tree whose root is a ConstraintLayout. It exposes an AnimView, two
 * GameButtons, an inner ConstraintLayout, three image views, a RecyclerView and a GameTextView as
 * final fields. There is no inflate step here: the caller obtains the view and passes it to bind.
 * bind looks up the nine children by id in order and throws an exception naming the first missing
 * one.
 */
package app.uno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.gamehub.uno.R;
import com.tencent.qgame.animplayer.AnimView;

public final class GameResultBinding implements ViewProvider {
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

  /**
   * No argument is checked, so a binding made here holds whatever the caller passes, while bind
   * makes sure every child was found.
   */
  public GameResultBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView avHeader,
      @NonNull GameButton btnBack, @NonNull GameButton btnEnd,
      @NonNull ConstraintLayout clButton, @NonNull AppCompatImageView ivAperture,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivHelp,
      @NonNull RecyclerView rvRank, @NonNull GameTextView tvResult) {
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
    return rootView;
  }

  /**
   * The view given must already be inflated from a layout that declares every id below; bind does
   * not create any views.
   */
  @NonNull
  public static GameResultBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup reports that id.
    int id;
    // Lookups run from av_header to tv_result in field order; with btn_end and rv_rank both
    // missing, btn_end is reported.
    missingId: {
      id = R.id.av_header;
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

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException for
      // any root that is not a ConstraintLayout.
      return new GameResultBinding((ConstraintLayout) rootView, avHeader, btnBack, btnEnd,
          clButton, ivAperture, ivClose, ivHelp, rvRank, tvResult);
    }
    // The name of the failing id, in package:type/entry form, is built only on the failure path,
    // so a successful bind never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
