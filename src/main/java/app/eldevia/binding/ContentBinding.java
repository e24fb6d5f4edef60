/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and exposes its eight child
 * views as typed fields. There is no inflate method, so callers inflate the layout themselves and
 * pass the root to bind. bind looks up each id in turn and throws a NullPointerException naming
 * the first one it cannot find.
 */
package app.eldevia.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;

/**
 * Instances come from bind, which stores every field only after all lookups have succeeded.
 */
public final class ContentBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final RoundConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final RecyclerView rvOtherResult;

  @NonNull
  public final AppCompatTextView tvBtn;

  /**
   * vBottomContentSpace and vSpaceTop are typed only as View, so bind accepts any view class under
   * those ids.
   */
  @NonNull
  public final View vBottomContentSpace;

  @NonNull
  public final View vSpaceTop;

  /**
   * Stores the references without checks; only bind verifies that each view was found.
   */
  public ContentBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clBtn,
      @NonNull RoundConstraintLayout clContent, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatImageView ivTopBg, @NonNull RecyclerView rvOtherResult,
      @NonNull AppCompatTextView tvBtn, @NonNull View vBottomContentSpace,
      @NonNull View vSpaceTop) {
    this.root = root;
    this.clBtn = clBtn;
    this.clContent = clContent;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.rvOtherResult = rvOtherResult;
    this.tvBtn = tvBtn;
    this.vBottomContentSpace = vBottomContentSpace;
    this.vSpaceTop = vSpaceTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * rootView must be the layout's root ConstraintLayout; bind looks up the children beneath it and
   * casts rootView itself.
   */
  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves the block with id still set to the missing view's id, which the code after
    // the block reports.
    missingId: {
      id = R.id.cl_btn;
      ConstraintLayout clBtn = ViewFinder.findView(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_content;
      RoundConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewFinder.findView(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewFinder.findView(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_other_result;
      RecyclerView rvOtherResult = ViewFinder.findView(rootView, id);
      if (rvOtherResult == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewFinder.findView(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.v_bottom_content_space;
      View vBottomContentSpace = ViewFinder.findView(rootView, id);
      if (vBottomContentSpace == null) {
        break missingId;
      }

      id = R.id.v_space_top;
      View vSpaceTop = ViewFinder.findView(rootView, id);
      if (vSpaceTop == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast fails with ClassCastException if
      // the root is another view type.
      return new ContentBinding((ConstraintLayout) rootView, clBtn, clContent, ivTitle, ivTopBg,
          rvOtherResult, tvBtn, vBottomContentSpace, vSpaceTop);
    }
    // Resolves the id to its resource name, such as package:id/tv_btn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
