/*
 * Binds a join dialog layout: close and join controls, a content area, a RecyclerView, and tips
 * and title text. Only bind builds an instance from an existing view. It checks six ids in order
 * and throws a NullPointerException that carries the resource name of the first missing id. The
 * root itself is cast, never looked up.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;

public final class JoinFamilyDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView joinButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView gridLayout;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final AppCompatTextView titleText;

  public JoinFamilyDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView joinButton,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView gridLayout,
      @NonNull AppCompatTextView tipsText, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.joinButton = joinButton;
    this.contentLayout = contentLayout;
    this.gridLayout = gridLayout;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @NonNull
  public static JoinFamilyDialogBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findView(view, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_join;
      // The join control is typed as a text view, not a button. The layout must place an
      // AppCompatTextView or a subclass at btn_join, or this cast throws ClassCastException.
      AppCompatTextView joinButton = (AppCompatTextView) ViewFinder.findView(view, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      // If the view at grid_layout is not a RecyclerView, this line throws ClassCastException
      // instead of the missing-view error below.
      RecyclerView gridLayout = (RecyclerView) ViewFinder.findView(view, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tipsText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (titleText == null) {
        break missingId;
      }

      return new JoinFamilyDialogBinding((ConstraintLayout) view, closeButton, joinButton,
          contentLayout, gridLayout, tipsText, titleText);
    }
    // Only reachable through a break, when id names the failed lookup. For example, a dialog
    // without tv_tips reports tv_tips, and tv_title is never examined.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }
}
