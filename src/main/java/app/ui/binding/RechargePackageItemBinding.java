/*
 * Gives typed, non-null access to the views of a recharge package list item: a root
 * ConstraintLayout, a nested content ConstraintLayout, image and network-image views, and three
 * text views. inflate builds the item from its layout resource and hands the result to bind. bind
 * resolves the eight children in order, throwing on the first one that is missing. The constructor
 * only stores what bind found, and bind can also be called on a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * 充值礼包list item
 */
public final class RechargePackageItemBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  /**
   * A second ConstraintLayout nested inside root and looked up by its own id; it is a separate
   * object from root.
   */
  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final AppCompatImageView apertureView;

  @NonNull
  public final NetworkImageView avatarView;

  @NonNull
  public final AppCompatImageView previewView;

  @NonNull
  public final NetworkImageView rewardView;

  @NonNull
  public final AppCompatTextView numText;

  @NonNull
  public final AppCompatTextView rewardCountText;

  @NonNull
  public final WenextTextView rewardDescText;

  public RechargePackageItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentCl, @NonNull AppCompatImageView apertureView,
      @NonNull NetworkImageView avatarView, @NonNull AppCompatImageView previewView,
      @NonNull NetworkImageView rewardView, @NonNull AppCompatTextView numText,
      @NonNull AppCompatTextView rewardCountText, @NonNull WenextTextView rewardDescText) {
    this.root = root;
    this.contentCl = contentCl;
    this.apertureView = apertureView;
    this.avatarView = avatarView;
    this.previewView = previewView;
    this.rewardView = rewardView;
    this.numText = numText;
    this.rewardCountText = rewardCountText;
    this.rewardDescText = rewardDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since the view is added with
   * parent.addView; with false, parent may be null.
   */
  @NonNull
  public static RechargePackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the item itself rather than
    // the parent, which bind needs to cast to ConstraintLayout; a non-null parent still supplies
    // layout parameters for the inflated root.
    android.view.View root = inflater.inflate(R.layout.layout_recharge_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws after the view has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static RechargePackageItemBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out of this block with that
    // id still set, skipping the constructor; e.g. a layout without R.id.iv_preview fails naming
    // that id, and R.id.niv_reward is never looked up.
    missingId: {
      id = R.id.content_cl;
      ConstraintLayout contentCl = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.iv_aperture;
      AppCompatImageView apertureView = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (apertureView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatarView = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView previewView = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.niv_reward;
      NetworkImageView rewardView = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView numText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_reward_count;
      AppCompatTextView rewardCountText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (rewardCountText == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      WenextTextView rewardDescText = (WenextTextView) ViewFinder.findView(rootView, id);
      if (rewardDescText == null) {
        break missingId;
      }

      return new RechargePackageItemBinding((ConstraintLayout) rootView, contentCl, apertureView,
          avatarView, previewView, rewardView, numText, rewardCountText, rewardDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
