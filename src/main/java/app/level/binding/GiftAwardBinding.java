/*
 * Binds the three child views of the gift award layout to typed fields. bind looks up iv_gift,
 * tv_award and tv_receive in that order and throws with the name of the first one missing;
 * otherwise it wraps them with the root.
 */
package app.level.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.level.R;

public final class GiftAwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvReceive;

  public GiftAwardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivGift,
      @NonNull TextView tvAward, @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvAward = tvAward;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a view that is already inflated; this class offers no inflate method of its own.
   */
  @NonNull
  public static GiftAwardBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the exception names the first absent view.
    int id;
    missingId: {
      id = R.id.iv_gift;
      AppCompatImageView ivGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_award;
      TextView tvAward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // The root cast happens only here, after all three lookups succeed, so a wrong root type
      // shows up as a ClassCastException and not as a missing ID.
      return new GiftAwardBinding((ConstraintLayout) rootView, ivGift, tvAward, tvReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
