/*
 * Holds a ConstraintLayout root and nine required children, among them an AnimView, two
 * GameButtons and a RecyclerView, as typed final fields. bind looks them up in a fixed order,
 * null-checks each one, and stops at the first missing ID with a NullPointerException naming it.
 * Only a complete set reaches the constructor, together with the cast root. getView then returns
 * that root.
 */
package app.ludo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.game.GameButton;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.gamehub.ludo.R;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from R.id.av_header, not an ID matching this field's name, so errors about it name
   * av_header.
   */
  @NonNull
  public final AnimView animView2;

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

  public RankResultBinding(@NonNull ConstraintLayout root, @NonNull AnimView animView2,
      @NonNull GameButton btnBack, @NonNull GameButton btnEnd, @NonNull ConstraintLayout clButton,
      @NonNull AppCompatImageView ivAperture, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHelp, @NonNull RecyclerView rvRank,
      @NonNull GameTextView tvResult) {
    this.root = root;
    this.animView2 = animView2;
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
    return root;
  }

  @NonNull
  public static RankResultBinding bind(@NonNull View view) {
    int id;
    // Any break exits this labeled block to the throw below; the return inside runs only if all
    // nine lookups succeed.
    missingId: {
      id = R.id.av_header;
      AnimView animView2 = ViewFinder.findView(view, id);
      if (animView2 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      GameButton btnBack = ViewFinder.findView(view, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_end;
      GameButton btnEnd = ViewFinder.findView(view, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewFinder.findView(view, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.iv_aperture;
      AppCompatImageView ivAperture = ViewFinder.findView(view, id);
      if (ivAperture == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewFinder.findView(view, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewFinder.findView(view, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_result;
      GameTextView tvResult = ViewFinder.findView(view, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast comes after all nine children are found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new RankResultBinding((ConstraintLayout) view, animView2, btnBack, btnEnd, clButton,
          ivAperture, ivClose, ivHelp, rvRank, tvResult);
    }
    // Example: if rv_rank is absent, the seven earlier lookups succeeded, id equals R.id.rv_rank,
    // and the message names that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
