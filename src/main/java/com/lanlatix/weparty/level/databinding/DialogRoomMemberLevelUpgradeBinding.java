/*
 * Holds typed references to six views of the member level upgrade layout, including a
 * ConstraintLayout Group and a NetworkImageView, over a ConstraintLayout root. The inflate
 * overloads build the tree and call bind. bind looks up the ids in field order and throws a
 * NullPointerException that names the first missing id. It casts the root only once all the ids
 * are found. getRoot and getView return the same root object.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.frame.image.view.NetworkImageView;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_room_member_level_upgrade that its screen looks up.
 */
public final class DialogRoomMemberLevelUpgradeBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvGetIt;

  @NonNull
  public final RecyclerView rvPrivileges;

  @NonNull
  public final AppCompatTextView tvUpgradeText;

  /**
   * Only the reference is held; this binding loads nothing into the image.
   */
  @NonNull
  public final NetworkImageView nivMedal;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to the views it
   * references in the layout XML. Changing a referenced view's visibility directly can therefore
   * be overridden by the group.
   */
  @NonNull
  public final Group groupPrivileges;

  private DialogRoomMemberLevelUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvGetIt, @NonNull RecyclerView rvPrivileges, @NonNull AppCompatTextView tvUpgradeText, @NonNull NetworkImageView nivMedal, @NonNull Group groupPrivileges) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGetIt = tvGetIt;
    this.rvPrivileges = rvPrivileges;
    this.tvUpgradeText = tvUpgradeText;
    this.nivMedal = nivMedal;
    this.groupPrivileges = groupPrivileges;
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
  public static DialogRoomMemberLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMemberLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, addView attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_room_member_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMemberLevelUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_get_it;
      AppCompatTextView tvGetIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }
      id = R.id.rv_privileges;
      RecyclerView rvPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivileges == null) {
        break missingId;
      }
      id = R.id.tv_upgrade_text;
      AppCompatTextView tvUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeText == null) {
        break missingId;
      }
      id = R.id.niv_medal;
      NetworkImageView nivMedal = ViewBindings.findChildViewById(rootView, id);
      if (nivMedal == null) {
        break missingId;
      }
      id = R.id.group_privileges;
      // The Group is looked up like any child view, and it must be present in this layout for bind
      // to succeed.
      Group groupPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (groupPrivileges == null) {
        break missingId;
      }
      // All six lookups succeeded at this point; a root that is not a ConstraintLayout still fails
      // here with ClassCastException.
      return new DialogRoomMemberLevelUpgradeBinding((ConstraintLayout) rootView, ivClose, tvGetIt, rvPrivileges, tvUpgradeText, nivMedal, groupPrivileges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
