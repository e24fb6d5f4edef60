/*
 * Holds typed references to a gift item layout's icon, count text and value text views. inflate
 * loads the layout and hands its root to bind, which looks the three children up in that order and
 * builds the holder, or throws naming the first one missing; getView exposes the root.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.couple.R;

public final class CpGiveGoodItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView goodIcon;

  @NonNull
  public final AppCompatTextView giftCountText;

  @NonNull
  public final AppCompatTextView goodValueText;

  public CpGiveGoodItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView goodIcon,
      @NonNull AppCompatTextView giftCountText, @NonNull AppCompatTextView goodValueText) {
    this.root = root;
    this.goodIcon = goodIcon;
    this.giftCountText = giftCountText;
    this.goodValueText = goodValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CpGiveGoodItemBinding bind(@NonNull View view) {
    // Updated before every lookup, so after a break it still holds the id whose search returned
    // null; getResourceName turns it into the full resource name, for example one ending in
    // id/tv_gift_count, for the message.
    int id;
    missingId: {
      id = R.id.iv_good;
      NetworkImageView goodIcon = ViewFinder.findView(view, id);
      if (goodIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView giftCountText = ViewFinder.findView(view, id);
      if (giftCountText == null) {
        break missingId;
      }

      id = R.id.tv_good_value;
      AppCompatTextView goodValueText = ViewFinder.findView(view, id);
      if (goodValueText == null) {
        break missingId;
      }

      // The bound view is the root itself, so it must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new CpGiveGoodItemBinding((ConstraintLayout) view, goodIcon, giftCountText,
          goodValueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static CpGiveGoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root instead of the parent; the parent
    // still supplies layout params, and the addView below requires a non-null parent when asked to
    // attach.
    View view = inflater.inflate(R.layout.layout_cp_give_good_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
