/*
 * Gives typed access to the privilege list layout, whose only required child is the RecyclerView
 * rv_privilege_range. inflate builds the layout and passes its root to bind. bind returns a
 * binding when the list is found and otherwise throws a NullPointerException naming the missing
 * id. getRoot and getView return the same FrameLayout root.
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

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.fragment_room_member_level_privilege_list that its screen looks up.
 */
public final class FragmentRoomMemberLevelPrivilegeListBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPrivilegeRange;

  private FragmentRoomMemberLevelPrivilegeListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPrivilegeRange) {
    this.rootView = rootView;
    this.rvPrivilegeRange = rvPrivilegeRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMemberLevelPrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMemberLevelPrivilegeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root itself when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_member_level_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMemberLevelPrivilegeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the break carry the missing id to the error message.
      id = R.id.rv_privilege_range;
      RecyclerView rvPrivilegeRange = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilegeRange == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentRoomMemberLevelPrivilegeListBinding((FrameLayout) rootView, rvPrivilegeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
