/*
 * Binds the gift_fruit_header layout to four required children: a decor image, a left image, a
 * right button image and a text view. inflate creates the root and delegates to bind, which checks
 * each id in turn and builds the holder only when all four are found. The first id that yields
 * null is resolved to its resource name and thrown as a NullPointerException, and getView hands
 * back the root given to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftFruitHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView decorBg;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView rightButton;

  @NonNull
  public final AppCompatTextView tvContent;

  public GiftFruitHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView decorBg, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView rightButton, @NonNull AppCompatTextView tvContent) {
    this.root = root;
    this.decorBg = decorBg;
    this.ivLeft = ivLeft;
    this.rightButton = rightButton;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GiftFruitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root; it is added to
    // parent only when the caller asks.
    View root = inflater.inflate(R.layout.gift_fruit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFruitHeaderBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookup order decides which id the error names: if both decor_bg and right_button are
      // absent, only decor_bg is reported.
      id = R.id.decor_bg;
      AppCompatImageView decorBg = ViewFinder.findView(view, id);
      if (decorBg == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewFinder.findView(view, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.right_button;
      AppCompatImageView rightButton = ViewFinder.findView(view, id);
      if (rightButton == null) {
        break missingId;
      }

      // tv_content is read here as an AppCompatTextView, while GiftActivityHeaderBinding reads the
      // same id as a MarqueeTextView; each type must match the view in its own layout.
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewFinder.findView(view, id);
      if (tvContent == null) {
        break missingId;
      }

      // All four children are required, so a layout variant without right_button cannot be bound
      // and throws instead.
      return new GiftFruitHeaderBinding((ConstraintLayout) view, decorBg, ivLeft, rightButton,
          tvContent);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
