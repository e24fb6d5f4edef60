/*
 * Binds the gift wall item layout: a ConstraintLayout root holding a network image and two text
 * views, each kept in a final field. inflate creates the tree and delegates to bind. bind may also
 * be called on its own with a root inflated elsewhere; either way the same three lookups run in
 * the same order.
 */
package profile.binding;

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
import com.lanlatix.weparty.profile.R;

public final class GiftWallItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvGiftValue;

  public GiftWallItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivGift,
      @NonNull AppCompatTextView tvGiftCount, @NonNull AppCompatTextView tvGiftValue) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftValue = tvGiftValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here when attachToParent is false, and the inflater then builds the tree
    // without layout parameters from a parent. Passing false returns the item root, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_profile_gift_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = ViewFinder.findView(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      AppCompatTextView tvGiftValue = ViewFinder.findView(rootView, id);
      if (tvGiftValue == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views, which keeps the
      // @NonNull promise on every field. The root is cast because the rootView field and getView
      // are typed ConstraintLayout.
      return new GiftWallItemBinding((ConstraintLayout) rootView, ivGift, tvGiftCount,
          tvGiftValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
