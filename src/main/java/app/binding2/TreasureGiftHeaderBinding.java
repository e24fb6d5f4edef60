/*
 * Binds the treasure gift header layout: a decorative background image, a content text view and a
 * right-side text view under a ConstraintLayout root. inflate creates the layout without
 * attaching, optionally adds it to the given parent, and passes it to bind. bind finds the three
 * children by ID in order and either builds the binding or throws naming the first missing ID.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class TreasureGiftHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView decorBg;

  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final AppCompatTextView tvContent;

  public TreasureGiftHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView decorBg, @NonNull AppCompatTextView rightButton,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.decorBg = decorBg;
    this.rightButton = rightButton;
    this.tvContent = tvContent;
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TreasureGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params but
    // returns the inflated view itself.
    View root = inflater.inflate(R.layout.view_binder_treasure_gift_header, parent, false);
    if (attachToParent) {
      // addView(View) places the root after any children the parent already has.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreasureGiftHeaderBinding bind(@NonNull View rootView) {
    // viewId holds the ID being looked up so the exception can report it. With decor_bg present
    // but right_button absent, the message names right_button.
    int viewId;
    viewId = R.id.decor_bg;
    AppCompatImageView decorBg = ViewFinder.findView(rootView, viewId);
    if (decorBg != null) {
      viewId = R.id.right_button;
      AppCompatTextView rightButton = ViewFinder.findView(rootView, viewId);
      if (rightButton != null) {
        viewId = R.id.tv_content;
        AppCompatTextView tvContent = ViewFinder.findView(rootView, viewId);
        if (tvContent != null) {
          // Reached only after all three lookups succeed; the root must be a ConstraintLayout.
          return new TreasureGiftHeaderBinding((ConstraintLayout) rootView, decorBg, rightButton, tvContent);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
