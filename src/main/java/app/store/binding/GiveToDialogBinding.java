/*
 * Collects the seven views of the give-to dialog layout into final fields: a layout, an avatar,
 * two buttons, two text views and a user-name view. bind checks them by id one at a time, in the
 * order they are declared, and stops at the first one absent, turning its id into a resource name
 * for the exception message. On success the root, cast to ConstraintLayout, and all found views go
 * to the constructor, and getView later returns that same root.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiveToDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout giveToIdLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView customIdTitle;

  @NonNull
  public final AppCompatTextView giveToId;

  @NonNull
  public final UserNameTextView giveToName;

  public GiveToDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giveToIdLayout, @NonNull AvatarView avatar,
      @NonNull CommonButton cancelButton, @NonNull CommonButton confirmButton,
      @NonNull AppCompatTextView customIdTitle, @NonNull AppCompatTextView giveToId,
      @NonNull UserNameTextView giveToName) {
    this.rootView = rootView;
    this.giveToIdLayout = giveToIdLayout;
    this.avatar = avatar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.customIdTitle = customIdTitle;
    this.giveToId = giveToId;
    this.giveToName = giveToName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiveToDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails stores its id and breaks out of this labeled block; id is set before
    // every break, which satisfies Java's definite-assignment rule for its use after the block.
    missingId: {
      ConstraintLayout giveToIdLayout = ViewFinder.findView(rootView, R.id.cl_give_to_id);
      if (giveToIdLayout == null) {
        id = R.id.cl_give_to_id;
        break missingId;
      }

      AvatarView avatar = ViewFinder.findView(rootView, R.id.iv_give_to_avatar);
      if (avatar == null) {
        id = R.id.iv_give_to_avatar;
        break missingId;
      }

      CommonButton cancelButton = ViewFinder.findView(rootView, R.id.tvCancel);
      if (cancelButton == null) {
        id = R.id.tvCancel;
        break missingId;
      }

      CommonButton confirmButton = ViewFinder.findView(rootView, R.id.tvConfirm);
      if (confirmButton == null) {
        id = R.id.tvConfirm;
        break missingId;
      }

      AppCompatTextView customIdTitle = ViewFinder.findView(rootView, R.id.tv_custom_id_title);
      if (customIdTitle == null) {
        id = R.id.tv_custom_id_title;
        break missingId;
      }

      AppCompatTextView giveToId = ViewFinder.findView(rootView, R.id.tv_give_to_id);
      if (giveToId == null) {
        id = R.id.tv_give_to_id;
        break missingId;
      }

      UserNameTextView giveToName = ViewFinder.findView(rootView, R.id.tv_give_to_name);
      if (giveToName == null) {
        id = R.id.tv_give_to_name;
        break missingId;
      }

      // The constructor takes the views in the same order they were found here.
      return new GiveToDialogBinding((ConstraintLayout) rootView, giveToIdLayout, avatar,
          cancelButton, confirmButton, customIdTitle, giveToId, giveToName);
    }
    // Turns the recorded id into its resource name, so the message identifies the layout entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
