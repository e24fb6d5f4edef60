/*
 * Binds the four child views of a ConstraintLayout-rooted list layout: a RecyclerView, a
 * CommonButton and two text views. Only bind is offered, so the caller must supply a root that is
 * already inflated. bind looks up each child by id in a fixed order and returns a holder only when
 * all four are present; otherwise it throws, naming the first id that was not found.
 */
package backpack.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BackpackListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView titleText;

  public BackpackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonButton confirmButton,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BackpackListBinding bind(@NonNull View rootView) {
    // Holds the current lookup id so the error path can report exactly the one that came back
    // null.
    int id;
    missingId: {
      id = R.id.rv_backpack;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CommonButton confirmButton = (CommonButton) ViewFinder.findView(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails with ClassCastException.
      return new BackpackListBinding((ConstraintLayout) rootView, recyclerView, confirmButton,
          descText, titleText);
    }
    // For example, a root lacking tv_desc stops after tv_confirm resolves, leaving id at
    // R.id.tv_desc for the message; tv_title is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
