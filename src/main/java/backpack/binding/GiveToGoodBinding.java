/*
 * Collects typed references for a ConstraintLayout root with seven children: a nested container,
 * an editable text field, two NetworkImageViews, two CommonButtons and a title text view. bind is
 * the only way to build it from a view tree: it checks each id in sequence and returns the holder
 * once all seven exist. Otherwise it throws a NullPointerException naming the first absent
 * resource. getView exposes the root.
 */
package backpack.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.backpack.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiveToGoodBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiveToGood;

  @NonNull
  public final AppCompatEditText etOtherId;

  /**
   * Bound from iv_give_to_good, while giveToGoodThemeImage comes from iv_give_to_good_theme, so
   * the two image ids differ only by that suffix.
   */
  @NonNull
  public final NetworkImageView giveToGoodImage;

  @NonNull
  public final NetworkImageView giveToGoodThemeImage;

  /**
   * Found by R.id.tvCancel, and confirmButton by R.id.tvConfirm; both casts require the layout to
   * declare a CommonButton or a subclass at those ids.
   */
  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView tvCustomIdTitle;

  public GiveToGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiveToGood, @NonNull AppCompatEditText etOtherId,
      @NonNull NetworkImageView giveToGoodImage, @NonNull NetworkImageView giveToGoodThemeImage,
      @NonNull CommonButton cancelButton, @NonNull CommonButton confirmButton,
      @NonNull AppCompatTextView tvCustomIdTitle) {
    this.rootView = rootView;
    this.clGiveToGood = clGiveToGood;
    this.etOtherId = etOtherId;
    this.giveToGoodImage = giveToGoodImage;
    this.giveToGoodThemeImage = giveToGoodThemeImage;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tvCustomIdTitle = tvCustomIdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiveToGoodBinding bind(@NonNull View rootView) {
    // Holds whichever id is being checked, which the error path reuses for its message.
    int id;
    missingId: {
      id = R.id.cl_give_to_good;
      ConstraintLayout clGiveToGood = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clGiveToGood == null) {
        break missingId;
      }

      id = R.id.et_other_id;
      AppCompatEditText etOtherId = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (etOtherId == null) {
        break missingId;
      }

      id = R.id.iv_give_to_good;
      NetworkImageView giveToGoodImage = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (giveToGoodImage == null) {
        break missingId;
      }

      id = R.id.iv_give_to_good_theme;
      NetworkImageView giveToGoodThemeImage = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (giveToGoodThemeImage == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton cancelButton = (CommonButton) ViewFinder.findView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton confirmButton = (CommonButton) ViewFinder.findView(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_custom_id_title;
      AppCompatTextView tvCustomIdTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCustomIdTitle == null) {
        break missingId;
      }

      // Casting the argument requires the root element to be a ConstraintLayout.
      return new GiveToGoodBinding((ConstraintLayout) rootView, clGiveToGood, etOtherId,
          giveToGoodImage, giveToGoodThemeImage, cancelButton, confirmButton, tvCustomIdTitle);
    }
    // Say the first five ids resolve and tvConfirm does not: id is R.id.tvConfirm,
    // tv_custom_id_title is never checked, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
