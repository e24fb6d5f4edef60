/*
 * Binds a ConstraintLayout root to six children: a buy text view, a RecyclerView, an id text view,
 * two image views and a nested title layout. bind checks the ids in order and throws on the first
 * one whose lookup returns null, naming it. When all six are found, it casts the root and passes
 * every reference to the constructor.
 */
package app.store.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;

public final class BuyDiscountBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buyButton;

  /**
   * Only the reference is held here; bind sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView discountList;

  @NonNull
  public final AppCompatTextView goodId;

  @NonNull
  public final AppCompatImageView idIcon;

  @NonNull
  public final AppCompatImageView lightIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Stores the references unchecked; the constructor alone does not ensure that they come from one
   * layout.
   */
  public BuyDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyButton, @NonNull RecyclerView discountList,
      @NonNull AppCompatTextView goodId, @NonNull AppCompatImageView idIcon,
      @NonNull AppCompatImageView lightIcon, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.discountList = discountList;
    this.goodId = goodId;
    this.idIcon = idIcon;
    this.lightIcon = lightIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BuyDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, and the id variable tells which lookup it was.
    missingId: {
      id = R.id.buy_btn;
      AppCompatTextView buyButton = ViewFinder.findView(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.discount_list;
      RecyclerView discountList = ViewFinder.findView(rootView, id);
      if (discountList == null) {
        break missingId;
      }

      id = R.id.good_id;
      AppCompatTextView goodId = ViewFinder.findView(rootView, id);
      if (goodId == null) {
        break missingId;
      }

      id = R.id.id_icon;
      AppCompatImageView idIcon = ViewFinder.findView(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.light_icon;
      AppCompatImageView lightIcon = ViewFinder.findView(rootView, id);
      if (lightIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewFinder.findView(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; a different root type raises
      // ClassCastException.
      return new BuyDiscountBinding((ConstraintLayout) rootView, buyButton, discountList, goodId,
          idIcon, lightIcon, titleLayout);
    }
    // Runs only after a break; getResourceName throws Resources.NotFoundException if the id has no
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
