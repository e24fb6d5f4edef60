/*
 * Binds the red packet dialog by looking up its four views under a ConstraintLayout root, in the
 * order coins, people, record, send, and keeps them as final fields. There is no inflate here, so
 * the caller supplies an already inflated root.
 */
package com.lanlatix.weparty.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of dialog_send_red_packet that SendRedPacketDialog uses: the coin and people option
 * rows, the history link and the send button.
 */
public final class DialogSendRedPacketBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final QMUIFloatLayout flCoins;

  @NonNull
  public final QMUIFloatLayout flPeople;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvSend;

  public DialogSendRedPacketBinding(@NonNull ConstraintLayout root, @NonNull QMUIFloatLayout flCoins,
      @NonNull QMUIFloatLayout flPeople, @NonNull AppCompatTextView tvRecord,
      @NonNull AppCompatTextView tvSend) {
    this.root = root;
    this.flCoins = flCoins;
    this.flPeople = flPeople;
    this.tvRecord = tvRecord;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogSendRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id is updated before each lookup, so
    // the message names the missing view, e.g. R.id.tv_record when both float layouts were found.
    missingId: {
      id = R.id.fl_coins;
      QMUIFloatLayout flCoins = ViewFinder.findView(rootView, id);
      if (flCoins == null) {
        break missingId;
      }

      id = R.id.fl_people;
      QMUIFloatLayout flPeople = ViewFinder.findView(rootView, id);
      if (flPeople == null) {
        break missingId;
      }

      id = R.id.tv_record;
      AppCompatTextView tvRecord = ViewFinder.findView(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewFinder.findView(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // This return is reached only when all four lookups gave non-null views, which the @NonNull
      // fields rely on. The cast to ConstraintLayout fails for any other root type.
      return new DialogSendRedPacketBinding((ConstraintLayout) rootView, flCoins, flPeople, tvRecord,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
