/*
 * Binds a confirmation layout with a ConstraintLayout root: a coin icon, cancel and confirm
 * buttons, and cost and tips text views. bind checks the five children in a fixed order and builds
 * the binding only when all of them exist. The first missing child stops the search and is
 * reported in a NullPointerException, so at most one missing id shows up per failure.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class CoinConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView costText;

  @NonNull
  public final AppCompatTextView tipsText;

  public CoinConfirmBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView coinIcon,
      @NonNull CommonButton cancelButton, @NonNull CommonButton confirmButton,
      @NonNull AppCompatTextView costText, @NonNull AppCompatTextView tipsText) {
    this.root = root;
    this.coinIcon = coinIcon;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.costText = costText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoinConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null jumps past this block to the error code, and id tells that code
    // which view was absent.
    missingId: {
      id = R.id.iv_coin;
      AppCompatImageView coinIcon = ViewFinder.findView(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      // The local names tvCancel and tvConfirm do not match the fields. The constructor's argument
      // order decides that they end up in cancelButton and confirmButton.
      id = R.id.tvCancel;
      CommonButton tvCancel = ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton tvConfirm = ViewFinder.findView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      AppCompatTextView costText = ViewFinder.findView(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tipsText = ViewFinder.findView(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // All five arguments line up with the constructor's parameters. costText and tipsText share
      // a type, so swapping them would still compile but would bind the wrong views.
      return new CoinConfirmBinding((ConstraintLayout) rootView, coinIcon, tvCancel, tvConfirm,
          costText, tipsText);
    }
    // For example, if iv_coin and tvCancel are found but tvConfirm is missing, id is
    // R.id.tvConfirm here and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
