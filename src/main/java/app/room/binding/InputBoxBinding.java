/*
 * Holds typed references to an image view, an OperateBox and a text view inside a ConstraintLayout
 * root. bind finds the three children by id through ViewFinder.findView and passes them, with the
 * cast root, to the constructor. getView returns that root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.OperateBox;
import com.lanlatix.weparty.room.R;

public final class InputBoxBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInputBox;

  @NonNull
  public final OperateBox operateBox;

  @NonNull
  public final AppCompatTextView tvInputBox;

  public InputBoxBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivInputBox,
      @NonNull OperateBox operateBox, @NonNull AppCompatTextView tvInputBox) {
    this.rootView = rootView;
    this.ivInputBox = ivInputBox;
    this.operateBox = operateBox;
    this.tvInputBox = tvInputBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static InputBoxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The labeled block gives every failed lookup one shared error path. The code after the block
    // runs only through a break, because a successful lookup returns from inside.
    missingId: {
      id = R.id.iv_input_box;
      AppCompatImageView ivInputBox = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivInputBox == null) {
        break missingId;
      }

      // operate_box is looked up second, so a missing iv_input_box is reported first even when
      // operate_box is also absent.
      id = R.id.operate_box;
      OperateBox operateBox = (OperateBox) ViewFinder.findView(rootView, id);
      if (operateBox == null) {
        break missingId;
      }

      id = R.id.tv_input_box;
      AppCompatTextView tvInputBox = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvInputBox == null) {
        break missingId;
      }

      return new InputBoxBinding((ConstraintLayout) rootView, ivInputBox, operateBox, tvInputBox);
    }
    // bind throws a NullPointerException naming the id instead of returning null, so callers never
    // receive a binding with an absent field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
