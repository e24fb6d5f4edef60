/*
 * Holds typed references to the thirteen child views of the family-owner layout: avatar and frame,
 * name, id, age/sex, nation text and flag, medal and SVIP level views, a divider, an owner badge
 * and a horizontal scroll row. inflate creates the view from layout_family_owner_view and passes
 * it to bind. bind looks up every child by id in the same order as the fields and calls the
 * constructor only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent id. getView exposes the root ConstraintLayout for the ViewProvider contract.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.UserIdView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class FamilyOwnerViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final HorizontalScrollView bottomLayout;

  @NonNull
  public final TextView divider;

  @NonNull
  public final NetworkImageView ivNationFlag;

  @NonNull
  public final MedalProfileView medalView;

  @NonNull
  public final AppCompatTextView tvAgeSex;

  @NonNull
  public final UserIdView tvId;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvNation;

  /**
   * Despite the tv prefix, this is an AppCompatImageView, and bind looks it up with that type from
   * R.id.tv_owner.
   */
  @NonNull
  public final AppCompatImageView tvOwner;

  @NonNull
  public final UserSvipLevelView vSVipLevel;

  /**
   * Stores the references as given and performs no lookup or check itself. Callers that skip bind
   * are responsible for passing non-null views of the right ids.
   */
  public FamilyOwnerViewBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarFrameView avatarFrame, @NonNull FrameLayout avatarLayout,
      @NonNull AvatarView avatarView, @NonNull HorizontalScrollView bottomLayout,
      @NonNull TextView divider, @NonNull NetworkImageView ivNationFlag,
      @NonNull MedalProfileView medalView, @NonNull AppCompatTextView tvAgeSex,
      @NonNull UserIdView tvId, @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvNation,
      @NonNull AppCompatImageView tvOwner, @NonNull UserSvipLevelView vSVipLevel) {
    this.root = root;
    this.avatarFrame = avatarFrame;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.ivNationFlag = ivNationFlag;
    this.medalView = medalView;
    this.tvAgeSex = tvAgeSex;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNation = tvNation;
    this.tvOwner = tvOwner;
    this.vSVipLevel = vSVipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyOwnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent-derived layout params apply while
    // leaving the decision to attach to the next step.
    View root = inflater.inflate(R.layout.layout_family_owner_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyOwnerViewBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so after any break it identifies the first missing child for
    // the error message.
    int id;
    missingId: {
      // The order of these thirteen lookups sets which id is reported when several are absent. For
      // example, if both avatar_view and tv_name are missing, avatar_view is named.
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewFinder.findView(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      HorizontalScrollView bottomLayout = ViewFinder.findView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewFinder.findView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_nation_flag;
      NetworkImageView ivNationFlag = ViewFinder.findView(rootView, id);
      if (ivNationFlag == null) {
        break missingId;
      }

      id = R.id.medal_view;
      MedalProfileView medalView = ViewFinder.findView(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView tvAgeSex = ViewFinder.findView(rootView, id);
      if (tvAgeSex == null) {
        break missingId;
      }

      id = R.id.tv_id;
      UserIdView tvId = ViewFinder.findView(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      AppCompatTextView tvNation = ViewFinder.findView(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      AppCompatImageView tvOwner = ViewFinder.findView(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView vSVipLevel = ViewFinder.findView(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned non-null. The root cast fails with
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FamilyOwnerViewBinding((ConstraintLayout) rootView, avatarFrame, avatarLayout,
          avatarView, bottomLayout, divider, ivNationFlag, medalView, tvAgeSex, tvId, tvName,
          tvNation, tvOwner, vSVipLevel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
