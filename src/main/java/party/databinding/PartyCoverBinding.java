/*
 * Finds the three children of item_party_cover, a frame view, a NetworkImageView cover and an
 * image for status, and keeps them with the root ConstraintLayout in final fields. inflate builds
 * the tree and calls bind, which looks each child up in a fixed order and stops at the first one
 * that is absent. getView exposes the root.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.party.R;

public final class PartyCoverBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View frame;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final AppCompatImageView ivStatus;

  public PartyCoverBinding(@NonNull ConstraintLayout rootView, @NonNull View frame,
      @NonNull NetworkImageView ivCover, @NonNull AppCompatImageView ivStatus) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
  }

  @NonNull
  public static PartyCoverBinding bind(@NonNull View view) {
    int id;
    // The lookups run frame, iv_cover, iv_status; for example, if frame is found but iv_cover is
    // not, break leaves id as R.id.iv_cover, iv_status is never searched, and the exception names
    // iv_cover.
    missingId: {
      id = R.id.frame;
      View frame = ViewFinder.findView(view, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      NetworkImageView ivCover = ViewFinder.findView(view, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewFinder.findView(view, id);
      if (ivStatus == null) {
        break missingId;
      }

      return new PartyCoverBinding((ConstraintLayout) view, frame, ivCover, ivStatus);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PartyCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_cover, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }
}
