/*
 * Inflates or wraps the gift wall layout and exposes its root plus three child views as typed
 * final fields. inflate builds the view tree and passes its root to bind. bind resolves each child
 * by resource ID and throws on the first one missing. The constructor sets the fields once and
 * they are never reassigned.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.profile.R;

public final class GiftWallBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnVisible;

  @NonNull
  public final RecyclerView rvGiftWall;

  @NonNull
  public final AppCompatTextView tvTitle;

  public GiftWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnVisible, @NonNull RecyclerView rvGiftWall,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnVisible = btnVisible;
    this.rvGiftWall = rvGiftWall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater take layout parameters from
    // parent, and it returns the new root itself rather than parent, which is what bind needs;
    // attaching is then done by hand. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_profile_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_visible;
      AppCompatImageView btnVisible = ViewFinder.findView(rootView, id);
      if (btnVisible == null) {
        break missingId;
      }

      id = R.id.rv_gift_wall;
      RecyclerView rvGiftWall = ViewFinder.findView(rootView, id);
      if (rvGiftWall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, after all three lookups have succeeded.
      return new GiftWallBinding((ConstraintLayout) rootView, btnVisible, rvGiftWall, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
