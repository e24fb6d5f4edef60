/*
 * Holds the treasure gift headline layout and six required children: an avatar, a go button, a
 * marquee description, an animated background, a packet image and a countdown text. Creation goes
 * through inflate, which builds the layout and then calls bind, or through bind alone for an
 * existing tree. bind searches for each id in turn and constructs the binding once all six are
 * present. If any is absent it throws, naming that id.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftTreasureHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final AutoMarqueeTextView descTv;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AppCompatImageView packetIv;

  @NonNull
  public final AppCompatTextView tvCountdown;

  /**
   * Plain field assignment; the constructor trusts its arguments, and bind supplies only non-null
   * ones.
   */
  public GiftTreasureHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv, @NonNull AppCompatTextView btnGo,
      @NonNull AutoMarqueeTextView descTv, @NonNull WeAnimView effectBg,
      @NonNull AppCompatImageView packetIv, @NonNull AppCompatTextView tvCountdown) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.btnGo = btnGo;
    this.descTv = descTv;
    this.effectBg = effectBg;
    this.packetIv = packetIv;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftTreasureHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; if attachToParent is true,
    // parent.addView below does it, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_treasure_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftTreasureHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here starts with avatar_iv, so when several views are absent the
        // reported one is the first in this sequence. For example, with both desc_tv and packet_iv
        // missing, id is desc_tv at the break and packet_iv is never searched.
        missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AutoMarqueeTextView descTv = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = (WeAnimView) ViewFinder.findView(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.packet_iv;
      // packet_iv is cast to AppCompatImageView, so the layout must declare that class or a
      // subclass under this id.
      AppCompatImageView packetIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (packetIv == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Every child was found; the root is cast to ConstraintLayout and must be one.
      return new GiftTreasureHeadlineBinding((ConstraintLayout) rootView, avatarIv, btnGo, descTv,
          effectBg, packetIv, tvCountdown);
    }
    // The id left from the failed lookup becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
