/*
 * Holds the membership ticket sheet's price field and two buttons, found once by bind and kept
 * final. bind tries btn_cancel, btn_confirm and et_ticket_price in that order and throws a
 * NullPointerException naming the first one whose lookup gives null. Otherwise it builds the
 * binding around the root cast to ConstraintLayout, and getView returns that root.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room membership ticket sheet: the price field with its cancel and confirm buttons.
 */
public final class DialogRoomClubTicketSettingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final AppCompatEditText etTicketPrice;

  private DialogRoomClubTicketSettingBinding(@NonNull ConstraintLayout root, @NonNull CommonButton btnCancel, @NonNull CommonButton btnConfirm, @NonNull AppCompatEditText etTicketPrice) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etTicketPrice = etTicketPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogRoomClubTicketSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when break leaves the block, the message below reports
    // the resource name of the id that failed rather than the last one in the list.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonButton btnCancel = ViewFinder.findView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      CommonButton btnConfirm = ViewFinder.findView(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.et_ticket_price;
      AppCompatEditText etTicketPrice = ViewFinder.findView(rootView, id);
      if (etTicketPrice == null) {
        break missingId;
      }
      return new DialogRoomClubTicketSettingBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, etTicketPrice);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
