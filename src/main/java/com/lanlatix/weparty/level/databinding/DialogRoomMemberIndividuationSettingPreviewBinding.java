/*
 * Gives typed access to a preview image and two text views inside the individuation setting
 * preview layout, whose root must be a ConstraintLayout. The inflate overloads build the view tree
 * and pass it straight to bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one missing. Only then does it cast the root. getRoot and
 * getView return that same root for the ViewBinding and ViewProvider contracts.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_room_member_individuation_setting_preview that its screen looks up.
 */
public final class DialogRoomMemberIndividuationSettingPreviewBinding implements ViewBinding, ViewProvider {
  /**
   * Not exposed as a public field; it is reachable only through getRoot and getView, which return
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatTextView tvPreviewTitle;

  @NonNull
  public final AppCompatTextView tvPreviewContent;

  private DialogRoomMemberIndividuationSettingPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPreview, @NonNull AppCompatTextView tvPreviewTitle, @NonNull AppCompatTextView tvPreviewContent) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvPreviewContent = tvPreviewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMemberIndividuationSettingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMemberIndividuationSettingPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below rather than by the inflater, so parent is passed
    // here only to shape the root's layout params.
    View root = inflater.inflate(R.layout.dialog_room_member_individuation_setting_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMemberIndividuationSettingPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the id assigned here is what the error path reports if
      // this view is missing.
      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.tv_preview_title;
      AppCompatTextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }
      id = R.id.tv_preview_content;
      AppCompatTextView tvPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewContent == null) {
        break missingId;
      }
      return new DialogRoomMemberIndividuationSettingPreviewBinding((ConstraintLayout) rootView, ivPreview, tvPreviewTitle, tvPreviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
