/*
 * Holds typed references to the five child views of the add-user confirmation dialog plus its
 * root. inflate builds the layout and passes its root to bind. bind resolves the never-remind icon
 * and text, the message and the two buttons in that order, and throws NullPointerException for the
 * first one that is absent, so no partly filled binding is ever returned. getView, which
 * ViewProvider requires, and getRoot both expose the same root.
 */
package com.lanlatix.weparty.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.search.R;

/**
 * The views of R.layout.dialog_room_support_add_user_confirm: the add-user confirmation's message,
 * its never-remind check and text, and the confirm and cancel buttons.
 */
public final class DialogRaldeRexAddUserConfirmBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNeverRemind;

  @NonNull
  public final AppCompatTextView tvNeverRemind;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final CommonButton tvConfirm;

  @NonNull
  public final CommonButton tvCancel;

  public DialogRaldeRexAddUserConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNeverRemind,
      @NonNull AppCompatTextView tvNeverRemind,
      @NonNull AppCompatTextView tvMessage,
      @NonNull CommonButton tvConfirm,
      @NonNull CommonButton tvCancel) {
    this.rootView = rootView;
    this.ivNeverRemind = ivNeverRemind;
    this.tvNeverRemind = tvNeverRemind;
    this.tvMessage = tvMessage;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRaldeRexAddUserConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout's root and not parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_room_support_add_user_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRaldeRexAddUserConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found.
    missingId: {
      id = R.id.iv_never_remind;
      AppCompatImageView ivNeverRemind = ViewFinder.findView(rootView, id);
      if (ivNeverRemind == null) {
        break missingId;
      }

      id = R.id.tv_never_remind;
      AppCompatTextView tvNeverRemind = ViewFinder.findView(rootView, id);
      if (tvNeverRemind == null) {
        break missingId;
      }

      // These three ids use camelCase names, unlike the two before them. Each name must match the
      // layout exactly, or the lookup fails and the dialog cannot be bound.
      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewFinder.findView(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton tvConfirm = ViewFinder.findView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton tvCancel = ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogRaldeRexAddUserConfirmBinding((ConstraintLayout) rootView, ivNeverRemind, tvNeverRemind, tvMessage, tvConfirm, tvCancel);
    }
    // The message gives the resource name of the first missing id, for example its package:id/name
    // form, rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
