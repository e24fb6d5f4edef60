/*
 * Binds the layout for giving to a custom ID, which holds a custom ID block, a recipient block
 * with avatar, name and ID text, and cancel and confirm buttons. bind resolves ten children by
 * resource ID in constructor order, throws a NullPointerException naming the first one it cannot
 * find, and then stores them with the root in final fields. The layout must already be inflated by
 * the caller, and its root must be a ConstraintLayout.
 */
package backpack.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class GiveToCustomIdBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout customIdLayout;

  @NonNull
  public final ConstraintLayout giveToLayout;

  @NonNull
  public final AppCompatImageView customIdIcon;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView customIdTitle;

  @NonNull
  public final AppCompatTextView customIdText;

  @NonNull
  public final AppCompatTextView giveToIdText;

  @NonNull
  public final UserNameTextView giveToName;

  /**
   * This is a plain assignment of eleven views. Null checks live only in bind, so direct
   * construction relies on the caller honoring the NonNull annotations.
   */
  public GiveToCustomIdBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout customIdLayout, @NonNull ConstraintLayout giveToLayout,
      @NonNull AppCompatImageView customIdIcon, @NonNull AvatarView avatar,
      @NonNull CommonButton cancelButton, @NonNull CommonButton confirmButton,
      @NonNull AppCompatTextView customIdTitle, @NonNull AppCompatTextView customIdText,
      @NonNull AppCompatTextView giveToIdText, @NonNull UserNameTextView giveToName) {
    this.root = root;
    this.customIdLayout = customIdLayout;
    this.giveToLayout = giveToLayout;
    this.customIdIcon = customIdIcon;
    this.avatar = avatar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.customIdTitle = customIdTitle;
    this.customIdText = customIdText;
    this.giveToIdText = giveToIdText;
    this.giveToName = giveToName;
  }

  @NonNull
  public static GiveToCustomIdBinding bind(@NonNull View view) {
    int viewId;

    viewId = R.id.cl_give_to_custom_id;
    // Casting null does not throw, so the following null test still catches an absent view. A view
    // with this ID but another class instead fails at the cast with ClassCastException.
    ConstraintLayout customIdLayout = (ConstraintLayout)ViewFinder.findView(view, viewId);
    if (customIdLayout == null) {
      // The message carries the full package:type/entry resource name, so a crash log points to
      // the missing layout entry.
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.cl_give_to_id;
    ConstraintLayout giveToLayout = (ConstraintLayout)ViewFinder.findView(view, viewId);
    if (giveToLayout == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.iv_customized_id;
    AppCompatImageView customIdIcon = (AppCompatImageView)ViewFinder.findView(view, viewId);
    if (customIdIcon == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.iv_give_to_avatar;
    // AvatarView here and UserNameTextView below are project widgets. Their casts succeed only if
    // the layout declares these classes, or subclasses of them, for these IDs.
    AvatarView avatar = (AvatarView)ViewFinder.findView(view, viewId);
    if (avatar == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    // These two button IDs and the title ID are also bound by CustomIdInputBinding. IDs only need
    // to be unique within one layout, so sharing them across layouts works.
    viewId = R.id.tvCancel;
    CommonButton cancelButton = (CommonButton)ViewFinder.findView(view, viewId);
    if (cancelButton == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tvConfirm;
    CommonButton confirmButton = (CommonButton)ViewFinder.findView(view, viewId);
    if (confirmButton == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_custom_id_title;
    AppCompatTextView customIdTitle = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (customIdTitle == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_customized_id;
    // customIdText and giveToIdText have the same class as customIdTitle, so a swapped ID here
    // would compile and bind without error yet fill the wrong field.
    AppCompatTextView customIdText = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (customIdText == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_give_to_id;
    AppCompatTextView giveToIdText = (AppCompatTextView)ViewFinder.findView(view, viewId);
    if (giveToIdText == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    viewId = R.id.tv_give_to_name;
    UserNameTextView giveToName = (UserNameTextView)ViewFinder.findView(view, viewId);
    if (giveToName == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    // The root is cast only after all ten lookups succeed, so a missing child is reported before a
    // wrong root type would be.
    return new GiveToCustomIdBinding((ConstraintLayout) view, customIdLayout, giveToLayout,
        customIdIcon, avatar, cancelButton, confirmButton, customIdTitle, customIdText,
        giveToIdText, giveToName);
  }

  /**
   * getView hands back the root, so ViewProvider users can attach or show it without knowing this
   * class's fields.
   */
  @NonNull
  @Override
  public ConstraintLayout getView() {
    return root;
  }
}
