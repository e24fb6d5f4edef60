/*
 * Holds the avatar, two action images, a nested name container, a sex icon and a name label of an
 * inflated admin list item. inflate builds item_room_admin and calls bind, which looks up six
 * required child ids in turn. The first missing one ends the search and is named in a thrown
 * NullPointerException; otherwise the holder is created with every reference non-null.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomAdminBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * Bound from R.id.btn_admin_permission_setting.
   */
  @NonNull
  public final AppCompatImageView adminSettingBtn;

  /**
   * Bound from R.id.btn_remove_admin.
   */
  @NonNull
  public final AppCompatImageView removeAdminBtn;

  /**
   * A nested ConstraintLayout found under R.id.cl_name_sex, required like the leaf views.
   */
  @NonNull
  public final ConstraintLayout nameSexLayout;

  /**
   * Typed as plain ImageView, unlike the AppCompatImageView buttons, and bound from R.id.iv_sex.
   */
  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final AppCompatTextView nameText;

  public RoomAdminBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView adminSettingBtn, @NonNull AppCompatImageView removeAdminBtn,
      @NonNull ConstraintLayout nameSexLayout, @NonNull ImageView sexIcon,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.adminSettingBtn = adminSettingBtn;
    this.removeAdminBtn = removeAdminBtn;
    this.nameSexLayout = nameSexLayout;
    this.sexIcon = sexIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens through addView, so a null parent
    // needs attachToParent false.
    View root = inflater.inflate(R.layout.item_room_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAdminBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_admin_permission_setting;
      AppCompatImageView adminSettingBtn = ViewFinder.findView(rootView, id);
      if (adminSettingBtn == null) {
        break missingId;
      }

      id = R.id.btn_remove_admin;
      AppCompatImageView removeAdminBtn = ViewFinder.findView(rootView, id);
      if (removeAdminBtn == null) {
        break missingId;
      }

      // If this container is absent, iv_sex and name are never looked up and the message names
      // cl_name_sex.
      id = R.id.cl_name_sex;
      ConstraintLayout nameSexLayout = ViewFinder.findView(rootView, id);
      if (nameSexLayout == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView sexIcon = ViewFinder.findView(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new RoomAdminBinding((ConstraintLayout) rootView, avatar, adminSettingBtn,
          removeAdminBtn, nameSexLayout, sexIcon, nameText);
    }
    // getResourceName gives the package:id/entry form of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
