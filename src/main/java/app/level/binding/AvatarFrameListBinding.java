/*
 * Wraps an inflated avatar-frame list layout, rooted at a ConstraintLayout, and keeps its avatar
 * view and frame pager in final fields so callers skip repeated lookups. inflate creates the
 * layout without attaching it, optionally adds it to the parent itself, then hands the layout root
 * to bind. bind looks up each child by ID, stops at the first one that is absent, and throws
 * naming that ID.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.level.R;

public final class AvatarFrameListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ViewPager2 rvFrames;

  public AvatarFrameListBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull ViewPager2 rvFrames) {
    this.root = root;
    this.avatar = avatar;
    this.rvFrames = rvFrames;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AvatarFrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated layout root rather than the parent,
    // and bind needs that root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_level_avatar_frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarFrameListBinding bind(@NonNull View view) {
    // id holds the ID most recently looked up on every path, so after a break it names the view
    // that was missing, e.g. iv_avatar found but rv_frames absent leaves id at R.id.rv_frames.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_frames;
      ViewPager2 rvFrames = (ViewPager2) ViewFinder.findView(view, id);
      if (rvFrames == null) {
        break missingId;
      }

      return new AvatarFrameListBinding((ConstraintLayout) view, ivAvatar, rvFrames);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
