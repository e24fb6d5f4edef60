/*
 * Binds item_party_subscriber: it finds five children under the root ConstraintLayout, an
 * AvatarView, a UserLevelView, two text views and a UserSvipLevelView, and keeps all six views in
 * final fields. inflate creates the tree and hands it to bind, which runs the five lookups in a
 * fixed order and stops at the first missing child. getView exposes the root.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.party.R;

public final class PartySubscriberBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView tvAgeSex;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final UserSvipLevelView vSvipLevel;

  public PartySubscriberBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull UserLevelView levelView, @NonNull AppCompatTextView tvAgeSex,
      @NonNull AppCompatTextView tvName, @NonNull UserSvipLevelView vSvipLevel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.levelView = levelView;
    this.tvAgeSex = tvAgeSex;
    this.tvName = tvName;
    this.vSvipLevel = vSvipLevel;
  }

  @NonNull
  public static PartySubscriberBinding bind(@NonNull View view) {
    int id;
    // The lookup order is iv_avatar, level_view, tv_age_sex, tv_name, v_s_vip_level; for example,
    // if the first three exist but tv_name is absent, id equals R.id.tv_name when break runs,
    // v_s_vip_level is not searched, and the message names tv_name.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(view, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView tvAgeSex = ViewFinder.findView(view, id);
      if (tvAgeSex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView vSvipLevel = ViewFinder.findView(view, id);
      if (vSvipLevel == null) {
        break missingId;
      }

      // Every argument here is non-null because each null lookup broke out of the block earlier,
      // which keeps the NonNull fields true.
      return new PartySubscriberBinding((ConstraintLayout) view, ivAvatar, levelView, tvAgeSex,
          tvName, vSvipLevel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartySubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent can be null only when attachToParent is false, since the attach branch calls addView
    // on it.
    View root = inflater.inflate(R.layout.item_party_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }
}
