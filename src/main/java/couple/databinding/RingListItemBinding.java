/*
 * Binds the item_ring_list layout. It holds the root ConstraintLayout and the goods_using
 * background, group and icon, plus the owned image, ring image, preview image and ring text.
 * inflate builds the item and, if asked, adds it to the parent before bind looks up the children
 * in order. The root is stored twice, as rootView and as itemLayout, so both fields refer to the
 * same object.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanlatix.frame.image.view.NetworkImageView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.couple.R;

public final class RingListItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View goodsUsingBg;

  @NonNull
  public final Group goodsUsingGroup;

  @NonNull
  public final AppCompatImageView goodsUsingIv;

  @NonNull
  public final ImageView ivOwned;

  @NonNull
  public final NetworkImageView ivRing;

  @NonNull
  public final AppCompatImageView ivRingPreview;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView tvRing;

  public RingListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View goodsUsingBg,
      @NonNull Group goodsUsingGroup, @NonNull AppCompatImageView goodsUsingIv,
      @NonNull ImageView ivOwned, @NonNull NetworkImageView ivRing,
      @NonNull AppCompatImageView ivRingPreview, @NonNull ConstraintLayout itemLayout,
      @NonNull AppCompatTextView tvRing) {
    this.rootView = rootView;
    this.goodsUsingBg = goodsUsingBg;
    this.goodsUsingGroup = goodsUsingGroup;
    this.goodsUsingIv = goodsUsingIv;
    this.ivOwned = ivOwned;
    this.ivRing = ivRing;
    this.ivRingPreview = ivRingPreview;
    this.itemLayout = itemLayout;
    this.tvRing = tvRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item matching layout params while still
    // returning the item root. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ring_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // startView carries the cast root, so one reference fills both the rootView and itemLayout
    // arguments.
    ConstraintLayout startView;
    missingId: {
      id = R.id.goods_using_bg;
      View goodsUsingBg = ViewFinder.findView(rootView, id);
      if (goodsUsingBg == null) {
        break missingId;
      }

      id = R.id.goods_using_group;
      Group goodsUsingGroup = ViewFinder.findView(rootView, id);
      if (goodsUsingGroup == null) {
        break missingId;
      }

      id = R.id.goods_using_iv;
      AppCompatImageView goodsUsingIv = ViewFinder.findView(rootView, id);
      if (goodsUsingIv == null) {
        break missingId;
      }

      id = R.id.iv_owned;
      ImageView ivOwned = ViewFinder.findView(rootView, id);
      if (ivOwned == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      NetworkImageView ivRing = ViewFinder.findView(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.iv_ring_preview;
      AppCompatImageView ivRingPreview = ViewFinder.findView(rootView, id);
      if (ivRingPreview == null) {
        break missingId;
      }

      // The cast happens before the tv_ring lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when tv_ring is also missing. itemLayout gets no id lookup
      // of its own because it is the root itself.
      startView = (ConstraintLayout) rootView;

      id = R.id.tv_ring;
      AppCompatTextView tvRing = ViewFinder.findView(rootView, id);
      if (tvRing == null) {
        break missingId;
      }

      // Passing startView twice makes itemLayout the same object as rootView, so changing
      // itemLayout's padding, background or listeners changes the item root.
      return new RingListItemBinding(startView, goodsUsingBg, goodsUsingGroup,
          goodsUsingIv, ivOwned, ivRing, ivRingPreview, startView, tvRing);
    }
    // id is left at the first missing id. For example, if only iv_owned is absent, it holds
    // R.id.iv_owned after three successful lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
