/*
 * Gives typed access to the three top-rank avatars under a LinearLayout root. bind looks them up
 * in the order center, left, right and throws, naming the first absent one. inflate builds the
 * layout and passes it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the views of R.layout.rank_top_user: one board's top three avatars (center first, then
 * left and right), as RankTopUserView shows them.
 */
public final class RankTopUserBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView avatarCenter;

  @NonNull
  public final NetworkImageView avatarLeft;

  @NonNull
  public final NetworkImageView avatarRight;

  public RankTopUserBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView avatarCenter,
      @NonNull NetworkImageView avatarLeft, @NonNull NetworkImageView avatarRight) {
    this.rootView = rootView;
    this.avatarCenter = avatarCenter;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  /**
   * Returns the same view as getView, for callers that use the getRoot name.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTopUserBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found. If
    // avatar_left is missing, the message names avatar_left, and avatar_right is never looked up.
    int id;
    missingId: {
      id = R.id.avatar_center;
      NetworkImageView avatarCenter = ViewFinder.findView(rootView, id);
      if (avatarCenter == null) {
        break missingId;
      }

      id = R.id.avatar_left;
      NetworkImageView avatarLeft = ViewFinder.findView(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.avatar_right;
      NetworkImageView avatarRight = ViewFinder.findView(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      // The root cast fails if the root is not a LinearLayout.
      return new RankTopUserBinding((LinearLayout) rootView, avatarCenter, avatarLeft, avatarRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With attachToRoot true, parent must not be null. The view is inflated detached, taking
   * parent's layout params, and then added.
   */
  @NonNull
  public static RankTopUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.rank_top_user, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
