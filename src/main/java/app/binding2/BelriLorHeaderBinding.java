/*
 * Holds the root ConstraintLayout of a header layout and four required child views: an image, two
 * text views and an SVGA effect view. The inflate method builds the layout and then hands it to
 * bind. The bind method can also take a root that already exists. It looks up each child by ID and
 * throws if one is absent, so a built instance never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.svga.SVGAEffectView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class BelriLorHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView decorBg;

  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final SVGAEffectView svgaLeft;

  @NonNull
  public final AppCompatTextView tvContent;

  public BelriLorHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView decorBg, @NonNull AppCompatTextView rightButton,
      @NonNull SVGAEffectView svgaLeft, @NonNull AppCompatTextView tvContent) {
    this.root = root;
    this.decorBg = decorBg;
    this.rightButton = rightButton;
    this.svgaLeft = svgaLeft;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static BelriLorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the view is added once, below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_binder_lucky_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelriLorHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view, so the message names the first
    // missing one in lookup order; if decor_bg is found but right_button is not, it names
    // right_button.
    missingId: {
      id = R.id.decor_bg;
      AppCompatImageView decorBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (decorBg == null) {
        break missingId;
      }

      id = R.id.right_button;
      AppCompatTextView rightButton = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.svga_left;
      SVGAEffectView svgaLeft = (SVGAEffectView) ViewFinder.findView(rootView, id);
      if (svgaLeft == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new BelriLorHeaderBinding((ConstraintLayout) rootView, decorBg, rightButton, svgaLeft,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
