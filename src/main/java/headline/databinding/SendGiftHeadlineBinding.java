/*
 * Wraps the layout_send_gift_global_headline layout with typed references to its ConstraintLayout
 * root and eleven child views. inflate creates the tree, then bind fetches each child by ID in
 * alphabetical ID order. bind throws a NullPointerException naming the first ID whose lookup
 * returns null. After a successful bind every field is final and non-null, and getView serves the
 * root to ViewProvider callers. Its fields and view types are the same as
 * SendBackpackHeadlineBinding; the two differ only in the layout resource inflated.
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

public final class SendGiftHeadlineBinding implements ViewProvider {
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
   * Only assigns fields; nothing here checks for null, so non-null views are guaranteed only when
   * construction goes through bind.
   */
  public SendGiftHeadlineBinding(@NonNull ConstraintLayout rootView,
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
  public static SendGiftHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; keeping attach false means the returned view is
    // the headline's own root, which bind expects. Attaching happens manually afterwards, so
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.layout_send_gift_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // Acts as a single exit for every failed lookup. Each step sets id before it searches, so
    // after a break, id names the view that was not found. If tv_send is the only missing view,
    // the first eight lookups succeed and the error names tv_send.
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

      // All eleven views were found by this point. The root still has to be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new SendGiftHeadlineBinding((ConstraintLayout) rootView, btnGo, clUserContent,
          effectBg, ivGift, ivSenderAvatar, tvGiftCount, tvMultiReceiverName, tvReceiverName,
          tvSend, tvSenderName, tvX);
    }
    // The resource name replaces the bare integer ID in the error text so the absent view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
