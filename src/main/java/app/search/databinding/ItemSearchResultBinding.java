/*
 * Holds typed references to the child views of one search-result row, so callers never look them
 * up by ID. inflate creates the row and passes it to bind. bind finds the eight children in a
 * fixed order and throws as soon as one is missing. getRoot and getView both return the same root
 * ConstraintLayout, so the row can be handed on through either the ViewProvider method or getRoot.
 */
package app.search.databinding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.module.profile.view.UserIdView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.room.view.RoomIdView;
import com.lanlatix.weparty.search.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSearchResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton btnAdd;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final ConstraintLayout clId;

  @NonNull
  public final AvatarView ivIcon;

  @NonNull
  public final UserNameTextView name;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final RoomIdView roomIdView;

  @NonNull
  public final UserIdView userIdView;

  public ItemSearchResultBinding(@NonNull ConstraintLayout root, @NonNull CommonButton btnAdd,
      @NonNull AppCompatImageView btnRemove, @NonNull ConstraintLayout clId,
      @NonNull AvatarView ivIcon, @NonNull UserNameTextView name,
      @NonNull ConstraintLayout rightLayout, @NonNull RoomIdView roomIdView,
      @NonNull UserIdView userIdView) {
    this.root = root;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.clId = clId;
    this.ivIcon = ivIcon;
    this.name = name;
    this.rightLayout = rightLayout;
    this.roomIdView = roomIdView;
    this.userIdView = userIdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Returns the same object as getRoot, because the row has no separate outer view.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the row pick up the
    // parent's layout params while keeping attachment optional. If attachToParent is true and
    // parent is null, addView fails.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so on a break id names the first missing
    // view. For example, if btn_add and btn_remove are found but cl_id is not, the third check
    // breaks out and the message ends with the resource name of cl_id. The views after it are
    // never searched.
    missingId: {
      id = R.id.btn_add;
      CommonButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.cl_id;
      ConstraintLayout clId = ViewBindings.findChildViewById(rootView, id);
      if (clId == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AvatarView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name;
      UserNameTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The view with ID right_cl is stored in the field rightLayout.
      id = R.id.right_cl;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.room_id_view;
      RoomIdView roomIdView = ViewBindings.findChildViewById(rootView, id);
      if (roomIdView == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      // The cast assumes the row's root is a ConstraintLayout. It runs only after all eight
      // lookups have succeeded, and any other root type throws ClassCastException here.
      return new ItemSearchResultBinding((ConstraintLayout) rootView, btnAdd, btnRemove, clId, ivIcon,
          name, rightLayout, roomIdView, userIdView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error message
    // is readable.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
