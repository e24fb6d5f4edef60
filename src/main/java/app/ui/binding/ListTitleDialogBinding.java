/*
 * Holds references to a dialog's list, button, title text and title background view. bind looks up
 * rv_list, tv_button, tv_title and view_title_bg in that order under the given root. The first one
 * not found ends the labeled block, and its resource name goes into the thrown exception. With all
 * four found, the root is cast to ConstraintLayout and becomes the value getView returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ListTitleDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final GameTextView tvTitle;

  @NonNull
  public final View viewTitleBg;

  public ListTitleDialogBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvButton, @NonNull GameTextView tvTitle,
      @NonNull View viewTitleBg) {
    this.root = root;
    this.rvList = rvList;
    this.tvButton = tvButton;
    this.tvTitle = tvTitle;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ListTitleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.rv_list;
      RecyclerView rvList = ViewFinder.findView(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_button;
      AppCompatTextView tvButton = ViewFinder.findView(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewFinder.findView(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      return new ListTitleDialogBinding((ConstraintLayout) rootView, rvList, tvButton, tvTitle,
          viewTitleBg);
    }
    // Example: if rv_list and tv_button are found but tv_title is not, id holds the tv_title ID
    // here, and view_title_bg is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
