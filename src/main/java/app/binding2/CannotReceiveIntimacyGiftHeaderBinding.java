/*
 * Wraps a header layout in an immutable holder of its root ConstraintLayout, a background image, a
 * text view and an OverlapAvatarsView. The inflate method builds the layout and passes it to bind.
 * The bind method resolves each child by ID and throws NullPointerException naming the first view
 * it cannot find, so every field is non-null once constructed.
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

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.module.gift.view.OverlapAvatarsView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class CannotReceiveIntimacyGiftHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView decorBg;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final OverlapAvatarsView viewOverlapAvatars;

  public CannotReceiveIntimacyGiftHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView decorBg, @NonNull AppCompatTextView tvContent,
      @NonNull OverlapAvatarsView viewOverlapAvatars) {
    this.root = root;
    this.decorBg = decorBg;
    this.tvContent = tvContent;
    this.viewOverlapAvatars = viewOverlapAvatars;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CannotReceiveIntimacyGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached but with parent, so the parent's layout params apply;
    // attaching is then done by hand only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_binder_cannot_receive_intimacy_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CannotReceiveIntimacyGiftHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is decor_bg, tv_content, view_overlap_avatars; when lookups fail, id still
    // holds the first failing one. getResourceName turns that into a readable package:type/entry
    // name for the message.
    missingId: {
      id = R.id.decor_bg;
      AppCompatImageView decorBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (decorBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_overlap_avatars;
      OverlapAvatarsView viewOverlapAvatars = (OverlapAvatarsView) ViewFinder.findView(rootView, id);
      if (viewOverlapAvatars == null) {
        break missingId;
      }

      // rootView itself becomes root, so it must be a ConstraintLayout or the cast throws.
      return new CannotReceiveIntimacyGiftHeaderBinding((ConstraintLayout) rootView, decorBg,
          tvContent, viewOverlapAvatars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
