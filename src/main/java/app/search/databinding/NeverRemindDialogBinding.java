/*
 * Binds the five child views of a dialog layout to final fields: an icon, a message, a second
 * text, and cancel and confirm buttons. Only bind is offered, so the caller must inflate the
 * layout first and pass in its root. The binding never creates views itself; it only looks up
 * existing children and fails if any is absent.
 */
package app.search.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.search.R;

import androidx.viewbinding.ViewBindings;

public final class NeverRemindDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivNeverRemind;

  @NonNull
  public final CommonButton tvCancel;

  @NonNull
  public final CommonButton tvConfirm;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNeverRemind;

  public NeverRemindDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivNeverRemind, @NonNull CommonButton tvCancel,
      @NonNull CommonButton tvConfirm, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvNeverRemind) {
    this.root = root;
    this.ivNeverRemind = ivNeverRemind;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvNeverRemind = tvNeverRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NeverRemindDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first ID that is not found under rootView. id is
    // updated before each lookup, so the message after the block names that ID. For example, it
    // names tvConfirm when the icon and the cancel button exist but the confirm button does not.
    missingId: {
      id = R.id.iv_never_remind;
      AppCompatImageView ivNeverRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivNeverRemind == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_never_remind;
      AppCompatTextView tvNeverRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverRemind == null) {
        break missingId;
      }

      // The root is cast, not searched for, so rootView itself must be a ConstraintLayout or this
      // throws ClassCastException.
      return new NeverRemindDialogBinding((ConstraintLayout) rootView, ivNeverRemind, tvCancel,
          tvConfirm, tvMessage, tvNeverRemind);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
