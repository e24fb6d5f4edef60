/*
 * Binds a layout with a ConstraintLayout root, a cancel text button, a divider view and a
 * RecyclerView. bind checks the three ids in that order. If all are found, it returns a binding.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.family.R;

public final class FamilyOperateBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView operateList;

  public FamilyOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull View dividerLine,
      @NonNull RecyclerView operateList) {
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
  public static FamilyOperateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The id is divide_line while the field is dividerLine. The lookup result is not cast, so
      // any view class at that id is accepted.
      id = R.id.divide_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.operate_list;
      RecyclerView operateList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (operateList == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FamilyOperateBinding((ConstraintLayout) rootView, cancelBtn, dividerLine,
          operateList);
    }
    // id still holds the lookup that broke out of the block, so the message names that missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
