/*
 * Binds a ConstraintLayout root to seven children: a nested layout, an editable text field, two
 * network images, two CommonButton views and a title text. bind resolves the ids in order and
 * breaks to a shared throw at the first missing one, naming that id in the exception. When all are
 * present it casts the root and constructs the binding. Callers reach the field and buttons
 * through the public final fields.
 */
package app.store.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;

public final class GiveToGoodBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiveToGood;

  /**
   * Only the reference is held; bind neither reads nor sets the text of this field.
   */
  @NonNull
  public final AppCompatEditText otherIdText;

  @NonNull
  public final NetworkImageView giveIcon;

  @NonNull
  public final NetworkImageView giveThemeIcon;

  /**
   * Both buttons share the CommonButton type, so a mix-up between tvCancel and tvConfirm in bind
   * would still compile.
   */
  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView customIdTitle;

  /**
   * Stores the references without checks; going through bind is what ensures each one was found.
   */
  public GiveToGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiveToGood, @NonNull AppCompatEditText otherIdText,
      @NonNull NetworkImageView giveIcon, @NonNull NetworkImageView giveThemeIcon,
      @NonNull CommonButton cancelButton, @NonNull CommonButton confirmButton,
      @NonNull AppCompatTextView customIdTitle) {
    this.rootView = rootView;
    this.clGiveToGood = clGiveToGood;
    this.otherIdText = otherIdText;
    this.giveIcon = giveIcon;
    this.giveThemeIcon = giveThemeIcon;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.customIdTitle = customIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiveToGoodBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this block, and the first null breaks out, so later ids are never
    // searched after a failure.
    missingId: {
      id = R.id.cl_give_to_good;
      ConstraintLayout clGiveToGood = ViewFinder.findView(rootView, id);
      if (clGiveToGood == null) {
        break missingId;
      }

      id = R.id.et_other_id;
      AppCompatEditText otherIdText = ViewFinder.findView(rootView, id);
      if (otherIdText == null) {
        break missingId;
      }

      id = R.id.iv_give_to_good;
      NetworkImageView giveIcon = ViewFinder.findView(rootView, id);
      if (giveIcon == null) {
        break missingId;
      }

      id = R.id.iv_give_to_good_theme;
      NetworkImageView giveThemeIcon = ViewFinder.findView(rootView, id);
      if (giveThemeIcon == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton cancelButton = ViewFinder.findView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton confirmButton = ViewFinder.findView(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_custom_id_title;
      AppCompatTextView customIdTitle = ViewFinder.findView(rootView, id);
      if (customIdTitle == null) {
        break missingId;
      }

      // A ClassCastException is raised here if the root passed to bind is not a ConstraintLayout.
      return new GiveToGoodBinding((ConstraintLayout) rootView, clGiveToGood, otherIdText, giveIcon,
          giveThemeIcon, cancelButton, confirmButton, customIdTitle);
    }
    // Turns the failed id into its resource name, for instance the name behind et_other_id when
    // the text field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
