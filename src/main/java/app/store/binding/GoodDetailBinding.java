/*
 * Binds a detail view tree of seven text, image and plain views under a ConstraintLayout root.
 * bind checks eight ids in order and either builds the binding or throws naming the first id whose
 * lookup returned null. Besides direct use, GoodIdInfoBinding.bind calls it on an included
 * subtree, so the same lookups and failure rules apply there. The constructor only stores the
 * references, and getView returns the root.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.store.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class GoodDetailBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn;

  /**
   * Typed as plain View, so this lookup succeeds for any view type carrying the divide_line id.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView expire;

  @NonNull
  public final AppCompatTextView goldCoins;

  @NonNull
  public final AppCompatTextView goodId;

  @NonNull
  public final AppCompatImageView goodIdIcon;

  @NonNull
  public final AppCompatImageView lightIcon;

  public GoodDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull View divideLine, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView expire, @NonNull AppCompatTextView goldCoins,
      @NonNull AppCompatTextView goodId, @NonNull AppCompatImageView goodIdIcon,
      @NonNull AppCompatImageView lightIcon) {
    this.rootView = rootView;
    this.btn = btn;
    this.divideLine = divideLine;
    this.duration = duration;
    this.expire = expire;
    this.goldCoins = goldCoins;
    this.goodId = goodId;
    this.goodIdIcon = goodIdIcon;
    this.lightIcon = lightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * When called from GoodIdInfoBinding.bind, rootView is the included subtree rather than a whole
   * screen, so that subtree must itself be a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static GoodDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a tree missing every id reports btn; light_icon is reported only when
      // the other seven are present.
      id = R.id.btn;
      AppCompatTextView btn = ViewFinder.findView(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewFinder.findView(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewFinder.findView(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.expire;
      AppCompatTextView expire = ViewFinder.findView(rootView, id);
      if (expire == null) {
        break missingId;
      }

      id = R.id.gold_coins;
      AppCompatTextView goldCoins = ViewFinder.findView(rootView, id);
      if (goldCoins == null) {
        break missingId;
      }

      id = R.id.good_id;
      AppCompatTextView goodId = ViewFinder.findView(rootView, id);
      if (goodId == null) {
        break missingId;
      }

      id = R.id.good_id_icon;
      AppCompatImageView goodIdIcon = ViewFinder.findView(rootView, id);
      if (goodIdIcon == null) {
        break missingId;
      }

      id = R.id.light_icon;
      AppCompatImageView lightIcon = ViewFinder.findView(rootView, id);
      if (lightIcon == null) {
        break missingId;
      }

      return new GoodDetailBinding((ConstraintLayout) rootView, btn, divideLine, duration, expire,
          goldCoins, goodId, goodIdIcon, lightIcon);
    }
    // The resource name of the first missing id is appended to a fixed prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
