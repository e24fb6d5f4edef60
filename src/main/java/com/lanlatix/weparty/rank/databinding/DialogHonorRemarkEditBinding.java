/*
 * Gives typed access to the remark editor's root and its three required children: the span-aware
 * edit text and the cancel and save texts. inflate reads dialog_honor_remark_edit and hands the
 * root to bind. bind resolves the children in order through ViewFinder and throws with the first
 * missing id's name rather than returning a partial binding.
 */
package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.weparty.commonui.text.DataBindingSpanEditText;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for dialog_honor_remark_edit: the remark field with its cancel and save buttons.
 */
public final class DialogHonorRemarkEditBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DataBindingSpanEditText editText;

  @NonNull
  public final WenextTextView ivCancel;

  @NonNull
  public final WenextTextView ivSave;

  public DialogHonorRemarkEditBinding(@NonNull ConstraintLayout rootView, @NonNull DataBindingSpanEditText editText, @NonNull WenextTextView ivCancel, @NonNull WenextTextView ivSave) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogHonorRemarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHonorRemarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view joins the parent only when
    // attachToParent is true, through addView.
    View root = inflater.inflate(R.layout.dialog_honor_remark_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHonorRemarkEditBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the return and leaves id on the view that is missing.
    missingId: {
      id = R.id.edit_text;
      DataBindingSpanEditText editText = ViewFinder.findView(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      WenextTextView ivCancel = ViewFinder.findView(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_save;
      WenextTextView ivSave = ViewFinder.findView(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout.
      return new DialogHonorRemarkEditBinding((ConstraintLayout) rootView, editText, ivCancel, ivSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
