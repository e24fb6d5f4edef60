/*
 * Binds the eleven views of a gift notice row that are merged into a caller-supplied parent.
 * inflate adds the merge layout's children to that parent, then binds the parent itself, so root
 * and getView are the caller's view. bind looks each child up in a fixed order and throws at the
 * first one missing, with that id's resource name. The constructor is private, so bind is the only
 * way a binding is made, and every field it fills is non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.send_gift_notice (a merge layout): one gift notice row. root is the parent
 * the layout was inflated into.
 */
public final class SendGiftNoticeBinding implements ViewProvider {
  /**
   * The parent the merge layout was added to, not a view created by this layout.
   */
  @NonNull public final View root;
  @NonNull public final WenextSvgaView ivBg;
  @NonNull public final WenextSvgaView ivBgBig;
  @NonNull public final AvatarView ivAvatar;
  @NonNull public final UserNameTextView tvSenderName;
  @NonNull public final UserNameTextView tvReceiverName;
  @NonNull public final NetworkImageView ivGift;
  @NonNull public final TextView tvComboCount;
  @NonNull public final ImageView ivLight;
  @NonNull public final ImageView ivSendBack;
  @NonNull public final WenextSvgaView ivComboTargetTip;

  /**
   * Private: only bind creates instances, after it has checked that every view exists.
   */
  private SendGiftNoticeBinding(@NonNull View root, @NonNull WenextSvgaView ivBg,
      @NonNull WenextSvgaView ivBgBig, @NonNull AvatarView ivAvatar,
      @NonNull UserNameTextView tvSenderName, @NonNull UserNameTextView tvReceiverName,
      @NonNull NetworkImageView ivGift, @NonNull TextView tvComboCount, @NonNull ImageView ivLight,
      @NonNull ImageView ivSendBack, @NonNull WenextSvgaView ivComboTargetTip) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivBgBig = ivBgBig;
    this.ivAvatar = ivAvatar;
    this.tvSenderName = tvSenderName;
    this.tvReceiverName = tvReceiverName;
    this.ivGift = ivGift;
    this.tvComboCount = tvComboCount;
    this.ivLight = ivLight;
    this.ivSendBack = ivSendBack;
    this.ivComboTargetTip = ivComboTargetTip;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static SendGiftNoticeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout requires.
    inflater.inflate(R.layout.send_gift_notice, parent);
    // Binds the parent, because the merge's children now live directly inside it.
    return bind(parent);
  }

  @NonNull
  public static SendGiftNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Eleven views in all: the root plus these ten lookups, and the first null stops the rest.
    missingId: {
      // Both background views (iv_bg and iv_bg_big) are required, so a layout missing either one
      // fails here, not later.
      id = R.id.iv_bg;
      WenextSvgaView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) break missingId;
      id = R.id.iv_bg_big;
      WenextSvgaView ivBgBig = ViewFinder.findView(rootView, id);
      if (ivBgBig == null) break missingId;
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) break missingId;
      id = R.id.tv_sender_name;
      UserNameTextView tvSenderName = ViewFinder.findView(rootView, id);
      if (tvSenderName == null) break missingId;
      id = R.id.tv_receiver_name;
      UserNameTextView tvReceiverName = ViewFinder.findView(rootView, id);
      if (tvReceiverName == null) break missingId;
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewFinder.findView(rootView, id);
      if (ivGift == null) break missingId;
      id = R.id.tv_combo_count;
      TextView tvComboCount = ViewFinder.findView(rootView, id);
      if (tvComboCount == null) break missingId;
      id = R.id.iv_light;
      ImageView ivLight = ViewFinder.findView(rootView, id);
      if (ivLight == null) break missingId;
      id = R.id.iv_send_back;
      ImageView ivSendBack = ViewFinder.findView(rootView, id);
      if (ivSendBack == null) break missingId;
      id = R.id.iv_combo_target_tip;
      WenextSvgaView ivComboTargetTip = ViewFinder.findView(rootView, id);
      if (ivComboTargetTip == null) break missingId;
      // rootView is stored uncast, so any host view type works.
      return new SendGiftNoticeBinding(rootView, ivBg, ivBgBig, ivAvatar, tvSenderName,
          tvReceiverName, ivGift, tvComboCount, ivLight, ivSendBack, ivComboTargetTip);
    }
    // id still holds the failed lookup's id, which becomes its resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
