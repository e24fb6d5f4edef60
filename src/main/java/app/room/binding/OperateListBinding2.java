/*
 * Collects a cancel text view, a divider and a RecyclerView from a ConstraintLayout root into
 * final fields. bind searches each id with ViewFinder.findView in a fixed order and builds the
 * binding from the results. getView returns the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.room.R;

public final class OperateListBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  /**
   * This field is typed as a plain View, so bind applies no cast when it finds it and accepts any
   * view type under divide_line.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView operateList;

  public OperateListBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancelBtn,
      @NonNull View dividerLine, @NonNull RecyclerView operateList) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dividerLine = dividerLine;
    this.operateList = operateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static OperateListBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The field is named dividerLine but is read from the divide_line id. If either name is
      // changed, this lookup must still point at the id the layout actually uses.
      id = R.id.divide_line;
      View dividerLine = ViewFinder.findView(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.operate_list;
      RecyclerView operateList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (operateList == null) {
        break missingId;
      }

      return new OperateListBinding2((ConstraintLayout) rootView, cancelBtn, dividerLine,
          operateList);
    }
    // Here id is whichever of cancel_btn, divide_line or operate_list failed first, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
