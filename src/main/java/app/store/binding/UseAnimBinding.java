/*
 * Binds a view tree with a nested ConstraintLayout container, two animation views, a close image,
 * a text view and a loading view. bind resolves six ids in order and leaves its labelled block at
 * the first null result, so a missing view stops all later lookups. A complete set constructs the
 * binding with the root cast to ConstraintLayout; otherwise a NullPointerException names the
 * missing id. getView returns that root.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class UseAnimBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found under the root, separate from rootView; it is the first id
   * checked.
   */
  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final WeAnimView coverBoardAnim;

  @NonNull
  public final WeAnimView enterAnim;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvUse;

  @NonNull
  public final QMUILoadingView vLoading;

  /**
   * Assigns fields without null checks; only bind ensures each reference was found.
   */
  public UseAnimBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull WeAnimView coverBoardAnim, @NonNull WeAnimView enterAnim,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvUse,
      @NonNull QMUILoadingView vLoading) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.coverBoardAnim = coverBoardAnim;
    this.enterAnim = enterAnim;
    this.ivClose = ivClose;
    this.tvUse = tvUse;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout for the final cast; if enter_anim and v_loading are both
   * missing, enter_anim is reported because it is checked earlier.
   */
  @NonNull
  public static UseAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout clUse = ViewFinder.findView(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.cover_board_anim;
      WeAnimView coverBoardAnim = ViewFinder.findView(rootView, id);
      if (coverBoardAnim == null) {
        break missingId;
      }

      id = R.id.enter_anim;
      WeAnimView enterAnim = ViewFinder.findView(rootView, id);
      if (enterAnim == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = ViewFinder.findView(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView vLoading = ViewFinder.findView(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new UseAnimBinding((ConstraintLayout) rootView, clUse, coverBoardAnim, enterAnim, ivClose, tvUse, vLoading);
    }
    // id holds the first missing id, whose resource name is appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
