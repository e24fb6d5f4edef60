/*
 * Binds layout_family_tree_avatar: an avatar frame, the avatar image and a name text under a
 * ConstraintLayout root. inflate creates the root detached, attaches it when asked and binds it.
 * bind finds the frame, image and name in that order, and throws a NullPointerException naming the
 * first missing id. clContent is not looked up: bind passes the root for both rootView and
 * clContent, so both fields point to the same view.
 */
package familybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;

/**
 * The family tree's avatar cell (written from FamilyTreeAvatarView, which inflates it into itself):
 * the clickable content root, the avatar's frame that the view sizes, the avatar and the name.
 */
public final class FamilyTreeAvatarBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final NetworkImageView avFamily;

  @NonNull
  public final AppCompatTextView tvName;

  public FamilyTreeAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout flAvatar, @NonNull NetworkImageView avFamily, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flAvatar = flAvatar;
    this.avFamily = avFamily;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Returns the same view as getView, for callers using the root accessor.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyTreeAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws in addView, since the parent is used directly.
    View root = inflater.inflate(R.layout.layout_family_tree_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyTreeAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_avatar;
      // Lookups go through ViewFinder starting at the root; a null result breaks out with id still
      // set to this lookup.
      FrameLayout flAvatar = ViewFinder.findView(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.av_family;
      NetworkImageView avFamily = ViewFinder.findView(rootView, id);
      if (avFamily == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast root itself is used as clContent; a root of another type throws
      // ClassCastException here.
      ConstraintLayout clContent = (ConstraintLayout) rootView;
      return new FamilyTreeAvatarBinding(clContent, clContent, flAvatar, avFamily, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
