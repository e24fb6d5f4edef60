/*
 * Holds typed references to the twelve views of the item_guard_treasure_invite_member layout: the
 * root, an invite button, couple and friend containers with their icons and labels, the avatar, a
 * sex icon, the name text and an online indicator. inflate creates the tree and passes it to bind,
 * which resolves the eleven children by id in a fixed order. It builds the instance only when
 * every child is found. The fields are public and final, so a caller reads the same view objects
 * for the lifetime of the binding.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BrileLioInviteMemberBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnInvite;

  @NonNull
  public final ConstraintLayout clCouple;

  @NonNull
  public final ConstraintLayout clFriend;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCouple;

  @NonNull
  public final AppCompatImageView ivFriend;

  @NonNull
  public final AppCompatImageView ivSex;

  @NonNull
  public final AppCompatTextView tvCouple;

  @NonNull
  public final AppCompatTextView tvFriend;

  @NonNull
  public final UserNameTextView tvName;

  /**
   * Typed only as View, so callers get just the base View API on it without a cast.
   */
  @NonNull
  public final View vOnline;

  public BrileLioInviteMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnInvite, @NonNull ConstraintLayout clCouple,
      @NonNull ConstraintLayout clFriend, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivCouple, @NonNull AppCompatImageView ivFriend,
      @NonNull AppCompatImageView ivSex, @NonNull AppCompatTextView tvCouple,
      @NonNull AppCompatTextView tvFriend, @NonNull UserNameTextView tvName, @NonNull View vOnline) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.clCouple = clCouple;
    this.clFriend = clFriend;
    this.ivAvatar = ivAvatar;
    this.ivCouple = ivCouple;
    this.ivFriend = ivFriend;
    this.ivSex = ivSex;
    this.tvCouple = tvCouple;
    this.tvFriend = tvFriend;
    this.tvName = tvName;
    this.vOnline = vOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BrileLioInviteMemberBinding bind(@NonNull View view) {
    int id;
    // Lookups run in the order btn_invite, cl_couple, cl_friend, iv_avatar, iv_couple, iv_friend,
    // iv_sex, tv_couple, tv_friend, tv_name, v_online, and the first null breaks out with id set
    // to that entry. Adding a view means adding a field, a constructor parameter and a lookup step
    // here.
    missingId: {
      id = R.id.btn_invite;
      AppCompatTextView btnInvite = ViewFinder.findView(view, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.cl_couple;
      ConstraintLayout clCouple = ViewFinder.findView(view, id);
      if (clCouple == null) {
        break missingId;
      }

      id = R.id.cl_friend;
      ConstraintLayout clFriend = ViewFinder.findView(view, id);
      if (clFriend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_couple;
      AppCompatImageView ivCouple = ViewFinder.findView(view, id);
      if (ivCouple == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      AppCompatImageView ivFriend = ViewFinder.findView(view, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      AppCompatImageView ivSex = ViewFinder.findView(view, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_couple;
      AppCompatTextView tvCouple = ViewFinder.findView(view, id);
      if (tvCouple == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      AppCompatTextView tvFriend = ViewFinder.findView(view, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_online;
      View vOnline = ViewFinder.findView(view, id);
      if (vOnline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a layout whose
      // root is another type fails here with ClassCastException rather than at the lookups.
      return new BrileLioInviteMemberBinding((ConstraintLayout) view, btnInvite, clCouple,
          clFriend, ivAvatar, ivCouple, ivFriend, ivSex, tvCouple, tvFriend, tvName, vOnline);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static BrileLioInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_guard_treasure_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
