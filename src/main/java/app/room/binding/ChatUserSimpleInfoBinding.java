/*
 * Wraps the compact user info layout: avatar, medal container, official icon, VIP medal image and
 * level view, each exposed as a final field. inflate builds R.layout.layout_chat_user_simple_info
 * without attaching it, optionally adds it to the parent, then delegates to bind. bind checks
 * every required child before building the binding, so a returned instance never holds a null
 * view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for R.layout.layout_chat_user_simple_info
 */
public final class ChatUserSimpleInfoBinding implements ViewProvider {
  /**
   * Top-level view of the layout as given to bind; it must be a ConstraintLayout for the cast in
   * bind to succeed.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final com.lanlatix.weparty.commonui.imageview.AvatarView avatar;

  @NonNull public final ConstraintLayout clMedal;

  @NonNull public final androidx.appcompat.widget.AppCompatImageView ivOfficial;

  @NonNull public final com.lanlatix.frame.image.view.NetworkImageView ivVipMedal;

  @NonNull public final com.lanlatix.weparty.module.level.view.UserLevelView levelView;


  /**
   * Stores the arguments without checks; bind is the path that guarantees they are non-null.
   */
  public ChatUserSimpleInfoBinding(@NonNull ConstraintLayout root,
      @NonNull com.lanlatix.weparty.commonui.imageview.AvatarView avatar,
      @NonNull ConstraintLayout clMedal,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivOfficial,
      @NonNull com.lanlatix.frame.image.view.NetworkImageView ivVipMedal,
      @NonNull com.lanlatix.weparty.module.level.view.UserLevelView levelView) {
    this.root = root;
    this.avatar = avatar;
    this.clMedal = clMedal;
    this.ivOfficial = ivOfficial;
    this.ivVipMedal = ivVipMedal;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }


  @NonNull
  public static ChatUserSimpleInfoBinding bind(@NonNull View view) {
    int id;
    // Five lookups in order: avatar, cl_medal, iv_official, iv_vip_medal, level_view. If, say,
    // iv_official is missing, avatar and cl_medal were found, iv_vip_medal and level_view are
    // never searched, and the error names iv_official.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_medal;
      ConstraintLayout clMedal = ViewFinder.findView(view, id);
      if (clMedal == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView ivOfficial = ViewFinder.findView(view, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_vip_medal;
      NetworkImageView ivVipMedal = ViewFinder.findView(view, id);
      if (ivVipMedal == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(view, id);
      if (levelView == null) {
        break missingId;
      }

      return new ChatUserSimpleInfoBinding((ConstraintLayout) view, avatar, clMedal, ivOfficial, ivVipMedal, levelView);
    }
    // Converts the failing ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatUserSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets bind run on the new root itself rather than on the
    // parent.
    View view = inflater.inflate(R.layout.layout_chat_user_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
