/*
 * Gathers four views under a root: an ImageView, an AppCompatTextView, an AppCompatImageView and a
 * second AppCompatTextView. bind alone creates the binding. It looks up the ids in that order, and
 * the first one missing ends the search with a NullPointerException carrying its resource name.
 * The root is stored as a plain View and returned by getRoot.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;

/**
 * Binding for dialog_vip_guide (VipGuideDialog): what the user cannot do without VIP, its icon,
 * the button to the VIP page and the close control.
 */
public final class DialogVipGuideBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed as android.widget.ImageView, so both plain and AppCompat image views match. btnJoinVip,
   * by contrast, needs an AppCompatTextView.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView btnJoinVip;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  private DialogVipGuideBinding(@NonNull View rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView btnJoinVip, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnJoinVip = btnJoinVip;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_join_vip;
      AppCompatTextView btnJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinVip == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      // Built only when none of the four lookups returned null.
      return new DialogVipGuideBinding(rootView, btnClose, btnJoinVip, ivIcon, tvDesc);
    }
    // getResourceName turns the failing id into its full name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
