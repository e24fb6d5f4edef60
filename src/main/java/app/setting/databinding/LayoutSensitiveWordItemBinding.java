/*
 * Holds the two text views of the layout_sensitive_word_item layout, a remove label and the word
 * itself, next to the root ConstraintLayout. inflate creates the item and passes its root to bind.
 * bind finds both children in order and constructs the holder, or throws naming the first one
 * absent.
 */
package app.setting.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.setting.R;

import app.binding.base.ViewFinder;

public final class LayoutSensitiveWordItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRemove;

  @NonNull
  public final AppCompatTextView tvWord;

  /**
   * tvRemove and tvWord have the same type, so a swapped argument order would compile but would
   * show the word in the remove label and the reverse.
   */
  public LayoutSensitiveWordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRemove, @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.tvRemove = tvRemove;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LayoutSensitiveWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent, if any, only supplies layout parameters. addView
    // then attaches only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sensitive_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSensitiveWordItemBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block on the first one that is missing.
    int id;
    missingId: {
      // tv_remove is checked first, so if both text views are absent the error names tv_remove.
      id = R.id.tv_remove;
      AppCompatTextView tvRemove = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_word;
      AppCompatTextView tvWord = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The order tvRemove then tvWord must match the constructor's parameters. The cast requires
      // the root to be a ConstraintLayout.
      return new LayoutSensitiveWordItemBinding((ConstraintLayout) rootView, tvRemove, tvWord);
    }
    // The full resource name of the failed ID is looked up only on this error path, so successful
    // binds never touch the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
