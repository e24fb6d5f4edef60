/*
 * Binds a ConstraintLayout-rooted layout to final fields: a container, an image, two texts, a
 * SmartRefreshLayout and a RecyclerView. bind resolves the six children by ID in a fixed order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing ID. getRoot returns the view bind was given.
 */
package app.roomtask.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.roomtask.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GiftRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivAllCoin;

  /**
   * Stored separately from rvGiftRecord, and this binding does not link the two, so the code
   * holding the binding wires up refresh and list behavior.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGiftRecord;

  @NonNull
  public final AppCompatTextView tvAllCoins;

  @NonNull
  public final AppCompatTextView tvAllGifts;

  public GiftRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivAllCoin, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGiftRecord, @NonNull AppCompatTextView tvAllCoins,
      @NonNull AppCompatTextView tvAllGifts) {
    this.root = rootView;
    this.clTitle = clTitle;
    this.ivAllCoin = ivAllCoin;
    this.refreshLayout = refreshLayout;
    this.rvGiftRecord = rvGiftRecord;
    this.tvAllCoins = tvAllCoins;
    this.tvAllGifts = tvAllGifts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in a fixed order, so when several IDs are missing only the first is reported. For
   * example, with both iv_all_coin and tv_all_gifts absent, the exception names iv_all_coin.
   */
  @NonNull
  public static GiftRecordBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(view, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_all_coin;
      AppCompatImageView ivAllCoin = ViewBindings.findChildViewById(view, id);
      if (ivAllCoin == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_gift_record;
      RecyclerView rvGiftRecord = ViewBindings.findChildViewById(view, id);
      if (rvGiftRecord == null) {
        break missingId;
      }

      id = R.id.tv_all_coins;
      AppCompatTextView tvAllCoins = ViewBindings.findChildViewById(view, id);
      if (tvAllCoins == null) {
        break missingId;
      }

      id = R.id.tv_all_gifts;
      AppCompatTextView tvAllGifts = ViewBindings.findChildViewById(view, id);
      if (tvAllGifts == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      return new GiftRecordBinding((ConstraintLayout) view, clTitle, ivAllCoin, refreshLayout,
          rvGiftRecord, tvAllCoins, tvAllGifts);
    }
    // id still holds the constant set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
