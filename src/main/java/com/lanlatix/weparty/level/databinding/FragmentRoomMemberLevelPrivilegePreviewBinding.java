/*
 * Gives typed access to the privilege preview layout, whose one required child is the network
 * image iv_icon. inflate builds the layout and hands its root to bind. bind either returns a
 * binding holding the image or throws a NullPointerException naming the id it could not find.
 * getRoot and getView return the same FrameLayout root.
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
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.fragment_room_member_level_privilege_preview that its screen looks up.
 */
public final class FragmentRoomMemberLevelPrivilegePreviewBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivIcon;

  private FragmentRoomMemberLevelPrivilegePreviewBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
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
  public static FragmentRoomMemberLevelPrivilegePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMemberLevelPrivilegePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_member_level_privilege_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMemberLevelPrivilegePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that the break below still knows which view was
      // missing.
      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentRoomMemberLevelPrivilegePreviewBinding((FrameLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
