/*
 * Collects typed references to the eleven child views of the layout_send_backpack_global_headline
 * layout and its ConstraintLayout root. inflate produces the tree and hands the root to bind. bind
 * resolves the children by ID one after another, and the first missing one aborts binding with a
 * NullPointerException naming it. The result is an immutable holder whose getView returns the root
 * for ViewProvider users. Its fields and view types match SendGiftHeadlineBinding; only the layout
 * it inflates differs.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SendBackpackHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final ConstraintLayout clUserContent;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AvatarView ivSenderAvatar;

  @NonNull
  public final GameTextView tvGiftCount;

  @NonNull
  public final AutoMarqueeTextView tvMultiReceiverName;

  @NonNull
  public final UserNameTextView tvReceiverName;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final UserNameTextView tvSenderName;

  @NonNull
  public final GameTextView tvX;

  /**
   * Accepts the views exactly as passed without validating them, so direct callers must supply
   * non-null views themselves; bind does this by rejecting any null lookup before calling it.
   */
  public SendBackpackHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGo, @NonNull ConstraintLayout clUserContent,
      @NonNull WeAnimView effectBg, @NonNull NetworkImageView ivGift,
      @NonNull AvatarView ivSenderAvatar, @NonNull GameTextView tvGiftCount,
      @NonNull AutoMarqueeTextView tvMultiReceiverName, @NonNull UserNameTextView tvReceiverName,
      @NonNull AppCompatTextView tvSend, @NonNull UserNameTextView tvSenderName,
      @NonNull GameTextView tvX) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.clUserContent = clUserContent;
    this.effectBg = effectBg;
    this.ivGift = ivGift;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvGiftCount = tvGiftCount;
    this.tvMultiReceiverName = tvMultiReceiverName;
    this.tvReceiverName = tvReceiverName;
    this.tvSend = tvSend;
    this.tvSenderName = tvSenderName;
    this.tvX = tvX;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SendBackpackHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false yields the layout root with layout
    // parameters suited to parent. The attach step below is explicit, and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_backpack_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendBackpackHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the alphabetical order of their IDs, from btn_go to tv_x, and that order
    // decides which ID gets reported when several are absent. Because each step stores its ID in
    // id before searching, a break leaves id on the failing lookup. For example, if iv_gift and
    // tv_x are both missing, binding stops at iv_gift, and the message names only it.
    missingId: {
      id = R.id.btn_go;
      AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.cl_user_content;
      ConstraintLayout clUserContent = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clUserContent == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = (WeAnimView) ViewFinder.findChildViewById(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = (NetworkImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      AvatarView ivSenderAvatar = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      GameTextView tvGiftCount = (GameTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_multi_receiver_name;
      AutoMarqueeTextView tvMultiReceiverName = (AutoMarqueeTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMultiReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      UserNameTextView tvReceiverName = (UserNameTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      UserNameTextView tvSenderName = (UserNameTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_x;
      GameTextView tvX = (GameTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups returned non-null. The cast
      // additionally requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown here.
      return new SendBackpackHeadlineBinding((ConstraintLayout) rootView, btnGo, clUserContent,
          effectBg, ivGift, ivSenderAvatar, tvGiftCount, tvMultiReceiverName, tvReceiverName,
          tvSend, tvSenderName, tvX);
    }
    // Converts the failing numeric ID into its resource name so the thrown message identifies the
    // view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
