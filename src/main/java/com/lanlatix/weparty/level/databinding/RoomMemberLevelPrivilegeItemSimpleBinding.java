/*
 * Gives typed access to a simple privilege item: its network image niv_privilege and its name text
 * privilege_name_text. inflate builds the layout and passes the root to bind. bind looks up the
 * image, then the text, and returns a binding holding both or throws a NullPointerException naming
 * the first id not found. getRoot and getView return the same LinearLayout root.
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

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.room_member_level_privilege_item_simple that its screen looks up.
 */
public final class RoomMemberLevelPrivilegeItemSimpleBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView nivPrivilege;

  @NonNull
  public final AppCompatTextView privilegeNameText;

  private RoomMemberLevelPrivilegeItemSimpleBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView nivPrivilege, @NonNull AppCompatTextView privilegeNameText) {
    this.rootView = rootView;
    this.nivPrivilege = nivPrivilege;
    this.privilegeNameText = privilegeNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static RoomMemberLevelPrivilegeItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMemberLevelPrivilegeItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below when asked, so attachToParent true needs a
    // non-null parent. A non-null parent still lends its layout params either way.
    View root = inflater.inflate(R.layout.room_member_level_privilege_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMemberLevelPrivilegeItemSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the break leaves the missing view's id for the message.
    missingId: {
      id = R.id.niv_privilege;
      NetworkImageView nivPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (nivPrivilege == null) {
        break missingId;
      }
      id = R.id.privilege_name_text;
      AppCompatTextView privilegeNameText = ViewBindings.findChildViewById(rootView, id);
      if (privilegeNameText == null) {
        break missingId;
      }
      // The cast needs a LinearLayout root, else it throws ClassCastException.
      return new RoomMemberLevelPrivilegeItemSimpleBinding((LinearLayout) rootView, nivPrivilege, privilegeNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
