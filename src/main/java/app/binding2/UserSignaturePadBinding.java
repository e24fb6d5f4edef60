/*
 * Binds a layout that is inflated into a supplied parent rather than returned as a standalone
 * root. It holds two network image views for a background and a signature. inflateInto inflates
 * into the parent and then binds against the parent itself, so rootView is the parent passed in.
 * bind looks up both images by ID and throws naming the first missing one.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class UserSignaturePadBinding implements ViewProvider {
  /**
   * Typed as plain View because it is whatever view bind received; after inflateInto it is the
   * parent container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final NetworkImageView ivSignature;

  public UserSignaturePadBinding(@NonNull View rootView, @NonNull NetworkImageView ivBg,
      @NonNull NetworkImageView ivSignature) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSignature = ivSignature;
  }

  @NonNull
  @Override
  public View getView() {
    return rootView;
  }

  @NonNull
  public static UserSignaturePadBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is called.
    if (parent == null) throw new NullPointerException("parent");
    // The two-argument inflate attaches the inflated content to the parent.
    inflater.inflate(R.layout.view_user_signature_pad, parent);
    // Binding on the parent means the IDs are searched from the container rather than from a
    // separate layout root.
    return bind(parent);
  }

  @NonNull
  public static UserSignaturePadBinding bind(@NonNull View rootView) {
    int viewId;
    viewId = R.id.iv_bg;
    NetworkImageView ivBg = ViewFinder.findView(rootView, viewId);
    if (ivBg != null) {
      viewId = R.id.iv_signature;
      NetworkImageView ivSignature = ViewFinder.findView(rootView, viewId);
      if (ivSignature != null) {
        // No cast is needed, since the root is kept as a View.
        return new UserSignaturePadBinding(rootView, ivBg, ivSignature);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
