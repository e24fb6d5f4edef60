/*
 * Inflates a cover layout straight into a parent the caller supplies and exposes an avatar frame
 * view and a network image view from it. Unlike a detached inflate, this inflate attaches to the
 * parent and then binds against the parent itself, so rootView becomes that parent rather than a
 * separate inflated root. bind throws a NullPointerException naming the first of its two ids that
 * it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.effect.AvatarFrameView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class FamilyLayoutCoverBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final AvatarFrameView familyAvatarFrame;

  @NonNull
  public final NetworkImageView familyCoverIv;

  public FamilyLayoutCoverBinding(@NonNull View rootView,
      @NonNull AvatarFrameView familyAvatarFrame, @NonNull NetworkImageView familyCoverIv) {
    this.rootView = rootView;
    this.familyAvatarFrame = familyAvatarFrame;
    this.familyCoverIv = familyCoverIv;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static FamilyLayoutCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.family_avatar_frame;
      AvatarFrameView familyAvatarFrame = ViewFinder.findView(rootView, id);
      if (familyAvatarFrame == null) {
        break missingId;
      }

      id = R.id.family_cover_iv;
      NetworkImageView familyCoverIv = ViewFinder.findView(rootView, id);
      if (familyCoverIv == null) {
        break missingId;
      }

      return new FamilyLayoutCoverBinding(rootView, familyAvatarFrame, familyCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyLayoutCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // A null parent fails here with the message "parent", before the inflater or bind is
      // reached.
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent and returns parent, which is
    // why the next line binds parent. Calling inflate twice on the same parent adds the views
    // twice.
    inflater.inflate(R.layout.family_layout_cover, parent);
    return bind(parent);
  }
}
