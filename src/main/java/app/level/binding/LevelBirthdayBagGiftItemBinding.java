/*
 * Binds the item_level_birthday_bag_list_gift_item layout: inflate builds the tree and calls bind,
 * which resolves four required children by id in a fixed order and then wraps them with the root,
 * cast to ConstraintLayout. Lookups stop at the first absent view, so only that one is reported.
 * getRoot and getView return the same root instance.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.level.R;

public final class LevelBirthdayBagGiftItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final AutoMarqueeTextView tvGiftName;

  @NonNull
  public final AppCompatImageView vGiftBg;

  public LevelBirthdayBagGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull AppCompatTextView tvGiftCount,
      @NonNull AutoMarqueeTextView tvGiftName, @NonNull AppCompatImageView vGiftBg) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.vGiftBg = vGiftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LevelBirthdayBagGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break jumps to the error path id is the
    // view that failed; for example, if tv_gift_count is absent, the message names tv_gift_count
    // and tv_gift_name is never searched.
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      AutoMarqueeTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.v_gift_bg;
      AppCompatImageView vGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (vGiftBg == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new LevelBirthdayBagGiftItemBinding((ConstraintLayout) rootView, ivGift, tvGiftCount,
          tvGiftName, vGiftBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelBirthdayBagGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets parent supply layout params; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_level_birthday_bag_list_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
