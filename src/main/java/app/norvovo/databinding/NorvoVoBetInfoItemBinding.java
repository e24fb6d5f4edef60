/*
 * Binds the five children of a ConstraintLayout item: two image views around a NetworkImageView,
 * plus count and remaining-time text views. inflate inflates the layout unattached, optionally
 * adds it to parent, and passes the root to bind. bind resolves the children one by one and either
 * returns a holder with every reference set or throws naming the first id not found.
 */
package app.norvovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.norvovo.R;

public final class NorvoVoBetInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView textRemainTime;

  /**
   * Stores the supplied views without checks; bind is the path that ensures none of them is null.
   */
  public NorvoVoBetInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull NetworkImageView image,
      @NonNull AppCompatImageView shadow, @NonNull AppCompatTextView textCount,
      @NonNull AppCompatTextView textRemainTime) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.shadow = shadow;
    this.textCount = textCount;
    this.textRemainTime = textRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorvoVoBetInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_betting_pk_bet_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorvoVoBetInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_bg, iv_img, iv_shadow, tv_count, tv_remain_time. If both iv_img
    // and tv_count were missing, the exception names iv_img, because the block exits at the first
    // null.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_img;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView textRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (textRemainTime == null) {
        break missingId;
      }

      return new NorvoVoBetInfoItemBinding((ConstraintLayout) rootView, background, image, shadow,
          textCount, textRemainTime);
    }
    // Reached only through a break, so id holds the value of the lookup that returned null, turned
    // into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
