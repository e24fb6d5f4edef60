/*
 * Binds a list layout with a ConstraintLayout root: a cancel text view, a divider view and a
 * RecyclerView. bind looks up the children in order and builds the binding only when all three are
 * present. It reports the first absent one by resource name in a NullPointerException.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class OperateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Typed as a plain View, so any view class under divide_line satisfies the lookup.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final RecyclerView operateList;

  public OperateListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView cancelText,
      @NonNull View divideLine, @NonNull RecyclerView operateList) {
    this.root = root;
    this.cancelText = cancelText;
    this.divideLine = divideLine;
    this.operateList = operateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OperateListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits this labeled block and skips the constructor call, and id identifies
    // the child that was missing.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelText = ViewFinder.findView(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewFinder.findView(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.operate_list;
      RecyclerView operateList = ViewFinder.findView(rootView, id);
      if (operateList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if rootView is not a ConstraintLayout.
      return new OperateListBinding((ConstraintLayout) rootView, cancelText, divideLine, operateList);
    }
    // If cancel_btn exists but divide_line does not, id is R.id.divide_line here, and operate_list
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
