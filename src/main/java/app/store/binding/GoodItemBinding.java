/*
 * Binds the views of the item_good layout: a ConstraintLayout root with buttons, price and time
 * text, a label, an effect preview and two network images. inflate creates the tree from that
 * layout, optionally adds it to a parent, then passes it to bind. bind looks up eleven ids in
 * order, stops at the first null result, and either constructs the binding or throws a
 * NullPointerException carrying that id's resource name. bind can also be called directly on a
 * tree created elsewhere, for example a recycled item view, with the same rules. getView returns
 * the root the binding was built from.
 */
package app.store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.store.R;
import com.lanlatix.weparty.store.view.ExclusiveLabelView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class GoodItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnBuy;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final AppCompatTextView btnPreview;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final ExclusiveLabelView exclusiveLabel;

  @NonNull
  public final EffectPreviewView ivEffect;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  public GoodItemBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnBuy,
      @NonNull ImageView btnExpand, @NonNull AppCompatTextView btnPreview,
      @NonNull AppCompatTextView btnSend, @NonNull ExclusiveLabelView exclusiveLabel,
      @NonNull EffectPreviewView ivEffect, @NonNull NetworkImageView ivIcon,
      @NonNull NetworkImageView ivTheme, @NonNull AppCompatTextView tvOriginPrice,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnExpand = btnExpand;
    this.btnPreview = btnPreview;
    this.btnSend = btnSend;
    this.exclusiveLabel = exclusiveLabel;
    this.ivEffect = ivEffect;
    this.ivIcon = ivIcon;
    this.ivTheme = ivTheme;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it; with
   * false, a null parent is accepted.
   */
  @NonNull
  public static GoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for that
    // parent without adding the view yet, so the root keeps those params if it is added below or
    // by an adapter later.
    View root = inflater.inflate(R.layout.item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking any expected id fails here, before the
    // caller gets a binding.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the success path casts it after all eleven lookups
   * pass.
   */
  @NonNull
  public static GoodItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message: with btn_send and tv_price both missing, btn_send is
      // reported because it comes first.
      id = R.id.btn_buy;
      CommonButton btnBuy = ViewFinder.findView(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      ImageView btnExpand = ViewFinder.findView(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      AppCompatTextView btnPreview = ViewFinder.findView(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatTextView btnSend = ViewFinder.findView(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.exclusive_label;
      ExclusiveLabelView exclusiveLabel = ViewFinder.findView(rootView, id);
      if (exclusiveLabel == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      EffectPreviewView ivEffect = ViewFinder.findView(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewFinder.findView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = ViewFinder.findView(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView tvOriginPrice = ViewFinder.findView(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewFinder.findView(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewFinder.findView(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      return new GoodItemBinding((ConstraintLayout) rootView, btnBuy, btnExpand, btnPreview,
          btnSend, exclusiveLabel, ivEffect, ivIcon, ivTheme, tvOriginPrice, tvPrice, tvRemainTime);
    }
    // Reached only by a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
