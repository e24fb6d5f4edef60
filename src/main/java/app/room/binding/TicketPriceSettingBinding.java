/*
 * Holds references to the views of a ConstraintLayout-rooted price form. It has cancel and confirm
 * buttons, two containers, an editable price field, two icons and three text views. The static
 * bind method resolves all ten children by resource id through ViewFinder in a fixed order. It
 * returns a populated holder only when every lookup succeeded. On the first lookup that returns
 * null, it stops and throws a NullPointerException naming that id. getView exposes the root to
 * ViewProvider callers.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Each field is final and set once by the constructor, so a holder keeps pointing at the same
 * views for its lifetime.
 */
public final class TicketPriceSettingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ConstraintLayout clTicketPrice;

  @NonNull
  public final ConstraintLayout clTip;

  /**
   * The one editable view in the holder: an AppCompatEditText, so its contents come back through
   * getText rather than being fixed by the layout.
   */
  @NonNull
  public final AppCompatEditText etTicketPrice;

  @NonNull
  public final AppCompatImageView ivCoinIc;

  @NonNull
  public final AppCompatImageView ivTipIc;

  @NonNull
  public final AppCompatTextView tvRoomClubTicket;

  @NonNull
  public final AppCompatTextView tvRoomClubTicketPriceRange;

  @NonNull
  public final AppCompatTextView tvRoomClubTicketPriceSettings;

  public TicketPriceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnCancel, @NonNull CommonButton btnConfirm,
      @NonNull ConstraintLayout clTicketPrice, @NonNull ConstraintLayout clTip,
      @NonNull AppCompatEditText etTicketPrice, @NonNull AppCompatImageView ivCoinIc,
      @NonNull AppCompatImageView ivTipIc, @NonNull AppCompatTextView tvRoomClubTicket,
      @NonNull AppCompatTextView tvRoomClubTicketPriceRange,
      @NonNull AppCompatTextView tvRoomClubTicketPriceSettings) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clTicketPrice = clTicketPrice;
    this.clTip = clTip;
    this.etTicketPrice = etTicketPrice;
    this.ivCoinIc = ivCoinIc;
    this.ivTipIc = ivTipIc;
    this.tvRoomClubTicket = tvRoomClubTicket;
    this.tvRoomClubTicketPriceRange = tvRoomClubTicketPriceRange;
    this.tvRoomClubTicketPriceSettings = tvRoomClubTicketPriceSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TicketPriceSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failure it still holds the failing id; for example, if
    // the two buttons and cl_ticket_price resolve but cl_tip does not, the message names cl_tip.
    int id;
    id = R.id.btn_cancel;
    CommonButton btnCancel = ViewFinder.findView(rootView, id);
    // Each deeper level runs only when every earlier view was found. Lookups therefore stop at the
    // first null, and the ids after it are never queried.
    if (btnCancel != null) {
      id = R.id.btn_confirm;
      CommonButton btnConfirm = ViewFinder.findView(rootView, id);
      if (btnConfirm != null) {
        id = R.id.cl_ticket_price;
        ConstraintLayout clTicketPrice = ViewFinder.findView(rootView, id);
        if (clTicketPrice != null) {
          id = R.id.cl_tip;
          ConstraintLayout clTip = ViewFinder.findView(rootView, id);
          if (clTip != null) {
            id = R.id.et_ticket_price;
            AppCompatEditText etTicketPrice = ViewFinder.findView(rootView, id);
            if (etTicketPrice != null) {
              id = R.id.iv_coin_ic;
              AppCompatImageView ivCoinIc = ViewFinder.findView(rootView, id);
              if (ivCoinIc != null) {
                id = R.id.iv_tip_ic;
                AppCompatImageView ivTipIc = ViewFinder.findView(rootView, id);
                if (ivTipIc != null) {
                  id = R.id.tv_room_club_ticket;
                  AppCompatTextView tvRoomClubTicket = ViewFinder.findView(rootView, id);
                  if (tvRoomClubTicket != null) {
                    id = R.id.tv_room_club_ticket_price_range;
                    AppCompatTextView tvRoomClubTicketPriceRange = ViewFinder.findView(rootView, id);
                    if (tvRoomClubTicketPriceRange != null) {
                      id = R.id.tv_room_club_ticket_price_settings;
                      AppCompatTextView tvRoomClubTicketPriceSettings = ViewFinder.findView(rootView, id);
                      if (tvRoomClubTicketPriceSettings != null) {
                        // Reached only after all ten lookups succeeded. The cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new TicketPriceSettingBinding((ConstraintLayout) rootView, btnCancel,
                            btnConfirm, clTicketPrice, clTip, etTicketPrice, ivCoinIc, ivTipIc,
                            tvRoomClubTicket, tvRoomClubTicketPriceRange,
                            tvRoomClubTicketPriceSettings);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Runs only after a null lookup. It converts the recorded id to its full resource name, which
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
