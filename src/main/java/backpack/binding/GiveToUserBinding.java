/*
 * Wraps a ConstraintLayout root and twelve child views so callers get each as a typed field: two
 * nested containers, three editable fields, an AvatarView, an image view, two CommonButtons and
 * three text views. bind must receive a root that is already inflated, and it resolves the
 * children by id one at a time. It constructs the holder only if every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first absent id. getView returns the root for
 * ViewProvider.
 */
package backpack.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiveToUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clGiveToUser;

  /**
   * Bound from et_enter_custom_id, an id that differs from the field name; the other two edit
   * texts use ids matching their fields.
   */
  @NonNull
  public final AppCompatEditText etCustomId;

  @NonNull
  public final AppCompatEditText etGiveId;

  @NonNull
  public final AppCompatEditText etOtherId;

  @NonNull
  public final AvatarView giveToAvatar;

  @NonNull
  public final AppCompatImageView ivHeader;

  /**
   * Despite the tv prefix, this field and tvConfirm are CommonButton, cast from the tvCancel and
   * tvConfirm ids.
   */
  @NonNull
  public final CommonButton tvCancel;

  @NonNull
  public final CommonButton tvConfirm;

  @NonNull
  public final AppCompatTextView tvCustomIdTitle;

  @NonNull
  public final AppCompatTextView tvGiveToId;

  @NonNull
  public final AppCompatTextView tvGiveToName;

  public GiveToUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clGiveToUser,
      @NonNull AppCompatEditText etCustomId, @NonNull AppCompatEditText etGiveId,
      @NonNull AppCompatEditText etOtherId, @NonNull AvatarView giveToAvatar,
      @NonNull AppCompatImageView ivHeader, @NonNull CommonButton tvCancel,
      @NonNull CommonButton tvConfirm, @NonNull AppCompatTextView tvCustomIdTitle,
      @NonNull AppCompatTextView tvGiveToId, @NonNull AppCompatTextView tvGiveToName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clGiveToUser = clGiveToUser;
    this.etCustomId = etCustomId;
    this.etGiveId = etGiveId;
    this.etOtherId = etOtherId;
    this.giveToAvatar = giveToAvatar;
    this.ivHeader = ivHeader;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCustomIdTitle = tvCustomIdTitle;
    this.tvGiveToId = tvGiveToId;
    this.tvGiveToName = tvGiveToName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiveToUserBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can name the exact child that was null.
    int id;
    // Twelve lookups run in field order; the first null one jumps past the return to the error
    // path, so later ids are never checked.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_give_to_user;
      ConstraintLayout clGiveToUser = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clGiveToUser == null) {
        break missingId;
      }

      id = R.id.et_enter_custom_id;
      AppCompatEditText etCustomId = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (etCustomId == null) {
        break missingId;
      }

      id = R.id.et_give_id;
      AppCompatEditText etGiveId = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (etGiveId == null) {
        break missingId;
      }

      id = R.id.et_other_id;
      AppCompatEditText etOtherId = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (etOtherId == null) {
        break missingId;
      }

      id = R.id.iv_give_to_avatar;
      // The layout must declare an AvatarView or a subclass at iv_give_to_avatar for this cast to
      // succeed.
      AvatarView giveToAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (giveToAvatar == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton tvCancel = (CommonButton) ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton tvConfirm = (CommonButton) ViewFinder.findView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_custom_id_title;
      AppCompatTextView tvCustomIdTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCustomIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_give_to_id;
      AppCompatTextView tvGiveToId = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGiveToId == null) {
        break missingId;
      }

      id = R.id.tv_give_to_name;
      AppCompatTextView tvGiveToName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGiveToName == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top element must be a ConstraintLayout
      // or this throws ClassCastException.
      return new GiveToUserBinding((ConstraintLayout) rootView, clContent, clGiveToUser, etCustomId,
          etGiveId, etOtherId, giveToAvatar, ivHeader, tvCancel, tvConfirm, tvCustomIdTitle,
          tvGiveToId, tvGiveToName);
    }
    // For instance, a tree lacking only iv_header fails after six successful lookups, with id left
    // at R.id.iv_header for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
