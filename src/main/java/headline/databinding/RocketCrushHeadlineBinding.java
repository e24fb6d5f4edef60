/*
 * Gives typed access to the six child views of the layout_rocket_crush_global_headline layout plus
 * its ConstraintLayout root. inflate creates the tree and delegates to bind, which resolves each
 * child by ID in a fixed order and stops at the first one it cannot find. getView exposes the root
 * through the ViewProvider interface, so callers can attach or show the whole headline without
 * knowing its type.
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

public final class RocketCrushHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNickname;

  public RocketCrushHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull WeAnimView effectBg,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivRightIcon,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.effectBg = effectBg;
    this.ivAvatar = ivAvatar;
    this.ivRightIcon = ivRightIcon;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RocketCrushHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters, and attachToParent false keeps the
    // returned view as the layout root. The optional attach happens afterwards, and calling it
    // with attachToParent true and a null parent would fail on addView.
    View root = inflater.inflate(R.layout.layout_rocket_crush_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketCrushHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup currently being tried, so breaking out of this block carries the
    // failing ID to the error message below. If both iv_avatar and tv_nickname are missing, only
    // iv_avatar is reported, because it is checked first.
    missingId: {
      id = R.id.btn_play;
      AppCompatTextView btnPlay = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = (WeAnimView) ViewFinder.findChildViewById(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new RocketCrushHeadlineBinding((ConstraintLayout) rootView, btnPlay, effectBg,
          ivAvatar, ivRightIcon, tvDesc, tvNickname);
    }
    // The numeric ID is turned into its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
