/*
 * Binds the result screen's views. bind walks nine required IDs under the root, casting each found
 * view to its widget type, and builds the binding only when every one resolves. A missing ID ends
 * the walk at once and is reported by resource name in a NullPointerException. The root view is
 * cast to ConstraintLayout for rootView and getView.
 */
package app.ralsatra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.gamehub.ralsatra.R;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalsatraResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the av_header ID, not an ID matching the field name, so layouts must keep that ID
   * on the AnimView.
   */
  @NonNull
  public final AnimView animView;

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

  /**
   * Only located here; this binding attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final GameTextView tvResult;

  public RalsatraResultBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
      @NonNull GameButton btnBack, @NonNull GameButton btnEnd, @NonNull ConstraintLayout clButton,
      @NonNull AppCompatImageView ivAperture, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHelp, @NonNull RecyclerView rvRank,
      @NonNull GameTextView tvResult) {
    this.rootView = rootView;
    this.animView = animView;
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
   * Given a root with every ID but iv_help, the walk passes av_header through iv_close, breaks at
   * iv_help and throws naming iv_help, so rv_rank and tv_result are never looked up.
   */
  @NonNull
  public static RalsatraResultBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.av_header;
      AnimView animView = (AnimView) ViewFinder.findView(view, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      GameButton btnBack = (GameButton) ViewFinder.findView(view, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_end;
      GameButton btnEnd = (GameButton) ViewFinder.findView(view, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.iv_aperture;
      AppCompatImageView ivAperture = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivAperture == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = (RecyclerView) ViewFinder.findView(view, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_result;
      GameTextView tvResult = (GameTextView) ViewFinder.findView(view, id);
      if (tvResult == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters, which run in the same order as the
      // lookups above.
      return new RalsatraResultBinding((ConstraintLayout) view, animView, btnBack, btnEnd, clButton,
          ivAperture, ivClose, ivHelp, rvRank, tvResult);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
