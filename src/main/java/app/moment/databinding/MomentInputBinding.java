/*
 * Binds an input bar under a ConstraintLayout root: a span edit text, a FragmentContainerView, a
 * nested ConstraintLayout and a send button. bind resolves the four children in order and throws
 * on the first missing one. getView returns the root for the ViewProvider contract.
 */
package app.moment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.text.DataBindingSpanEditText;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.moment.R;

public final class MomentInputBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DataBindingSpanEditText editText;

  @NonNull
  public final FragmentContainerView fvBottom;

  /**
   * This is a second ConstraintLayout, distinct from rootView; because both have the same type, a
   * mix-up between them in the constructor call would still compile.
   */
  @NonNull
  public final ConstraintLayout inputCl;

  @NonNull
  public final CommonButton sendBtn;

  public MomentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataBindingSpanEditText editText, @NonNull FragmentContainerView fvBottom,
      @NonNull ConstraintLayout inputCl, @NonNull CommonButton sendBtn) {
    this.rootView = rootView;
    this.editText = editText;
    this.fvBottom = fvBottom;
    this.inputCl = inputCl;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MomentInputBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last attempted ID so the thrown message names the missing view. For example, a
    // layout that lacks send_btn passes three lookups and then fails with id equal to
    // R.id.send_btn.
    missingId: {
      id = R.id.edit_text;
      DataBindingSpanEditText editText = (DataBindingSpanEditText) ViewFinder.findView(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fv_bottom;
      FragmentContainerView fvBottom = (FragmentContainerView) ViewFinder.findView(rootView, id);
      if (fvBottom == null) {
        break missingId;
      }

      id = R.id.input_cl;
      ConstraintLayout inputCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (inputCl == null) {
        break missingId;
      }

      id = R.id.send_btn;
      CommonButton sendBtn = (CommonButton) ViewFinder.findView(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      return new MomentInputBinding((ConstraintLayout) rootView, editText, fvBottom, inputCl,
          sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
