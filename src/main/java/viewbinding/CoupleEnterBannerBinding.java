/*
 * Holds typed references to the avatar, name and background views of the couple banner layout, all
 * under a ConstraintLayout root. inflate creates the layout, adds it to the parent only on
 * request, and passes the root to bind. bind looks up each child by ID through ViewFinder and
 * builds the binding, or throws on the first child it cannot find. getView returns the root for
 * the ViewProvider contract.
 */
package viewbinding;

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
import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binds the couple entry banner (layout_couple_enter_banner): the partner's avatar and name over the couple's SVGA background.
 */
public final class CoupleEnterBannerBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final WenextSvgaView sivBg;

  public CoupleEnterBannerBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvName, @NonNull WenextSvgaView sivBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.sivBg = sivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleEnterBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent but returns the
    // layout's own root, which bind needs; when attachToParent is true, parent must be non-null
    // despite its annotation, or addView throws.
    View root = inflater.inflate(R.layout.layout_couple_enter_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleEnterBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path; id always holds the
    // last ID tried, so a missing avatar reports iv_avatar even if the other two are absent as
    // well.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.siv_bg;
      WenextSvgaView sivBg = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (sivBg == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new CoupleEnterBannerBinding((ConstraintLayout) rootView, ivAvatar, tvName, sivBg);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact ID
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
