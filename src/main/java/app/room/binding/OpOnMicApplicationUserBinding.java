/*
 * Binds a user row layout that carries eleven views: the root, a nested ConstraintLayout, apply
 * and reject images, an approved label, avatar, gender icon, name, rank and two level views.
 * inflate builds item_op_on_mic_application_user and forwards the root to bind, which probes ten
 * child ids one after another. It stops at the first gap, throwing a NullPointerException with
 * that id's resource name. A complete tree yields a holder whose public final fields let callers
 * update the row directly.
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
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class OpOnMicApplicationUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView applyBtn;

  @NonNull
  public final AppCompatTextView approvedTv;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatImageView genderIv;

  @NonNull
  public final UserNameTextView nameTv;

  /**
   * A nested ConstraintLayout distinct from rootView; it is looked up under R.id.op_cl and is
   * required like every other child.
   */
  @NonNull
  public final ConstraintLayout opCl;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final AppCompatImageView rejectBtn;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * Bound from R.id.v_s_vip_level.
   */
  @NonNull
  public final UserSvipLevelView vSVipLevel;

  public OpOnMicApplicationUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView applyBtn, @NonNull AppCompatTextView approvedTv,
      @NonNull AvatarView avatarIv, @NonNull AppCompatImageView genderIv,
      @NonNull UserNameTextView nameTv, @NonNull ConstraintLayout opCl,
      @NonNull AppCompatTextView rankTv, @NonNull AppCompatImageView rejectBtn,
      @NonNull UserLevelView userLevelView, @NonNull UserSvipLevelView vSVipLevel) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.approvedTv = approvedTv;
    this.avatarIv = avatarIv;
    this.genderIv = genderIv;
    this.nameTv = nameTv;
    this.opCl = opCl;
    this.rankTv = rankTv;
    this.rejectBtn = rejectBtn;
    this.userLevelView = userLevelView;
    this.vSVipLevel = vSVipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static OpOnMicApplicationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached below only on request, so a null parent is valid
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_op_on_mic_application_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpOnMicApplicationUserBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Lookups run in this fixed order and only the first missing id is reported; if approved_tv
      // and rank_tv were both absent, the break happens at approved_tv and rank_tv is never
      // checked.
      id = R.id.apply_btn;
      AppCompatImageView applyBtn = ViewFinder.findView(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.approved_tv;
      AppCompatTextView approvedTv = ViewFinder.findView(rootView, id);
      if (approvedTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewFinder.findView(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      AppCompatImageView genderIv = ViewFinder.findView(rootView, id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      UserNameTextView nameTv = ViewFinder.findView(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.op_cl;
      ConstraintLayout opCl = ViewFinder.findView(rootView, id);
      if (opCl == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewFinder.findView(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      AppCompatImageView rejectBtn = ViewFinder.findView(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = ViewFinder.findView(rootView, id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView vSVipLevel = ViewFinder.findView(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; casting rootView throws ClassCastException
      // when the layout root is not a ConstraintLayout.
      return new OpOnMicApplicationUserBinding((ConstraintLayout) rootView, applyBtn, approvedTv,
          avatarIv, genderIv, nameTv, opCl, rankTv, rejectBtn, userLevelView, vSVipLevel);
    }
    // Converts the int id kept from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
