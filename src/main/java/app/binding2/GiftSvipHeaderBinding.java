/*
 * Binds a header layout under a ConstraintLayout root: a background view, an effect image in a
 * NetworkImageView, an arrow image and a marquee text view. inflate creates the layout detached
 * from parent, appends it when attachToRoot is true, and passes the new root to bind. bind finds
 * the four children in a fixed order and either returns an instance with every field set or throws
 * a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftSvipHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final NetworkImageView imgEffect;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MarqueeTextView tvContent;

  public GiftSvipHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull NetworkImageView imgEffect, @NonNull AppCompatImageView ivArrow,
      @NonNull MarqueeTextView tvContent) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.imgEffect = imgEffect;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftSvipHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The order bg_view, img_effect, iv_arrow, tv_content decides which id is reported. If both
    // iv_arrow and tv_content are absent, id is R.id.iv_arrow at the break and the message names
    // it.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewFinder.findView(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.img_effect;
      NetworkImageView imgEffect = ViewFinder.findView(rootView, id);
      if (imgEffect == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewFinder.findView(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MarqueeTextView tvContent = ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new GiftSvipHeaderBinding((ConstraintLayout) rootView, bgView, imgEffect, ivArrow,
          tvContent);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GiftSvipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.gift_svip_header, parent, false);
    if (attachToRoot) {
      // If attachToRoot is true and parent is null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
