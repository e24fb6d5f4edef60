/*
 * Binds the five child views of the discount-price item layout to typed fields, either from an
 * existing root through bind or by inflating the layout first through inflate. bind finds the
 * views in a fixed order and throws on the first one it cannot find, naming it by resource name.
 * inflate always passes its result to bind, so both paths share that check.
 */
package app.store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.store.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class DiscountPriceBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView goldCoins;

  @NonNull
  public final AppCompatTextView off;

  @NonNull
  public final ConstraintLayout offLayout;

  @NonNull
  public final AppCompatTextView offPercent;

  public DiscountPriceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView goldCoins, @NonNull AppCompatTextView off,
      @NonNull ConstraintLayout offLayout, @NonNull AppCompatTextView offPercent) {
    this.rootView = rootView;
    this.duration = duration;
    this.goldCoins = goldCoins;
    this.off = off;
    this.offLayout = offLayout;
    this.offPercent = offPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DiscountPriceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup sets id and breaks out of this block, bypassing the return and reaching the
    // throw.
    missingId: {
      AppCompatTextView duration = ViewFinder.findView(rootView, R.id.duration);
      if (duration == null) {
        id = R.id.duration;
        break missingId;
      }

      AppCompatTextView goldCoins = ViewFinder.findView(rootView, R.id.gold_coins);
      if (goldCoins == null) {
        id = R.id.gold_coins;
        break missingId;
      }

      AppCompatTextView off = ViewFinder.findView(rootView, R.id.off);
      if (off == null) {
        id = R.id.off;
        break missingId;
      }

      ConstraintLayout offLayout = ViewFinder.findView(rootView, R.id.off_layout);
      if (offLayout == null) {
        id = R.id.off_layout;
        break missingId;
      }

      AppCompatTextView offPercent = ViewFinder.findView(rootView, R.id.off_percent);
      if (offPercent == null) {
        id = R.id.off_percent;
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new DiscountPriceBinding((ConstraintLayout) rootView, duration, goldCoins, off,
          offLayout, offPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DiscountPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root rather than parent; parent,
    // if given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.item_id_discount_price, parent, false);
    // Attaching is done here by hand; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
