/*
 * Binds a ConstraintLayout root to five children, including an AnimView and a RecyclerView, found
 * by id through ViewFinder. bind fills them in field order and aborts with an exception naming the
 * first id not found. Otherwise it constructs the binding, whose getView returns the root.
 */
package app.norvovo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.norvovo.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ResultAnimBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AnimView animTitle;

  /**
   * Declared as plain View and looked up without a cast, so any view class with this id satisfies
   * bind.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView rvResult;

  public ResultAnimBinding(@NonNull ConstraintLayout clRoot, @NonNull AnimView animTitle,
      @NonNull View centerView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTitle, @NonNull RecyclerView rvResult) {
    this.clRoot = clRoot;
    this.animTitle = animTitle;
    this.centerView = centerView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.rvResult = rvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return clRoot;
  }

  /**
   * Example: if anim_title is found but centerView is not, id is R.id.centerView at the break, and
   * the remaining three lookups are skipped.
   */
  @NonNull
  public static ResultAnimBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.anim_title;
      AnimView animTitle = (AnimView) ViewFinder.findView(view, id);
      if (animTitle == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewFinder.findView(view, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = (RecyclerView) ViewFinder.findView(view, id);
      if (rvResult == null) {
        break missingId;
      }

      // The passed view is cast to ConstraintLayout here; any other root class throws
      // ClassCastException.
      return new ResultAnimBinding((ConstraintLayout) view, animTitle, centerView, ivClose, ivTitle,
          rvResult);
    }
    // id names the lookup that returned null, since only a break reaches this line.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
